/*
 * Drives each ticket job through the app's real screens, built with Robolectric and run against
 * TestBackend, and checks what they show against the data the backend serves. A test starts either
 * from MainActivity's ticket tab or from the TicketOrders helpers (search, pickSailing, openForm,
 * pickPassengers, submit). It then follows each activity the previous screen starts, passing data
 * along only through those screens. Every test first calls TestBackend.get() or
 * TicketOrders.login(), which itself calls TestBackend.get(). Loads that happen off the main
 * thread are awaited with TestBackend.waitFor conditions rather than fixed delays.
 */
package com.alnevex.zjy.alliance.ticket;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.response.BoatclassListResponse;
import com.alnevex.zjy.alliance.api.response.ticket.BoatOrderInfoResponse;
import com.alnevex.zjy.alliance.binding.ActivityAgreementBinding;
import com.alnevex.zjy.alliance.binding.ActivityBuyTicketListBinding;
import com.alnevex.zjy.alliance.binding.ActivityTicketOrderBinding;
import com.alnevex.zjy.alliance.binding.ExchangeHotTicketListActivityBinding;
import com.alnevex.zjy.alliance.binding.ExchangeShipTicketActivityBinding;
import com.alnevex.zjy.alliance.binding.ExchangeShipTicketListActivityBinding;
import com.alnevex.zjy.alliance.binding.FragmentTicketBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.main.MainActivity;
import com.alnevex.zjy.alliance.view.main.TicketFragment;
import com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket.ExchangeHotTicketListActivity;
import com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket.ExchangeShipTicketActivity;
import com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket.ExchangeShipTicketListActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.BuyTicketListActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.TicketOrderActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.TicketOrderAgreementActivity;
import com.alnevex.zjy.alliance.widget.calendar.CalendarDate;
import com.alnevex.zjy.alliance.widget.calendar.CalendarUtils;
import com.alnevex.zjy.alliance.widget.iosstylepicker.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per ticket job, each through the app's own screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    /** The ticket home loads hot ships and wharves; day tab, wharf and date go into the search. */
    @Test
    public void ticketHomeSearchesChosenSessionWharfAndDate() {
        TestBackend.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home binding is looked up once; the wharf and date assertions below read it after
        // the pickers close, so the fields they check belong to this same fragment view.
        FragmentTicketBinding b = home(main);
        // The four tiles arrive from a backend load, so the title check must wait until the layout
        // holds all four children.
        TestBackend.waitFor(() -> b.hotShipLayout.getChildCount() == 4);
        assertEquals("豪华游船", ((TextView) b.hotShipLayout.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // The day tab goes first so the session filter is already set when the search is run
        // further down.
        Ui.click(main, "日间航班");
        // The 出发码头 click is repeated inside the wait until a dialog is showing, so a click made
        // before the picker could open does not fail the test.
        TestBackend.waitFor(() -> {
            Ui.click(main, "出发码头");
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        LoopView wheel = TicketUi.find(picker.getWindow().getDecorView(), LoopView.class);
        wheel.setCurrentItem(1); // "天字码头", after "全部码头"
        // Confirming copies the wheel's selected name into wharfNameText, which the search later
        // sends as the begin wharf.
        Ui.click(picker.getWindow().getDecorView(), "确定");
        assertEquals("天字码头", b.wharfNameText.getText().toString());

        // Tomorrow is computed before the calendar opens. The home text shows it as
        // tomorrow.toString() in "yyyy/MM/dd" form, while the list's classDate uses dashes, so
        // "yyyy/MM/dd" is compared as "yyyy-MM-dd".
        CalendarDate tomorrow = CalendarUtils.getNextDay(CalendarUtils.getToday());
        Ui.click(main, "出发日期");
        TicketUi.idle();
        Dialog calendar = ShadowDialog.getLatestDialog();
        TicketUi.pickDay(calendar.getWindow().getDecorView(), tomorrow);
        assertEquals(tomorrow.toString(), b.currentDayText.getText().toString());

        Ui.click(main, "查询航班");
        ExchangeShipTicketListActivity list = TicketUi.follow(main, ExchangeShipTicketListActivity.class);
        ExchangeShipTicketListActivityBinding lb = TicketUi.binding(list);
        ListView lv = lb.listviewShipTicket.getmRecycler();
        // Expecting 天字码头 in both listed rows shows that the chosen wharf, and not 全部码头, reached
        // the sailing query.
        TicketUi.waitColumn(lv, R.id.begin_site_text, "天字码头", "天字码头");
        // The adapter item's date, not just the row text, proves the picked day was sent.
        assertEquals(tomorrow.toString().replace('/', '-'), ((BoatclassListResponse) lv.getAdapter().getItem(0)).classDate);
        List<View> rows = TicketUi.rows(lv, 2);
        assertEquals("09:30", TicketUi.text(rows.get(0), R.id.begin_time_text));
        assertEquals("天字码头", TicketUi.text(rows.get(0), R.id.begin_site_text));
        assertEquals("海心沙", TicketUi.text(rows.get(0), R.id.end_site_text));
        assertEquals("14:00", TicketUi.text(rows.get(1), R.id.begin_time_text));
    }

    /** The list of a date and session; next day reloads it; 选座 opens the tapped sailing. */
    @Test
    public void sailingListFollowsTheDayAndOpensTheTappedSailing() {
        TestBackend.get();
        CalendarDate today = CalendarUtils.getToday();
        // Session 2 is the night session, so today's list is expected to start with the 19:30 and
        // 20:40 sailings.
        ExchangeShipTicketListActivity list = TicketOrders.search(today.toString(), 2);
        ExchangeShipTicketListActivityBinding b = TicketUi.binding(list);
        ListView lv = b.listviewShipTicket.getmRecycler();
        TicketUi.waitColumn(lv, R.id.begin_time_text, "19:30", "20:40");
        View row = TicketUi.rows(lv, 2).get(0);
        assertEquals("海心沙", TicketUi.text(row, R.id.begin_site_text));
        assertEquals("20:30", TicketUi.text(row, R.id.end_time_text));
        // 60分钟 is the gap between 19:30 and the 20:30 end time shown on the same row.
        assertEquals("60分钟", TicketUi.text(row, R.id.through_time_text));
        assertEquals("航线: 海心沙-天字码头", TicketUi.text(row, R.id.line_text));
        assertEquals("珠江夜游号", TicketUi.text(row, R.id.info_text));
        assertEquals("¥88", TicketUi.text(row, R.id.money_text));

        // 后一天 reloads the same activity in place, so lv and b stay valid and no new activity has
        // to be followed.
        Ui.click(list, "后一天");
        CalendarDate tomorrow = CalendarUtils.getNextDay(today);
        assertTrue(b.tvExchangeTicketDate.getText().toString().startsWith(tomorrow.getMonth() + "月" + tomorrow.getDay() + "日 "));
        String date = tomorrow.toString().replace('/', '-');
        // Item 1 is checked because that is the row opened next; waiting on its classDate ensures
        // pickSailing acts on tomorrow's 20:40 sailing rather than a stale row.
        TestBackend.waitFor(() -> date.equals(((BoatclassListResponse) lv.getAdapter().getItem(1)).classDate));

        BuyTicketListActivity seats = TicketOrders.pickSailing(list, 1);
        ActivityBuyTicketListBinding sb = TicketUi.binding(seats);
        assertEquals("天字码头", sb.textViewTicketBeginSite.getText().toString());
        assertEquals("20:40", sb.textViewTicketBeginTime.getText().toString());
        assertEquals("中大码头", sb.textViewTicketEndSite.getText().toString());
        assertEquals("21:25", sb.textViewTicketEndTime.getText().toString());
        // Two seat rows with their prices confirm the seat list was loaded for the tapped sailing.
        TicketUi.waitColumn(sb.lvBuyTicket, R.id.tv_ticket_buy_money, "¥78.00", "¥118.00");
    }

    /** A hot-ship tile lists that boat type's sailings, a city tile that city's; 选座 opens its seats. */
    @Test
    public void hotShipAndCityTilesListTheirSailings() {
        TestBackend.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTicketBinding home = home(main);
        TestBackend.waitFor(() -> home.hotShipLayout.getChildCount() == 4);
        // The 高速客船 tile is clicked only after the wait above, because the tiles do not exist until
        // the hot-ship load fills the layout.
        Ui.click(main, "高速客船");
        ExchangeHotTicketListActivity hot = TicketUi.follow(main, ExchangeHotTicketListActivity.class);
        ExchangeHotTicketListActivityBinding hb = TicketUi.binding(hot);
        ListView lv = hb.listviewShipHot.getmRecycler();
        // Default order puts 南沙快线 first; sorting by 价格 below swaps the two rows, and the ¥45.00
        // check confirms the cheaper one now leads.
        TicketUi.waitColumn(lv, R.id.info_text, "南沙快线", "莲花快线");
        Ui.click(hot, "价格");
        TicketUi.waitColumn(lv, R.id.info_text, "莲花快线", "南沙快线");
        assertEquals("¥45.00", TicketUi.text(TicketUi.rows(lv, 2).get(0), R.id.money_text));
        // Row 0 after the sort is the cheaper sailing, whose seats start at ¥45.00 and leave from
        // 南沙客运港.
        Ui.click(TicketUi.shownRow(lv, 0), "选座购票");
        BuyTicketListActivity seats = TicketUi.follow(hot, BuyTicketListActivity.class);
        ActivityBuyTicketListBinding sb = TicketUi.binding(seats);
        assertEquals("南沙客运港", sb.textViewTicketBeginSite.getText().toString());
        TicketUi.waitColumn(sb.lvBuyTicket, R.id.tv_ticket_buy_money, "¥45.00", "¥65.00");

        // MainActivity is still alive behind the hot list, so its 梅州 tile can be checked and
        // tapped without rebuilding the home.
        assertTrue(Ui.shows(main, "梅州"));
        // The tile is clicked through its image view directly, not by text.
        home.meizhouImage.performClick();
        ExchangeHotTicketListActivity city = TicketUi.follow(main, ExchangeHotTicketListActivity.class);
        TicketUi.waitColumn(TicketUi.<ExchangeHotTicketListActivityBinding>binding(city).listviewShipHot.getmRecycler(),
                R.id.info_text, "梅江画舫");
    }

    /** The 联票 tile lists the union-ticket sailings; 选座 opens their seats. */
    @Test
    public void unionTicketTileListsUnionSailings() {
        TestBackend.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, "联程船票");
        ExchangeShipTicketListActivity list = TicketUi.follow(main, ExchangeShipTicketListActivity.class);
        // The 联票 label shows that the union-ticket mode, not a plain date search, was opened.
        assertTrue(Ui.shows(list, "联票"));
        ListView lv = TicketUi.<ExchangeShipTicketListActivityBinding>binding(list).listviewShipTicket.getmRecycler();
        TicketUi.waitColumn(lv, R.id.info_text, "莲花快线");
        BuyTicketListActivity seats = TicketOrders.pickSailing(list, 0);
        TicketUi.waitColumn(TicketUi.<ActivityBuyTicketListBinding>binding(seats).lvBuyTicket, R.id.tv_ticket_buy_money,
                "¥45.00", "¥65.00");
    }

    /** A group-buy code lists the sailings it allows and orders one with the code, free; the code then is spent. */
    @Test
    public void groupBuyCodeOrdersASailingOnce() {
        // Login must come before addPassenger, which saves for the logged-in user; 兑票人 is then row
        // 1 of the select list.
        TicketOrders.login();
        TicketOrders.addPassenger("兑票人", "440106199001015555");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, "船票兑换");
        ExchangeShipTicketActivity redeem = TicketUi.follow(main, ExchangeShipTicketActivity.class);
        ExchangeShipTicketActivityBinding rb = TicketUi.binding(redeem);
        // The code is typed with spaces around it; the stored couponid below is asserted without
        // them.
        rb.edittextExchangeCode.setText(" ZY100006 ");
        Ui.click(redeem, "立即兑换");
        // Redeeming waits on the backend check, so the test waits until a start request exists
        // before following it.
        TestBackend.waitFor(() -> shadowOf(redeem).peekNextStartedActivity() != null);
        ExchangeShipTicketListActivity list = TicketUi.follow(redeem, ExchangeShipTicketListActivity.class);
        ListView lv = TicketUi.<ExchangeShipTicketListActivityBinding>binding(list).listviewShipTicket.getmRecycler();
        TicketUi.waitColumn(lv, R.id.info_text, "羊城1号", "流溪河号", "珠江夜游号");

        TicketOrderActivity form = TicketOrders.openForm(TicketOrders.pickSailing(list, 0), 0);
        TicketOrders.pickPassengers(form, 1);
        String orderNo = TicketOrders.submit(form, "13800000000", "兑票人");
        BoatOrderInfoResponse order = TicketOrders.find(orderNo);
        // A redeemed order records the coupon payment type and the code, and costs 0.
        assertEquals("智游宝兑换", order.paytype);
        assertEquals("ZY100006", order.couponid);
        assertEquals(0, order.totalprice, 0);

        // The redeem screen is still open; entering the same spent code again yields the 兑换码无效
        // toast.
        Ui.click(redeem, "立即兑换");
        TicketUi.waitToast("兑换码无效");
    }

    /** The seat screen shows the sailing, the banner of the boat's images, the seat areas and reviews; 购买 needs a login. */
    @Test
    public void seatScreenShowsSeatsAndBuyingNeedsLogin() {
        TestBackend.get();
        // Stored user data is cleared so the 预订 tap below has no logged-in user.
        UserPreference.getInstance().edit().clear();
        // Session 1, row 1 is the 09:30 sailing; its 50-minute trip gives the 10:20 end time
        // asserted below.
        BuyTicketListActivity seats = TicketOrders.pickSailing(TicketOrders.search(CalendarUtils.getToday().toString(), 1), 1);
        ActivityBuyTicketListBinding b = TicketUi.binding(seats);
        assertEquals("天字码头", b.textViewTicketBeginSite.getText().toString());
        assertEquals("10:20", b.textViewTicketEndTime.getText().toString());
        assertEquals("50分钟", b.textViewTicketThroughTime.getText().toString());
        TicketUi.waitColumn(b.lvBuyTicket, R.id.tv_ticket_buy_floor, "楼层: 1层普通舱", "楼层: 2层VIP舱");
        View lower = TicketUi.rows(b.lvBuyTicket, 2).get(0);
        assertEquals("¥58.00", TicketUi.text(lower, R.id.tv_ticket_buy_money));
        assertEquals("原价: ¥68.00", TicketUi.text(lower, R.id.tv_ticket_buy_origin_price));
        assertEquals("服务: 普通座", TicketUi.text(lower, R.id.tv_ticket_buy_service));
        assertTrue(TicketUi.text(lower, R.id.tv_ticket_buy_number).startsWith("余票: "));
        // Three banner images give 第1张,共3张; moving the pager one page on must update the text to
        // 第2张.
        assertEquals("第1张,共3张", b.textviewShipPage.getText().toString());
        b.shipAdRollPager.getViewPager().setCurrentItem(b.shipAdRollPager.getViewPager().getCurrentItem() + 1);
        assertEquals("第2张,共3张", b.textviewShipPage.getText().toString());
        assertEquals(3, b.tabTicketInfo.getTabCount());
        List<View> reviews = TicketUi.rows(b.lvTicketEvaluate, 4);
        assertEquals(4, reviews.size());
        assertTrue(reviews.get(0).findViewById(R.id.rtb_ticket_evaluate) instanceof com.alnevex.zjy.alliance.RatingBar);

        // Without a login, 预订 starts LoginActivity instead of the form. After TicketOrders.login,
        // the same row on the same seat screen opens TicketOrderActivity.
        Ui.click(TicketUi.shownRow(b.lvBuyTicket, 0), "预订");
        TicketUi.follow(seats, LoginActivity.class);
        TicketOrders.login();
        Ui.click(TicketUi.shownRow(b.lvBuyTicket, 0), "预订");
        TicketOrderActivity form = TicketUi.follow(seats, TicketOrderActivity.class);
        assertEquals("天字码头", TicketUi.<ActivityTicketOrderBinding>binding(form).passengerInclude.tvOriginPlace.getText().toString());
    }

    /** Passengers picked in the select list, child ticked, contact given: the order and its tickets are stored. */
    @Test
    public void orderFormSubmitsTheOrder() {
        String phone = TicketOrders.login();
        TicketOrders.addPassenger("张三", "440106199001011111");
        TicketOrders.addPassenger("李四", "440106199001012222");
        // Seat row 1 is the upper deck, which the stored seatposition 2层 VIP舱 confirms.
        TicketOrderActivity form = TicketOrders.openForm(
                TicketOrders.pickSailing(TicketOrders.search(CalendarUtils.getToday().toString(), 1), 1), 1);
        ActivityTicketOrderBinding b = TicketUi.binding(form);
        assertEquals("09:30", b.passengerInclude.tvOriginTime.getText().toString());
        assertEquals("海心沙", b.passengerInclude.tvDestPlace.getText().toString());
        // Rows count from 1 in the select list, so 1 and 2 are 张三 and 李四 in the order they were
        // added.
        TicketOrders.pickPassengers(form, 1, 2);
        TicketUi.waitColumn(b.lvPassenger, R.id.passenger_name_text, "张三", "李四");
        // Two passengers at ¥88 each give the ¥176.00 total, matching the stored totalprice.
        assertEquals("¥176.00", b.tvOrderTotal.getText().toString());
        String orderNo = TicketOrders.submit(form, phone, "张三");
        BoatOrderInfoResponse order = TicketOrders.find(orderNo);
        assertEquals(1, order.orderstatus);
        assertEquals(2, order.ticketcount);
        assertEquals(176, order.totalprice, 0.001);
        // usernames joins the passenger names with a comma, in the order they were picked.
        assertEquals("张三,李四", order.usernames);
        assertEquals(phone, order.tel);
        assertEquals("2层 VIP舱", order.seatposition);
        // The backend stores one ticket per passenger, so two passengers give two tickets.
        assertEquals(2, TicketOrders.tickets(orderNo).size());
    }

    /** The agreement link of the order form opens the purchase agreement page served by the backend. */
    @Test
    public void agreementLinkOpensThePurchaseAgreement() {
        TicketOrders.login();
        TicketOrderActivity form = TicketOrders.openForm(
                TicketOrders.pickSailing(TicketOrders.search(CalendarUtils.getToday().toString(), 1), 0), 0);
        Ui.click(form, "《船票购买协议》");
        TicketOrderAgreementActivity agreement = TicketUi.follow(form, TicketOrderAgreementActivity.class);
        WebView web = TicketUi.<ActivityAgreementBinding>binding(agreement).webView;
        // The page must load from the test backend's base URL, so the agreement is fetched from
        // the backend rather than bundled.
        assertEquals(TestBackend.get().baseUrl() + "html/pay_protocol.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Searches MainActivity's attached fragments for the TicketFragment and returns its view's
     * data binding; it fails with an AssertionError when no such fragment is attached.
     */
    private static FragmentTicketBinding home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketFragment) return android.databinding.DataBindingUtil.getBinding(f.getView());
        }
        throw new AssertionError("no ticket home");
    }
}
