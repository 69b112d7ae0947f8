/*
 * Exercises the address list and the add/edit form through the Personal helpers, comparing what
 * the screens show with what the backend replacement stores. Each test logs a fresh user in with
 * Personal.login, seeds addresses in 广东省广州市荔湾区 through Personal.addAddress, and opens the screen
 * from a host activity. stored() filters the backend's address map to the current user, so rows
 * left by earlier tests do not count. The list always has one row more than there are addresses,
 * and the addresses start at child 1.
 */
package com.alnevex.zjy.alliance.personal;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.response.personal.AddressListResponse;
import com.alnevex.zjy.alliance.binding.FragmentAddressBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.personal.addaddress.AddAddressActivity;
import com.alnevex.zjy.alliance.view.personal.address.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /** The logged-in user's addresses as the backend stores them. */
    private static List<Object> stored() {
        // Only addresses whose cusId equals the logged-in user id are kept; storedDefault indexes
        // into this list, so its order is the map's iteration order.
        List<Object> mine = new ArrayList<>();
        for (Object a : ((java.util.Map<?, ?>) Personal.stored("addresses")).values()) {
            if (UserPreference.getInstance().getUserId().equals(Personal.field(a, "cusId"))) {
                mine.add(a);
            }
        }
        return mine;
    }

    /**
     * Unboxes isDefault; a null would throw NullPointerException and fail the test.
     */
    private static int storedDefault(int index) {
        return (Integer) Personal.field(stored().get(index), "isDefault");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean ticked(View row) {
        // Robolectric records which drawable resource built the tick image, so selection is read
        // from that resource id rather than from pixels.
        int res = shadowOf(((ImageView) row.findViewById(R.id.ic_tick)).getDrawable()).getCreatedFromResId();
        return res == R.drawable.ic_tick_select;
    }

    /**
     * rows waits for the adapter to reach the count and lays the list out at a fixed 1080 by 5000
     * size, so every row becomes a child.
     */
    private static ListView list(Activity screen, int rows) {
        return Personal.rows(screen.findViewById(android.R.id.list), rows);
    }

    /** The list shows the addresses; 删除 asks first and deletes on the backend; 编辑 opens the address. */
    @Test
    public void manageAddresses() {
        Personal.login();
        Personal.addAddress("甲", "13800000001", "一路1号", 1);
        Personal.addAddress("乙", "13800000002", "二路2号", 0);
        Personal.addAddress("丁", "13800000004", "四路4号", 0);
        AddressActivity screen = Personal.open(AddressActivity::start);
        // Three addresses give four rows; 甲, added first and as default, sits at child 1 with the
        // tick.
        ListView list = list(screen, 4);
        assertEquals("乙", text(list.getChildAt(2), R.id.tv_name));
        // The province, city and district names from addAddress are joined in front of the detail
        // address.
        assertEquals("广东省广州市荔湾区一路1号", text(list.getChildAt(1), R.id.tv_address));
        assertTrue(ticked(list.getChildAt(1)));

        // Deletes the row at child 1 twice: after each confirmation the backend holds one address
        // fewer, and the list is waited on to shrink to left + 1 rows before the next click, so 丁
        // is left.
        for (int left = 2; left >= 1; left--) {
            Ui.click(list.getChildAt(1), "删除");
            Personal.confirm("您确定要删除该地址吗？");
            Personal.waitToast("删除成功");
            assertEquals(left, stored().size());
            list(screen, left + 1);
        }
        // Only 丁 remains, so 编辑 opens it in AddAddressActivity with its contact and area filled
        // in.
        Ui.click(list.getChildAt(1), "编辑");
        AddAddressActivity edit = Personal.follow(screen, AddAddressActivity.class);
        assertEquals("丁", text(edit, R.id.et_linkman));
        assertEquals("广东省广州市荔湾区", text(edit, R.id.tv_address));
    }

    /** Setting a default unticks the old one, here and on the backend; cancelling leaves none. */
    @Test
    public void defaultAddressSwitching() {
        Personal.login();
        Personal.addAddress("甲", "13800000001", "一路1号", 1);
        Personal.addAddress("乙", "13800000002", "二路2号", 0);
        AddressActivity screen = Personal.open(AddressActivity::start);
        // Two addresses give three rows: 甲 (the default) at child 1 and 乙 at child 2.
        ListView list = list(screen, 3);

        // Tapping 默认地址 on 乙 moves the default: afterwards only 乙 is ticked, and the store has
        // isDefault 0 for 甲 and 1 for 乙.
        Ui.click(list.getChildAt(2), "默认地址");
        Personal.waitToast("设置成功");
        list(screen, 3);
        assertFalse(ticked(list.getChildAt(1)));
        assertTrue(ticked(list.getChildAt(2)));
        // These indexes rely on stored() listing 甲 before 乙.
        assertEquals(0, storedDefault(0));
        assertEquals(1, storedDefault(1));

        // Tapping 默认地址 again on the current default cancels it, so no address is ticked or stored
        // as default.
        Ui.click(list.getChildAt(2), "默认地址");
        Personal.waitToast("取消成功");
        list(screen, 3);
        assertFalse(ticked(list.getChildAt(2)));
        assertEquals(0, storedDefault(1));
    }

    /** In select mode a tapped address goes back to the caller (result 101, select_adr). */
    @Test
    public void selectAddressForOrder() {
        Personal.login();
        Personal.addAddress("甲", "13800000001", "一路1号", 1);
        Personal.addAddress("乙", "13800000002", "二路2号", 0);
        // A plain Activity acts as the caller: it starts the address screen for result with
        // request code 55 and order_select_adr set.
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        order.startActivityForResult(new Intent(order, AddressActivity.class).putExtra("order_select_adr", true), 55);
        // Robolectric only records the started intent, so it is taken and started through
        // Personal.start.
        AddressActivity screen = Personal.start(shadowOf(order).getNextStartedActivityForResult().intent);
        ListView list = list(screen, 3);
        // Clicking child 2 with position and id 2 selects 乙; in select mode the screen then
        // finishes with result code 101 and the address in select_adr.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(screen.isFinishing());
        assertEquals(101, shadowOf(screen).getResultCode());
        AddressListResponse picked = shadowOf(screen).getResultIntent().getParcelableExtra("select_adr");
        assertEquals("乙", picked.linkman);
        assertEquals("二路2号", picked.address);
    }

    /** From the empty list, a new address with its area from the wheel picker and the default tick; then an edit. */
    @Test
    public void addAndEditAddress() {
        Personal.login();
        // The controller is kept so the list screen can be paused and resumed later, which makes
        // it load again after the add.
        ActivityController<AddressActivity> list = Personal.controller(AddressActivity::start);
        AddressActivity screen = list.get();
        // The list fragment's binding exposes the no-data layout, which turns visible once the
        // backend answers with no addresses.
        FragmentAddressBinding page = DataBindingUtil.findBinding(screen.findViewById(R.id.con_list));
        TestBackend.waitFor(() -> page.layoutNoDatas.noAddressLayout.getVisibility() == View.VISIBLE);
        Ui.click(screen, "新增收货地址");
        AddAddressActivity add = Personal.follow(screen, AddAddressActivity.class);
        ((TextView) add.findViewById(R.id.et_linkman)).setText("丙");
        ((TextView) add.findViewById(R.id.et_tel)).setText("13800000003");
        ((TextView) add.findViewById(R.id.et_detail_address)).setText("三路3号");
        // Opening the area picker and pressing 完成 without scrolling accepts its first selection,
        // which then reads 广东省广州市荔湾区.
        Ui.click(add, "所在地区");
        Ui.click(Personal.dialog().getWindow().getDecorView(), "完成");
        assertEquals("广东省广州市荔湾区", text(add, R.id.tv_address));
        Ui.click(add, "设为默认地址");
        Ui.click(add, "保存");
        // Adding also reports 修改成功, the same toast as an edit.
        Personal.waitToast("修改成功");
        assertTrue(add.isFinishing());
        // The ids stored with the new address are the same ones addAddress uses for this area.
        Object stored = stored().get(0);
        assertEquals("440000", Personal.field(stored, "provinceId"));
        assertEquals("440103", Personal.field(stored, "regionId"));
        assertEquals("荔湾区", Personal.field(stored, "regionName"));
        assertEquals(1, storedDefault(0));

        // After the pause and resume the list shows the new address as the single row at child 1,
        // ticked as default.
        list.pause().resume();
        ListView rows = list(screen, 2);
        assertTrue(ticked(rows.getChildAt(1)));
        Ui.click(rows.getChildAt(1), "编辑");
        AddAddressActivity edit = Personal.follow(screen, AddAddressActivity.class);
        ((TextView) edit.findViewById(R.id.et_detail_address)).setText("四路4号");
        Ui.click(edit, "保存");
        Personal.waitToast("修改成功");
        // The edit changes the one stored address in place and keeps its area and default flag.
        assertEquals(1, stored().size());
        assertEquals("四路4号", Personal.field(stored().get(0), "address"));
        assertEquals("440103", Personal.field(stored().get(0), "regionId"));
        assertEquals(1, storedDefault(0));
    }

    /** The form checks contact, phone, its length, detail and (adding) the area, in this order; nothing is sent. */
    @Test
    public void addressFormChecksInOrder() {
        Personal.login();
        // The form is started directly with 1 and null rather than from the list screen.
        AddAddressActivity add = Personal.open(c -> AddAddressActivity.start(c, 1, null));
        Ui.click(add, "保存");
        // Each save shows only the first failing check, so the fields are filled one at a time and
        // each toast names the next check.
        assertEquals("请填写收货人", Personal.toast());
        ((TextView) add.findViewById(R.id.et_linkman)).setText("丙");
        Ui.click(add, "保存");
        assertEquals("请填写联系电话", Personal.toast());
        ((TextView) add.findViewById(R.id.et_tel)).setText("1380000000");
        Ui.click(add, "保存");
        assertEquals("请填写正确的手机号码", Personal.toast());
        ((TextView) add.findViewById(R.id.et_tel)).setText("13800000003");
        Ui.click(add, "保存");
        assertEquals("请填写详细地址", Personal.toast());
        ((TextView) add.findViewById(R.id.et_detail_address)).setText("三路3号");
        Ui.click(add, "保存");
        assertEquals("请选择所在地区", Personal.toast());
        assertFalse(add.isFinishing());
        // No refused save reaches the backend, so the user has no stored address.
        assertTrue(stored().isEmpty());
    }
}
