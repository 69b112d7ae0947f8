/*
 * Covers the passenger list, selection for an order and the add/edit form, comparing the screens
 * with the backend replacement's passengers map. Each test logs a fresh user in with
 * Personal.login and seeds passengers through Personal.addPassenger with a credential type code.
 * stored() keeps only the passengers whose userId is the logged-in user's. Screens are opened from
 * a host activity through Personal.open, controller or start. Passenger rows start at child 1: the
 * manage list has one row more than passengers, and select mode also adds a 保存 row after them.
 */
package com.alnevex.zjy.alliance.personal;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.response.personal.PassengerResponse;
import com.alnevex.zjy.alliance.binding.FragmentPassengerBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.personal.addpassenger.AddPassengerActivity;
import com.alnevex.zjy.alliance.view.personal.passenger.PassengerActivity;
import com.alnevex.zjy.alliance.widget.iosstylepicker.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassengerTest {

    /** The logged-in user's passengers as the backend stores them. */
    private static List<Object> stored() {
        // The passengers map is shared by all tests; filtering by userId keeps the index-based
        // checks to this user's passengers, in the map's iteration order.
        List<Object> mine = new ArrayList<>();
        for (Object p : ((java.util.Map<?, ?>) Personal.stored("passengers")).values()) {
            if (UserPreference.getInstance().getUserId().equals(Personal.field(p, "userId"))) {
                mine.add(p);
            }
        }
        return mine;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list shows the passengers; 删除 asks first and deletes on the backend; 编辑 opens the passenger. */
    @Test
    public void managePassengers() {
        Personal.login();
        // Type 414 is shown as 中国护照 in front of the number, as the second row's credential text
        // checks.
        Personal.addPassenger("张三", 111, "440101199001011234");
        Personal.addPassenger("李四", 414, "E12345678");
        PassengerActivity screen = Personal.open(PassengerActivity::startManage);
        ListView list = Personal.rows(screen.findViewById(android.R.id.list), 3);
        assertEquals("张三", text(list.getChildAt(1), R.id.tv_customer_name));
        assertEquals("中国护照E12345678", text(list.getChildAt(2), R.id.tv_credentials));

        // Deleting 张三 at child 1 asks for confirmation and leaves one stored passenger, and the
        // list shrinks to two rows with 李四 at child 1.
        Ui.click(list.getChildAt(1), "删除");
        Personal.confirm("您确定要删除该用户吗？");
        Personal.waitToast("删除成功");
        assertEquals(1, stored().size());
        Ui.click(Personal.rows(list, 2).getChildAt(1), "编辑");
        AddPassengerActivity edit = Personal.follow(screen, AddPassengerActivity.class);
        assertEquals("李四", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        // The form shows the credential type's name, so 414 is shown as 中国护照 here too.
        assertEquals("中国护照", ((TextView) edit.findViewById(R.id.tv_id_type)).getText().toString());
    }

    /** In select mode the chosen passengers go back to the caller; saving none is refused. */
    @Test
    public void pickPassengersForOrder() {
        Personal.login();
        Personal.addPassenger("张三", 111, "440101199001011234");
        Personal.addPassenger("李四", 111, "440101199202022345");
        // stored().get(1) is taken to be 李四, the second added; passing its id among the already
        // chosen passengers preselects that row, as the clicks below show.
        PassengerResponse chosen = new PassengerResponse();
        chosen.id = (Long) Personal.field(stored().get(1), "id");
        ArrayList<PassengerResponse> before = new ArrayList<>();
        before.add(chosen);
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // startForSelect starts the screen for result from the plain order activity; Robolectric
        // records the intent, which is then started.
        PassengerActivity.startForSelect(order, 1, before);
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        PassengerActivity screen = Personal.start(request.intent);
        ListView list = Personal.rows(screen.findViewById(android.R.id.list), 4);

        // Clicking 李四's row unselects the preselected passenger, so saving with none selected is
        // refused with a toast and the screen stays open.
        list.getChildAt(2).performClick();
        Ui.click(list.getChildAt(3), "保存");
        assertEquals("您还没有选择乘客", Personal.toast());
        assertFalse(screen.isFinishing());
        // Selecting both rows and saving returns them in list order, 张三 then 李四, with RESULT_OK.
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        Ui.click(list.getChildAt(3), "保存");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<PassengerResponse> picked = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("passenger_model");
        assertEquals(2, picked.size());
        assertEquals("张三", picked.get(0).name);
        assertEquals("李四", picked.get(1).name);
    }

    /** From the empty list, a new passenger with a credential type from the picker; then an edit of it. */
    @Test
    public void addAndEditPassenger() {
        Personal.login();
        ActivityController<PassengerActivity> list = Personal.controller(PassengerActivity::startManage);
        PassengerActivity screen = list.get();
        FragmentPassengerBinding page = DataBindingUtil.findBinding(screen.findViewById(R.id.con_list_customer));
        // The passenger list reaches its no-data view through noAddressLayout, and it carries the
        // passenger wording 常用乘客为空.
        TestBackend.waitFor(() -> page.layoutNoDatas.noAddressLayout.getVisibility() == View.VISIBLE);
        assertEquals("常用乘客为空", page.layoutNoDatas.noDataBigText.getText().toString());
        Ui.click(screen, "添加乘客");
        AddPassengerActivity add = Personal.follow(screen, AddPassengerActivity.class);
        ((TextView) add.findViewById(R.id.et_name)).setText("王五");
        ((TextView) add.findViewById(R.id.et_credentials)).setText("G87654321");
        Ui.click(add, "证件类型");
        // Picker index 6 shows 中国护照 and is stored as credential type 414.
        Personal.ofType(Personal.dialog().getWindow().getDecorView(), LoopView.class).setCurrentItem(6);
        Ui.click(Personal.dialog().getWindow().getDecorView(), "确定");
        assertEquals("中国护照", ((TextView) add.findViewById(R.id.tv_id_type)).getText().toString());
        Ui.click(add, "保存");
        Personal.waitToast("添加成功");
        assertTrue(add.isFinishing());
        assertEquals(414, Personal.field(stored().get(0), "credentialsType"));

        // Pausing and resuming reloads the list, so the added passenger appears as the row at
        // child 1.
        list.pause().resume();
        ListView rows = Personal.rows(screen.findViewById(android.R.id.list), 2);
        assertEquals("中国护照G87654321", text(rows.getChildAt(1), R.id.tv_credentials));
        Ui.click(rows.getChildAt(1), "编辑");
        AddPassengerActivity edit = Personal.follow(screen, AddPassengerActivity.class);
        ((TextView) edit.findViewById(R.id.et_name)).setText("王五六");
        Ui.click(edit, "保存");
        Personal.waitToast("修改成功");
        // Editing the name updates the same stored passenger and keeps type 414.
        assertEquals(1, stored().size());
        assertEquals("王五六", Personal.field(stored().get(0), "name"));
        assertEquals(414, Personal.field(stored().get(0), "credentialsType"));
    }

    /** The form refuses an empty name or an empty number and sends nothing. */
    @Test
    public void emptyNameOrNumberIsRefused() {
        Personal.login();
        // Both empty cases give one shared message, so each save is checked after changing a
        // single field.
        AddPassengerActivity add = Personal.open(c -> AddPassengerActivity.start(c, 1, null));
        ((TextView) add.findViewById(R.id.et_credentials)).setText("G87654321");
        Ui.click(add, "保存");
        assertEquals("请正确输入姓名或证件号码", Personal.toast());
        ((TextView) add.findViewById(R.id.et_name)).setText("王五");
        ((TextView) add.findViewById(R.id.et_credentials)).setText("");
        Ui.click(add, "保存");
        assertEquals("请正确输入姓名或证件号码", Personal.toast());
        assertFalse(add.isFinishing());
        // No refused save reaches the backend, so this user has no stored passengers.
        assertTrue(stored().isEmpty());
    }
}
