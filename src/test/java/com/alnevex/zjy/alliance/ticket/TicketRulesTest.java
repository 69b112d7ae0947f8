/*
 * Robolectric tests that drive the ship-ticket screens through the TicketOrders and TicketUi
 * helpers and check what those screens show and what the backend stores. Each test starts from
 * TestBackend.get() or TicketOrders.login(). Lists and toasts are read only after polling with
 * TicketUi.waitColumn, rows or waitToast, because list contents and server refusals arrive after
 * the tap that caused them. Tests that place orders add passengers before opening a form, since
 * the form picks them by position.
 */
package com.alnevex.zjy.alliance.ticket;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.response.BoatclassListResponse;
import com.alnevex.zjy.alliance.api.response.ticket.BoatOrderInfoResponse;
import com.alnevex.zjy.alliance.binding.ActivityBuyTicketListBinding;
import com.alnevex.zjy.alliance.binding.ActivityTicketOrderBinding;
import com.alnevex.zjy.alliance.binding.ExchangeShipTicketActivityBinding;
import com.alnevex.zjy.alliance.binding.ExchangeShipTicketListActivityBinding;
import com.alnevex.zjy.alliance.binding.ItemOrderNewPassengerBinding;
import com.alnevex.zjy.alliance.binding.ViewMenuSiteSelectBinding;
import com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket.ExchangeShipTicketActivity;
import com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket.ExchangeShipTicketListActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.BuyTicketListActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.TicketOrderActivity;
import com.alnevex.zjy.alliance.widget.calendar.CalendarDate;
import com.alnevex.zjy.alliance.widget.calendar.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the ticket jobs rest on: list filter and sorts, the date limit, group-buy codes, seats, the order form. */
@RunWith(RobolectricTestRunner.class)
public class TicketRulesTest {

    /** The wharf filter (departure on the begin tab, arrival on the end tab, 全部码头 = none) and the time/price sorts. */
    @Test
    public void wharfFilterAndSortsOrderTheList() {
        TestBackend.get();
        ExchangeShipTicketListActivity list = TicketOrders.search(CalendarUtils.getToday().toString(), 1);
        ExchangeShipTicketListActivityBinding b = TicketUi.binding(list);
        ListView lv = b.listviewShipTicket.getmRecycler();
        // Before any sort is tapped, the list comes in ascending departure time.
        TicketUi.waitColumn(lv, R.id.begin_time_text, "08:00", "09:30", "10:00", "14:00", "15:00");
        // Tapping the time sort on that ascending list flips it to descending.
        Ui.click(list, "出发时间");
        TicketUi.waitColumn(lv, R.id.begin_time_text, "15:00", "14:00", "10:00", "09:30", "08:00");
        // The first tap on 价格 sorts by price ascending, and the second tap reverses it.
        Ui.click(list, "价格");
        TicketUi.waitColumn(lv, R.id.money_text, "¥58", "¥60", "¥68", "¥75", "¥120");
        Ui.click(list, "价格");
        TicketUi.waitColumn(lv, R.id.money_text, "¥120", "¥75", "¥68", "¥60", "¥58");
        // The time sort is ascending again after this tap. The next tap on it, at the filtered
        // list, therefore gives descending order.
        Ui.click(list, "出发时间");
        TicketUi.waitColumn(lv, R.id.begin_time_text, "08:00", "09:30", "10:00", "14:00", "15:00");

        ViewMenuSiteSelectBinding site = openSites(b);
        pickSite(site, 1); // 天字码头, as departure
        // With the departure filter, two of the five sailings remain.
        TicketUi.waitColumn(lv, R.id.begin_site_text, "天字码头", "天字码头");
        site = openSites(b);
        Ui.click(site.getRoot(), "确定"); // no row tapped: the highlighted 天字码头 stays the filter
        // The sort still works inside the filter: the two remaining rows come 14:00 then 09:30,
        // and back to 09:30 then 14:00.
        Ui.click(list, "出发时间");
        TicketUi.waitColumn(lv, R.id.begin_time_text, "14:00", "09:30");
        Ui.click(list, "出发时间");
        TicketUi.waitColumn(lv, R.id.begin_time_text, "09:30", "14:00");
        site = openSites(b);
        // Switching to the arrival tab before picking makes row 2 filter on the arrival wharf,
        // which leaves one sailing.
        Ui.click(site.getRoot(), "到达码头");
        pickSite(site, 2); // 海心沙, as arrival
        TicketUi.waitColumn(lv, R.id.end_site_text, "海心沙");
        site = openSites(b);
        // Row 0 removes the filter, and all five sailings return in the ascending time order left
        // by the last sort tap.
        pickSite(site, 0); // 全部码头
        TicketUi.waitColumn(lv, R.id.begin_time_text, "08:00", "09:30", "10:00", "14:00", "15:00");
    }

