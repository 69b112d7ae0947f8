package com.alnevex.zjy.alliance.order;

import android.app.Activity;
import android.content.Intent;

import android.databinding.DataBindingUtil;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivityTicketDetailBinding;
import com.alnevex.zjy.alliance.api.request.ticket.BoatTicketQuery;
import com.alnevex.zjy.alliance.api.request.ticket.OrderPayingQuery;
import com.alnevex.zjy.alliance.api.response.ticket.BoatTicketResponse;
import com.alnevex.zjy.alliance.view.ticket.ticketdetail.TicketDetailActivity;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.api.request.BoatclassListQuery;
import com.alnevex.zjy.alliance.api.request.personal.AddPassengerQuery;
import com.alnevex.zjy.alliance.api.request.personal.PassengerQuery;
import com.alnevex.zjy.alliance.api.request.ticket.AddOrderQuery;
import com.alnevex.zjy.alliance.api.request.ticket.BoatOrderInfoQuery;
import com.alnevex.zjy.alliance.api.request.ticket.CheckCodeQuery;
import com.alnevex.zjy.alliance.api.request.ticket.PassengersModel;
import com.alnevex.zjy.alliance.api.request.ticket.SeatPriceInfoQuery;
import com.alnevex.zjy.alliance.api.response.BoatclassListResponse;
import com.alnevex.zjy.alliance.api.response.personal.PassengerResponse;
import com.alnevex.zjy.alliance.api.response.ticket.AddOrderResponse;
import com.alnevex.zjy.alliance.api.response.ticket.BoatOrderInfoResponse;
import com.alnevex.zjy.alliance.api.response.ticket.SeatPriceInfoResponse;
import com.alnevex.zjy.alliance.api.response.ticket.SeatPriceModel;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Makes a logged-in user and ticket orders through the app's own request classes, as TicketOrderActivity does. */
final class Orders {

    /** Five days ahead: a sailing day of its own, so other tests' orders take none of its seats. */
    static final String DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .format(new Date(System.currentTimeMillis() + 5 * 86400000L));

    private Orders() {
    }

    /** The backend, with a fresh user stored the way the app's login stores it. */
    static BackendServer login() {
        TestBackend.login();
        return TestBackend.get();
    }

    /** An unpaid order of the 09:30 天字码头→海心沙 sailing, lower deck, for `count` new passengers. */
    static String order(int count) {
        return order(count, null);
    }

    /** As order(count), exchanged with a free group-buy code when exchange is true. */
    static String order(int count, boolean exchange) {
        String code = null;
        for (int n = 11; exchange && code == null; n++) {
            if (n > 20) throw new AssertionError("no free group-buy code left");
            CheckCodeQuery check = new CheckCodeQuery();
            check.zybCode = "ZY1000" + n;
            if (tryCall("zyb/checkCode", check, String.class) == null) code = check.zybCode;
        }
        return order(count, code);
    }

    private static String order(int count, String zybCode) {
        String userId = UserPreference.getInstance().getUserId();
        for (int n = 0; n < count; n++) {
            AddPassengerQuery add = new AddPassengerQuery();
            add.userId = userId;
            add.name = "乘客" + (char) ('甲' + n);
            add.credentialsType = 1;
            add.credentialsNo = "44010619900101" + (1000 + n);
            TestBackend.call("passenger/addOrUpdatePassenger", add, String.class);
        }
        PassengerQuery pq = new PassengerQuery();
        pq.userId = userId;
        List<PassengerResponse> people = TestBackend.call("passenger/findAll", pq,
                new TypeToken<List<PassengerResponse>>() {}.getType());
        BoatclassListResponse sailing = sailing(zybCode);
        SeatPriceModel seat = seat(sailing, zybCode);

        List<PassengersModel> passengers = new ArrayList<>();
        for (PassengerResponse p : people.subList(people.size() - count, people.size())) {
            PassengersModel m = new PassengersModel();
            m.id = String.valueOf(p.id);
            passengers.add(m);
        }
        AddOrderQuery q = new AddOrderQuery();
        q.passengers = new Gson().toJson(passengers);
        q.classId = Integer.parseInt(sailing.classID);
        q.classWharfId = Integer.parseInt(sailing.classWharfID);
        q.areaId = Integer.parseInt(seat.areaID);
        q.floorNo = Integer.parseInt(seat.floorNo);
        q.ticketCount = count;
        q.cellphone = "13800000000";
        q.userId = userId;
        q.userName = "联系人";
        q.zybCode = zybCode;
        List<AddOrderResponse> r = TestBackend.call("order/addOrder", q, new TypeToken<List<AddOrderResponse>>() {}.getType());
        return r.get(0).orderno;
    }

    static BoatclassListResponse sailing(String zybCode) {
        BoatclassListQuery q = new BoatclassListQuery();
        q.classType = zybCode == null ? 0 : 4;
        q.classDate = DATE;
        q.zybCode = zybCode;
        q.wharfName = "天字码头";
        q.wharfType = 1;
        List<BoatclassListResponse> list = TestBackend.call("boatclass/list", q,
                new TypeToken<List<BoatclassListResponse>>() {}.getType());
        return list.get(0);
    }

    /** The lower-deck seat area of the sailing (58.00 a ticket), with its seats left. */
    static SeatPriceModel seat(BoatclassListResponse sailing, String zybCode) {
        SeatPriceInfoQuery q = new SeatPriceInfoQuery();
        q.classId = Integer.parseInt(sailing.classID);
        q.classWharfId = Integer.parseInt(sailing.classWharfID);
        q.zybCode = zybCode;
        q.boatClassType = zybCode == null ? 0 : 2;
        SeatPriceInfoResponse r = TestBackend.call("boatclass/seatPriceInfo", q, SeatPriceInfoResponse.class);
        return r.info.get(0);
    }

    /** Pays the order as the provider would: the app's paying request, then the provider's notification. */
    static void pay(BackendServer server, String orderNo) {
        OrderPayingQuery q = new OrderPayingQuery();
        q.orderId = orderNo;
        q.payType = 1;
        TestBackend.call("order/app/paying", q, Object.class);
        server.payNotify("ticket", orderNo);
    }

    static List<BoatTicketResponse> tickets(String orderNo) {
        BoatTicketQuery q = new BoatTicketQuery();
        q.orderNo = orderNo;
        return TestBackend.call("order/findTicket", q, new TypeToken<List<BoatTicketResponse>>() {}.getType());
    }

    /** Opens the ticket detail in mode `type` as the app does, once its content is drawn. */
    static TicketDetailActivity detail(int type, String orderNo) {
        TicketDetailActivity.start(host(), type, orderNo);
        return shown(next(TicketDetailActivity.class));
    }

    static TicketDetailActivity shown(TicketDetailActivity detail) {
        ActivityTicketDetailBinding b = DataBindingUtil.findBinding(detail.findViewById(R.id.tv_ticket_detail));
        TestBackend.waitFor(() -> b.layoutTicket.isShown());
        return detail;
    }

    static BoatOrderInfoResponse stored(String orderNo) {
        BoatOrderInfoQuery q = new BoatOrderInfoQuery();
        q.orderNo = orderNo;
        return TestBackend.call("order/findOrderByOrderNo", q, BoatOrderInfoResponse.class);
    }

    /** An activity to start the app's screens from (as the screens that start them do). */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds and sets up the activity the app asked to start last, from the app's own intent. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A next(Class<A> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The business error message of the call, or null when it succeeds. */
    static String tryCall(String path, Object query, Type type) {
        Object[] out = TestBackend.request(path, query, type);
        return out[1] == null ? null : ((Exception) out[1]).getMessage();
    }
}
