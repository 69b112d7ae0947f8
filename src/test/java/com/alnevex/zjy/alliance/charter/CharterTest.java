/*
 * Runs the charter screens against the backend as a new user logged in before each test:
 * submitting from CharteredShipActivity, listing in CharteredBoatRecordActivity, and editing or
 * deleting in CharteredBoatDetailActivity. Screens are driven through Ui and CharterHelper.pick.
 * Backend state is seeded and read directly with post, save, charters and
 * TestBackend.processCharter, so every check compares what the UI did with what was stored.
 * Robolectric does not run activities that a click starts; open builds the next one from the
 * recorded intent, so the calls follow the order in which the screens start each other.
 */
package com.alnevex.zjy.alliance.charter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.request.ticket.AddOrUpdateQuery;
import com.alnevex.zjy.alliance.api.request.ticket.CharteredBoatListQuery;
import com.alnevex.zjy.alliance.api.response.personal.UserDatasResponse;
import com.alnevex.zjy.alliance.api.response.ticket.CharteredBoatOrderResponse;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.main.MainActivity;
import com.alnevex.zjy.alliance.view.ticket.charteredShip.CharteredBoatDetailActivity;
import com.alnevex.zjy.alliance.view.ticket.charteredShip.CharteredBoatRecordActivity;
import com.alnevex.zjy.alliance.view.ticket.charteredShip.CharteredShipActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static com.alnevex.zjy.alliance.charter.CharterHelper.pick;
import static com.alnevex.zjy.alliance.charter.CharterHelper.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Boat charter: request, my requests, edit and delete, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CharterTest {

    /**
     * A new user for each test, so charters() starts out empty in every test.
     */
    private UserDatasResponse user;

    @Before
    public void login() {
        TestBackend.get();
        user = TestBackend.login();
    }

    // ---- jobs

    @Test
    public void requestCharterFromTicketHome() {
        // Built with no intent; the user stored by login counts as logged in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, "包船服务");
        CharteredShipActivity ship = open(main, CharteredShipActivity.class);
        // 10:00 to 12:30 with every field picked, a valid request.
        fill(ship, 12, 30, true);
        text(ship, R.id.edittext_chartered_memo).setText("需要音响");
        String date = text(ship, R.id.textview_chartered_ship_date).getText().toString();
        String type = text(ship, R.id.textview_chartered_ship_type).getText().toString();
        String from = text(ship, R.id.textview_chartered_begin_site).getText().toString();
        String to = text(ship, R.id.textview_chartered_end_site).getText().toString();

        assertEquals("提交成功", toastAfterClick(ship, "提交"));
        // After a successful submit, the boat type field is emptied; the record screen has been
        // started, and open consumes that intent.
        assertEquals("", text(ship, R.id.textview_chartered_ship_type).getText().toString());
        open(ship, CharteredBoatRecordActivity.class);

        JsonArray list = charters();
        assertEquals(1, list.size());
        JsonObject c = list.get(0).getAsJsonObject();
        // Dates and times are stored as epoch milliseconds and formatted back in the default time
        // zone, so they can be compared with the form's texts.
        assertEquals(date, CommonUtils.formatTime(new Date(c.get("date").getAsLong()), "yyyy-MM-dd"));
        assertEquals("10:00", hhmm(c, "startTime"));
        assertEquals("12:30", hhmm(c, "endTime"));
        assertEquals(type, c.get("boatType").getAsString());
        assertEquals(from, c.get("startWharf").getAsString());
        assertEquals(to, c.get("endWharf").getAsString());
        // fill picked index 1 of 用途 and index 2 of 人数; they are stored here as purposeId 2 and
        // scaleId 3.
        assertEquals(2, c.get("purposeId").getAsInt());
        assertEquals(3, c.get("scaleId").getAsInt());
        assertEquals("需要音响", c.get("remark").getAsString());
        // The phone is not a form field; it comes from the logged-in user.
        assertEquals(user.verifyMobile, c.get("phone").getAsString());
        // A request that has just been submitted is stored with status 1.
        assertEquals(1, c.get("status").getAsInt());
    }

    @Test
    public void myRequestsListedNewestFirst() {
        save("09:00", "11:00");
        save("14:00", "16:00");
        // The first entry of charters() is taken as the newest, and the loop below compares row n
        // with stored entry n.
        long newest = charters().get(0).getAsJsonObject().get("id").getAsLong();
        // Only the newest request is processed, so row 0 must show dealed and row 1 dealing.
        TestBackend.get().processCharter(newest, "已安排");

        CharteredShipActivity ship = Robolectric.buildActivity(CharteredShipActivity.class).setup().get();
        Ui.click(ship, "包船记录");
        CharteredBoatRecordActivity records = open(ship, CharteredBoatRecordActivity.class);
        ListView list = rows(records, 2);

        JsonArray stored = charters();
        for (int n = 0; n < 2; n++) {
            View row = list.getChildAt(n);
            long updated = stored.get(n).getAsJsonObject().get("updateTime").getAsLong();
            // Each row shows updateTime in the pattern "yyyy年MM月dd号 HH:mm".
            assertEquals(CommonUtils.formatTime(new Date(updated), "yyyy年MM月dd号 HH:mm"),
                    ((TextView) row.findViewById(R.id.tv_record_time)).getText().toString());
            assertEquals(n == 0 ? R.drawable.dealed : R.drawable.dealing, icon(row));
        }
    }

    @Test
    public void editThenDeleteRequestInProcess() {
        save("10:00", "12:00");
        // The controller is kept so that the same records activity can be cycled later to reload
        // its list.
        ActivityController<CharteredBoatRecordActivity> records = Robolectric.buildActivity(CharteredBoatRecordActivity.class).setup();
        CharteredBoatDetailActivity detail = openRow(records.get());
        assertEquals("处理中", text(detail, R.id.textview_chartered_detail_state).getText().toString());
        // End time 13:00 and 人数 index 2, which the asserts below expect as scaleId 3 with the
        // label "50-100人".
        pick(detail, "结束时间", 13, 0);
        pick(detail, "人数", 2);
        assertEquals("修改成功", toastAfterClick(detail, "修改"));
        assertTrue(detail.isFinishing());
        JsonObject c = charters().get(0).getAsJsonObject();
        assertEquals("13:00", hhmm(c, "endTime"));
        assertEquals(3, c.get("scaleId").getAsInt());
        assertEquals("50-100人", post("boathire/findById", byId(c.get("id").getAsLong()))
                .getAsJsonObject().get("scale").getAsString());

        // Cycling stop, restart and resume brings the list back after the detail finished; the
        // list may still hold the old row at first, so the next waitFor waits for the new
        // updateTime.
        records.pause().stop().restart().start().resume();
        ListView list = rows(records.get(), 1);
        long updated = c.get("updateTime").getAsLong();
        TestBackend.waitFor(() -> ((CharteredBoatOrderResponse) list.getAdapter().getItem(0)).updateTime == updated);
        detail = openRow(records.get());
        assertEquals("13:00", text(detail, R.id.textview_chartered_detail_end_time).getText().toString());
        Ui.click(detail, "删除");
        // The latest dialog is the delete confirmation; toastAfterClick finds 确定 in it because
        // Ui.click falls back to the dialog when the activity does not show the text.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("删除成功", toastAfterClick(detail, "确定"));
        assertTrue(detail.isFinishing());
        assertEquals(0, charters().size());
        records.pause().stop().restart().start().resume();
        // A count of 0 waits until the list is empty after the reload.
        rows(records.get(), 0);
    }

    // ---- rules

    @Test
    public void submitNeedsLoginAndEveryPickedField() {
        CharteredShipActivity ship = Robolectric.buildActivity(CharteredShipActivity.class).setup().get();
        // An empty form gets this toast while the user is logged in.
        assertEquals("请先将信息填写完整", toastAfterClick(ship, "提交"));
        pick(ship, "船型", 0); // 全部船型 is no boat type
        assertEquals("", text(ship, R.id.textview_chartered_ship_type).getText().toString());
        // 人数 is left out, so the form is still incomplete.
        fill(ship, 12, 0, false);
        assertEquals("请先将信息填写完整", toastAfterClick(ship, "提交"));
        assertEquals(0, charters().size());

        // Logged out with an incomplete form, submit opens LoginActivity instead of the toast, so
        // the login check comes before the completeness check.
        UserPreference.getInstance().edit().clear();
        Ui.click(ship, "提交");
        assertEquals(LoginActivity.class.getName(), shadowOf(ship).getNextStartedActivity().getComponent().getClassName());

        // The login is restored without rebuilding the activity; the next submit succeeds.
        TestBackend.store(user);
        pick(ship, "人数", 0);
        assertEquals("提交成功", toastAfterClick(ship, "提交"));
        // The memo was never filled in, so the remark is stored as an empty string.
        assertEquals("", charters().get(0).getAsJsonObject().get("remark").getAsString());
    }

    @Test
    public void endMustBeThirtyMinutesAfterStartOnBothScreens() {
        CharteredShipActivity ship = Robolectric.buildActivity(CharteredShipActivity.class).setup().get();
        // 10:00 to 10:20 is only 20 minutes and is rejected.
        fill(ship, 10, 20, true);
        assertEquals("结束时间需比开始时间晚30分钟", toastAfterClick(ship, "提交"));
        // An end of 9:00, before the start, is rejected too, and nothing is stored.
        pick(ship, "结束时间", 9, 0);
        assertEquals("结束时间需比开始时间晚30分钟", toastAfterClick(ship, "提交"));
        assertEquals(0, charters().size());
        // Exactly 30 minutes, 10:00 to 10:30, is accepted, so the bound is inclusive.
        pick(ship, "结束时间", 10, 30);
        assertEquals("提交成功", toastAfterClick(ship, "提交"));

        CharteredBoatDetailActivity detail = openRow(open(ship, CharteredBoatRecordActivity.class));
        // 10:15 on the detail screen gets the same rule: it stays open and the stored end stays
        // 10:30.
        pick(detail, "结束时间", 10, 15);
        assertEquals("结束时间需比开始时间晚30分钟", toastAfterClick(detail, "修改"));
        assertFalse(detail.isFinishing());
        assertEquals("10:30", hhmm(charters().get(0).getAsJsonObject(), "endTime"));
    }

    @Test
    public void processedRequestIsNoLongerEditable() {
        save("10:00", "12:00");
        long id = charters().get(0).getAsJsonObject().get("id").getAsLong();
        // The processing remark appears in the detail's memo below, disabled.
        TestBackend.get().processCharter(id, "已安排船只");

        CharteredBoatRecordActivity records = Robolectric.buildActivity(CharteredBoatRecordActivity.class).setup().get();
        assertEquals(R.drawable.dealed, icon(rows(records, 1).getChildAt(0)));
        CharteredBoatDetailActivity detail = openRow(records);
        assertEquals("已处理", text(detail, R.id.textview_chartered_detail_state).getText().toString());
        // The button bar is hidden with INVISIBLE, not removed.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.layout_chartered_detail_btn).getVisibility());
        TextView memo = text(detail, R.id.edittext_chartered_detail_memo);
        assertEquals("已安排船只", memo.getText().toString());
        assertFalse(memo.isEnabled());
        // A processed request opens no picker from its rows.
        Ui.click(detail, "包船日期");
        assertFalse(pickerShowing());
        Ui.click(detail, "结束时间");
        assertFalse(pickerShowing());
        Ui.click(detail, "人数");
        assertFalse(pickerShowing());
    }

    // ---- helpers

    /** Fills the request form: today, 10:00 to end, second boat type, wharves 1 and 2, second purpose, third scale. */
    private static void fill(Activity a, int endHour, int endMinute, boolean withScale) {
        // No items are given, so the date wheels stay where they are, which makes the date today.
        pick(a, "包船日期");
        pick(a, "开始时间", 10, 0);
        pick(a, "结束时间", endHour, endMinute);
        pick(a, "船型", 1);
        pick(a, "出发码头", 1);
        pick(a, "到达码头", 2);
        pick(a, "用途", 1);
        if (withScale) {
            pick(a, "人数", 2);
        }
    }

    /** Stores a request of the logged-in user for tomorrow straight on the backend. */
    private void save(String start, String end) {
        AddOrUpdateQuery q = new AddOrUpdateQuery();
        q.userId = user.id;
        q.phone = user.verifyMobile;
        // Tomorrow is now plus 86,400,000 ms, formatted in the default time zone.
        q.date = CommonUtils.formatTime(new Date(System.currentTimeMillis() + 86400000L), "yyyy-MM-dd");
        q.startTime = start;
        q.endTime = end;
        q.boatType = "双层游船";
        q.startWharf = "A";
        q.endWharf = "B";
        q.purposeId = 1;
        q.scaleId = 1;
        q.remark = "";
        q.source = 1;
        // Seeded straight on the backend without any screen; post fails unless retCode is 0.
        post("boathire/addOrUpdate", q);
    }

    /**
     * Every request of the current user as the backend returns them, newest first.
     */
    private JsonArray charters() {
        CharteredBoatListQuery q = new CharteredBoatListQuery();
        q.userId = user.id;
        return post("boathire/findByUserId", q).getAsJsonArray();
    }

    /**
     * A body holding only the id, which is all findById receives here.
     */
    private static JsonObject byId(long id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static String hhmm(JsonObject c, String field) {
        // Epoch millis from field, formatted as "HH:mm" in the default time zone.
        return CommonUtils.formatTime(new Date(c.get(field).getAsLong()), "HH:mm");
    }

    /** Taps text in the activity (or its dialog) and returns the text of the toast it leads to. */
    private static String toastAfterClick(Activity a, String text) {
        // The count is read before the click, so an earlier toast with the same text is not taken
        // for the new one.
        int before = ShadowToast.shownToastCount();
        Ui.click(a, text);
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity `from` started (must be of type cls), created and shown. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Consumes the recorded intent; a start of any other class fails here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The record list once it shows count rows. */
    private static ListView rows(CharteredBoatRecordActivity records, int count) {
        // Both the adapter count and the laid-out child count must reach count, so that getChildAt
        // can return the rows.
        ListView list = ((com.alnevex.zjy.alliance.widget.ConditionListView) records.findViewById(R.id.clv_records)).getmRecycler();
        TestBackend.waitFor(() -> list.getAdapter().getCount() == count && list.getChildCount() == count);
        return list;
    }

    /** Taps the first row of the record list and opens the detail once its purpose and scale have loaded. */
    private static CharteredBoatDetailActivity openRow(CharteredBoatRecordActivity records) {
        ListView list = rows(records, 1);
        // A click on position 0 with id 0, which records the detail intent for open.
        list.performItemClick(list.getChildAt(0), 0, 0);
        CharteredBoatDetailActivity detail = open(records, CharteredBoatDetailActivity.class);
        // Waits until the 用途 text has loaded, so later picks and asserts see loaded data.
        TestBackend.waitFor(() -> text(detail, R.id.textview_chartered_detail_use).length() > 0);
        return detail;
    }

    private static boolean pickerShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Same test as pick: the latest dialog is showing and holds at least one wheel.
        return d != null && d.isShowing() && !CharterHelper.wheels(d.getWindow().getDecorView()).isEmpty();
    }

    private static int icon(View row) {
        // Compares resources by id: getCreatedFromResId gives the drawable resource the icon was
        // loaded from.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_record_status)).getDrawable()).getCreatedFromResId();
    }

    private static TextView text(Activity a, int id) {
        // The ids used here point at TextViews, and an EditText also passes the cast.
        return (TextView) a.findViewById(id);
    }
}
