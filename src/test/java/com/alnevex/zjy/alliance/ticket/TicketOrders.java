package com.alnevex.zjy.alliance.ticket;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.request.ticket.BoatOrderInfoQuery;
import com.alnevex.zjy.alliance.api.request.ticket.BoatTicketQuery;
import com.alnevex.zjy.alliance.api.response.ticket.BoatOrderInfoResponse;
import com.alnevex.zjy.alliance.api.response.ticket.BoatTicketResponse;
import com.google.gson.reflect.TypeToken;

import com.alnevex.zjy.alliance.binding.ActivityAddPassengerBinding;
import com.alnevex.zjy.alliance.binding.ActivityBuyTicketListBinding;
import com.alnevex.zjy.alliance.binding.ActivityTicketOrderBinding;
import com.alnevex.zjy.alliance.binding.ExchangeShipTicketListActivityBinding;
import com.alnevex.zjy.alliance.binding.FragmentLoginPhoneBinding;
import com.alnevex.zjy.alliance.binding.FragmentPassengerBinding;
import com.alnevex.zjy.alliance.binding.ViewSubmitOrderTipsBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.personal.addpassenger.AddPassengerActivity;
import com.alnevex.zjy.alliance.view.personal.passenger.PassengerActivity;
import com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket.ExchangeShipTicketListActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.BuyTicketListActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.TicketOrderActivity;
import com.alnevex.zjy.alliance.view.ticket.ticketdetail.TicketDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ticket orders made the way a user makes them: log in on LoginActivity, add passengers on AddPassengerActivity,
 * search a sailing, tap 购买 on a seat row, pick passengers in PassengerActivity's select mode and submit the form.
 * Usable by other tests that need orders: {@code TicketOrders.create(2)} returns the new order's number.
 */
public final class TicketOrders {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private TicketOrders() {
    }