    /**
     * Opens the wharf dialog, runs the main looper so it shows, and finds its binding through the
     * submit view. It then waits for at least 11 site rows, so the row indexes that pickSite uses
     * exist.
     */
    private static ViewMenuSiteSelectBinding openSites(ExchangeShipTicketListActivityBinding b) {
        Ui.click(b.getRoot(), "码头筛选");
        TicketUi.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewMenuSiteSelectBinding site = DataBindingUtil.findBinding(dialog.findViewById(R.id.tv_menu_submit));
        TicketUi.rows(site.listviewSiteSelect.getmRecycler(), 11);
        return site;
    }

    private static void pickSite(ViewMenuSiteSelectBinding site, int row) {
        ListView lv = site.listviewSiteSelect.getmRecycler();
        // The row view is built by the adapter rather than taken from the screen, so off-screen
        // rows can be clicked too.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        Ui.click(site.getRoot(), "确定");
    }

    /** 前一天 does nothing on today; after 后一天 it comes back to today and stops there. */
    @Test
    public void previousDayStopsAtToday() {
        TestBackend.get();
        CalendarDate today = CalendarUtils.getToday();
        ExchangeShipTicketListActivity list = TicketOrders.search(today.toString(), 1);
        ExchangeShipTicketListActivityBinding b = TicketUi.binding(list);
        ListView lv = b.listviewShipTicket.getmRecycler();
        TicketUi.rows(lv, 5);
        String todayLabel = b.tvExchangeTicketDate.getText().toString();
        // The date label begins with today's month and day followed by a space.
        assertTrue(todayLabel.startsWith(today.getMonth() + "月" + today.getDay() + "日 "));
        Ui.click(list, "前一天");
        // At today, 前一天 leaves the label unchanged.
        assertEquals(todayLabel, b.tvExchangeTicketDate.getText().toString());

        Ui.click(list, "后一天");
        waitDate(lv, CalendarUtils.getNextDay(today));
        // The header colour differs between a later day and today, and is checked both ways.
        assertEquals(0xff2fcba9, b.tvHeader.getCurrentTextColor());
        Ui.click(list, "前一天");
        waitDate(lv, today);
        assertEquals(todayLabel, b.tvExchangeTicketDate.getText().toString());
        assertEquals(0xff888888, b.tvHeader.getCurrentTextColor());
        Ui.click(list, "前一天");
        // The looper is idled so that any list reload would run; the list must still show today's
        // sailings.
        TicketUi.idle();
        assertEquals(todayLabel, b.tvExchangeTicketDate.getText().toString());
        waitDate(lv, today);
    }

    /**
     * CalendarDate.toString separates fields with '/', while classDate uses '-'. For example,
     * "a/b/c" becomes "a-b-c". The method polls until the first row's classDate matches that text.
     */
    private static void waitDate(ListView lv, CalendarDate date) {
        String day = date.toString().replace('/', '-');
        TestBackend.waitFor(() -> day.equals(((BoatclassListResponse) lv.getAdapter().getItem(0)).classDate));
    }

    /** A blank code is refused on the spot, an unknown one by the server; neither opens the list. */
    @Test
    public void invalidGroupBuyCodeIsRefused() {
        TestBackend.get();
        ExchangeShipTicketActivity redeem = Robolectric.buildActivity(ExchangeShipTicketActivity.class).setup().get();
        ExchangeShipTicketActivityBinding b = TicketUi.binding(redeem);
        b.edittextExchangeCode.setText("   ");
        Ui.click(redeem, "立即兑换");
        // A whitespace-only code is refused at once, without a server round trip, so the toast is
        // read directly.
        assertEquals("请先输入兑换码", TicketUi.toast());
        b.edittextExchangeCode.setText("ZY999999");
        Ui.click(redeem, "立即兑换");
        // The unknown code reaches the server, so its refusal toast is awaited.
        TicketUi.waitToast("兑换码无效");
        assertNull(shadowOf(redeem).getNextStartedActivity());
    }