    /** Logs a new user in by phone and SMS code (app/bind registers it); returns the phone. */
    public static String login() {
        BackendServer server = TestBackend.get();
        UserPreference.getInstance().edit().clear();
        String phone = String.format("136%08d", PHONES.incrementAndGet() % 100000000);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FragmentLoginPhoneBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.phone_edit));
        form.phoneEdit.setText(phone);
        Ui.click(form.getRoot(), "获取验证码");
        TestBackend.waitFor(() -> server.latestCode(phone) != null);
        form.codeEdit.setText(server.latestCode(phone));
        Ui.click(form.getRoot(), "登录");
        TestBackend.waitFor(login::isFinishing);
        assertTrue(UserPreference.getInstance().isLoggedIn());
        return phone;
    }

    /** Adds a passenger (身份证) for the logged-in user through AddPassengerActivity. */
    public static void addPassenger(String name, String idNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPassengerActivity.class);
        intent.putExtra("CUS_TYPE", 1);
        AddPassengerActivity add = Robolectric.buildActivity(AddPassengerActivity.class, intent).setup().get();
        ActivityAddPassengerBinding b = TicketUi.binding(add);
        b.etName.setText(name);
        b.etCredentials.setText(idNumber);
        Ui.click(add, "保存");
        TestBackend.waitFor(add::isFinishing);
    }

    /** The sailing list of a date ("yyyy/MM/dd") for all wharves and a session (1 day, 2 night), as the home search opens it. */
    public static ExchangeShipTicketListActivity search(String date, int session) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeShipTicketListActivity.class);
        intent.putExtra("intent_exchange_ticket_begin_time", date);
        intent.putExtra("intent_exchange_ticket_begin_wharf", "全部码头");
        intent.putExtra("intent_exchange_ticket_class_type", session);
        intent.putExtra("intent_exchange_ticket_type", 3);
        return Robolectric.buildActivity(ExchangeShipTicketListActivity.class, intent).setup().get();
    }

    /** Taps 选座 on row `row` of a sailing list and returns the seat screen it opens. */
    public static BuyTicketListActivity pickSailing(ExchangeShipTicketListActivity list, int row) {
        ExchangeShipTicketListActivityBinding b = TicketUi.binding(list);
        Ui.click(TicketUi.shownRow(b.listviewShipTicket.getmRecycler(), row), "选座购票");
        return TicketUi.follow(list, BuyTicketListActivity.class);
    }

    /** Taps 购买 on seat row `seat` (0 lower deck, 1 upper deck) and returns the order form (the user must be logged in). */
    public static TicketOrderActivity openForm(BuyTicketListActivity seats, int seat) {
        ActivityBuyTicketListBinding b = TicketUi.binding(seats);
        Ui.click(TicketUi.shownRow(b.lvBuyTicket, seat), "预订");
        return TicketUi.follow(seats, TicketOrderActivity.class);
    }

    /** Taps 添加乘客 on the form, ticks the passengers at these rows of the select list (1 = first) and taps 保存. */
    public static void pickPassengers(TicketOrderActivity form, int... rows) {
        Ui.click(form, "+ 添加乘客");
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        PassengerActivity pick = Robolectric.buildActivity(PassengerActivity.class, request).setup().get();
        FragmentPassengerBinding pb = DataBindingUtil.findBinding(pick.findViewById(R.id.con_list_customer));
        ListView list = pb.conListCustomer.getmRecycler();
        List<View> all = TicketUi.rows(list, 3);
        for (int row : rows) TicketUi.shownRow(list, row).performClick();
        Ui.click(TicketUi.shownRow(list, all.size() - 1), "保存");
        assertTrue(pick.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /** Fills phone and contact, submits, waits out the 3-second popup and confirms; returns the order number. */
    public static String submit(TicketOrderActivity form, String phone, String contact) {
        ActivityTicketOrderBinding b = TicketUi.binding(form);
        b.etOrderPhone.setText(phone);
        b.etOrderUser.setText(contact);
        PopupWindow earlier = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(form, "提交订单");
        AtomicReference<PopupWindow> popup = new AtomicReference<>();
        TestBackend.waitFor(() -> {
            popup.set(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            return popup.get() != null && popup.get() != earlier && popup.get().isShowing();
        });
        ViewSubmitOrderTipsBinding tips = DataBindingUtil.getBinding(popup.get().getContentView());
        Ui.click(tips.getRoot(), "去支付"); // locked during the countdown
        assertTrue(popup.get().isShowing());
        // wait until the countdown number is hidden: each tick re-posts itself 1 s after it ran and may run a frame
        // late, so exactly 3 s of looper time sometimes holds only two ticks
        TestBackend.waitFor(() -> tips.countDownTv.getVisibility() == View.GONE);
        Ui.click(tips.getRoot(), "去支付");
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("ticket_type", 0));
        assertTrue(form.isFinishing());
        return detail.getStringExtra("boad_order");
    }

    /** A new logged-in user orders today's first day sailing (09:30 天字码头→海心沙 lower deck, ¥58) for `passengers` new passengers. */
    public static String create(int passengers) {
        String phone = login();
        int[] rows = new int[passengers];
        for (int n = 0; n < passengers; n++) {
            addPassenger("乘客" + (n + 1), "44010619900101" + (1000 + n));
            rows[n] = n + 1;
        }
        ExchangeShipTicketListActivity list = search(new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US)
                .format(new java.util.Date()), 1);
        TicketOrderActivity form = openForm(pickSailing(list, 1), 0);
        pickPassengers(form, rows);
        return submit(form, phone, "联系人");
    }

    /** The order as the backend keeps it (order/findOrderByOrderNo through the app's client). */
    public static BoatOrderInfoResponse find(String orderNo) {
        BoatOrderInfoQuery query = new BoatOrderInfoQuery();
        query.orderNo = orderNo;
        return TestBackend.call("order/findOrderByOrderNo", query, BoatOrderInfoResponse.class);
    }

    /** The order's tickets as the backend keeps them (order/findTicket through the app's client). */
    public static List<BoatTicketResponse> tickets(String orderNo) {
        BoatTicketQuery query = new BoatTicketQuery();
        query.orderNo = orderNo;
        return TestBackend.call("order/findTicket", query, new TypeToken<List<BoatTicketResponse>>() {
        }.getType());
    }
}