    /** Two orders of four take the eight upper-deck seats: a third order is refused and the seat row shows none left. */
    @Test
    public void seatsRunOut() {
        String phone = TicketOrders.login();
        // Passenger ID numbers differ only in their last digit, n = 1 to 4.
        for (int n = 1; n <= 4; n++) TicketOrders.addPassenger("旅客" + n, "44010619900202000" + n);
        CalendarDate day = CalendarUtils.getToday();
        // The search day is 30 days after today.
        for (int n = 0; n < 30; n++) day = CalendarUtils.getNextDay(day);
        ExchangeShipTicketListActivity list = TicketOrders.search(day.toString(), 1);
        TicketUi.waitColumn(TicketUi.<ExchangeShipTicketListActivityBinding>binding(list).listviewShipTicket.getmRecycler(),
                R.id.info_text, "南沙快线", "羊城1号", "流溪河号", "珠江明珠", "梅江画舫");
        BuyTicketListActivity seats = TicketOrders.pickSailing(list, 4);
        // Two orders of four passengers each take 4 × 2 = 8 seats.
        for (int n = 0; n < 2; n++) {
            TicketOrderActivity form = TicketOrders.openForm(seats, 1);
            TicketOrders.pickPassengers(form, 1, 2, 3, 4);
            TicketOrders.submit(form, phone, "旅客1");
        }
        TicketOrderActivity form = TicketOrders.openForm(seats, 1);
        TicketOrders.pickPassengers(form, 1);
        ActivityTicketOrderBinding fb = TicketUi.binding(form);
        // The form is filled by hand instead of through submit, so the refusal toast can be
        // awaited and the form checked to still be open.
        fb.etOrderPhone.setText(phone);
        fb.etOrderUser.setText("旅客1");
        Ui.click(form, "提交订单");
        TicketUi.waitToast("余票不足");
        assertFalse(form.isFinishing());

        ActivityBuyTicketListBinding again = TicketUi.binding(TicketOrders.pickSailing(list, 4));
        // The second seat row now shows 0 left while the first still has 30, and only the second
        // row's buy button is disabled.
        TicketUi.waitColumn(again.lvBuyTicket, R.id.tv_ticket_buy_number, "余票: 30", "余票: 0");
        List<View> rows = TicketUi.rows(again.lvBuyTicket, 2);
        assertTrue(rows.get(0).findViewById(R.id.btn_ticket_buy_submit).isEnabled());
        assertFalse(rows.get(1).findViewById(R.id.btn_ticket_buy_submit).isEnabled());
    }

    /** The form's checks come in order (passengers, phone, contact, agreement); the total is count × price, child or not. */
    @Test
    public void orderFormChecksInOrderAndTotal() {
        TicketOrders.login();
        TicketOrders.addPassenger("王五", "440106199003031111");
        TicketOrders.addPassenger("赵六", "440106199003032222");
        TicketOrderActivity form = TicketOrders.openForm(
                TicketOrders.pickSailing(TicketOrders.search(CalendarUtils.getToday().toString(), 1), 1), 0);
        ActivityTicketOrderBinding b = TicketUi.binding(form);
        // With no passenger picked, the passenger check fires before the phone and contact checks.
        Ui.click(form, "提交订单");
        assertEquals("请先添加乘客", TicketUi.toast());
        TicketOrders.pickPassengers(form, 1, 2);
        // Two passengers at ¥58 give ¥116.00.
        assertEquals("¥116.00", b.tvOrderTotal.getText().toString());
        // A whitespace-only phone counts as empty.
        b.etOrderPhone.setText("  ");
        Ui.click(form, "提交订单");
        assertEquals("请先填写手机号", TicketUi.toast());
        b.etOrderPhone.setText("13900000000");
        Ui.click(form, "提交订单");
        assertEquals("请先填写联系人", TicketUi.toast());
        b.etOrderUser.setText("王五");
        // This click clears the agreement, so the last check fires. The click after the assertion
        // sets the agreement again.
        b.tvOrderCoupon.performClick();
        Ui.click(form, "提交订单");
        assertEquals("请先接受网上购票协议", TicketUi.toast());
        b.tvOrderCoupon.performClick();

        ItemOrderNewPassengerBinding first = DataBindingUtil.getBinding(TicketUi.rows(b.lvPassenger, 2).get(0));
        // Marking the first passenger as a child changes the row's label but leaves the total at 2
        // × 58.
        first.titleText.performClick(); // child ticket
        assertEquals(form.getString(R.string.selected),
                ((ItemOrderNewPassengerBinding) DataBindingUtil.getBinding(TicketUi.rows(b.lvPassenger, 2).get(0))).titleText.getText().toString());
        assertEquals("¥116.00", b.tvOrderTotal.getText().toString());
        // shownRow lays out the list so the second row exists as a real child view whose 删除 can be
        // tapped. Afterwards one passenger remains and the total is 1 × 58.
        Ui.click(TicketUi.shownRow(b.lvPassenger, 1), "删除");
        TicketUi.waitColumn(b.lvPassenger, R.id.passenger_name_text, "王五");
        assertEquals("¥58.00", b.tvOrderTotal.getText().toString());

        String orderNo = TicketOrders.submit(form, "13900000000", "王五");
        BoatOrderInfoResponse order = TicketOrders.find(orderNo);
        // The stored order keeps one ticket at ¥58 for 王五, and that ticket is still flagged as a
        // child.
        assertEquals(1, order.ticketcount);
        assertEquals(58, order.totalprice, 0.001);
        assertEquals("王五", order.usernames);
        assertEquals(1, TicketOrders.tickets(orderNo).get(0).child);
    }
}
