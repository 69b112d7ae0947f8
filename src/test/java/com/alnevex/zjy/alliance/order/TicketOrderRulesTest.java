/*
 * Tests the rules behind the ticket-order screens: which layout and actions each order status
 * gets, how the refund fee tracks the passengers selected, that exchanged group-buy orders cannot
 * be refunded, and that cancelling an order already paid is refused. Orders are driven into each
 * state by direct backend requests. Results are then checked in the UI and, through
 * Orders.tryCall, in the refusal message the backend returns. Opening a detail screen, paying and
 * cancelling follow the same order of steps as in TicketAfterOrderTest.
 */
package com.alnevex.zjy.alliance.order;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.request.ticket.BoatOrderInfoQuery;
import com.alnevex.zjy.alliance.api.request.ticket.OrderExchangeQuery;
import com.alnevex.zjy.alliance.api.request.ticket.RefundCommitQuery;
import com.alnevex.zjy.alliance.api.request.ticket.RefundFeeQuery;
import com.alnevex.zjy.alliance.api.response.ticket.BoatTicketResponse;
import com.alnevex.zjy.alliance.view.ticket.myticket.MyTicketActivity;
import com.alnevex.zjy.alliance.view.ticket.refund.RequestRefundActivity;
import com.alnevex.zjy.alliance.view.ticket.ticketdetail.TicketDetailActivity;
import com.alnevex.zjy.alliance.widget.ConditionListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static com.alnevex.zjy.alliance.TestBackend.waitFor;
import static com.alnevex.zjy.alliance.order.TicketAfterOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the ticket-order jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderRulesTest {

    private static boolean shown(TicketDetailActivity detail, int id) {
        // Some layouts may not contain the view at all, so a missing view counts as not shown
        // rather than failing.
        View v = detail.findViewById(id);
        return v != null && v.isShown();
    }

    /** Refunds the given tickets of a paid order as RequestRefundActivity asks for it; null or the refusal. */
    private static String refund(String orderNo, String ticketIds) {
        RefundCommitQuery q = new RefundCommitQuery();
        q.orderNo = orderNo;
        q.ticketIDs = ticketIds;
        q.reason = "其他原因";
        // tryCall turns the backend's business error into its message and a success into null, so
        // callers can assert either outcome.
        return Orders.tryCall("refund/app/commintRefund", q, String.class);
    }

    /** Each order status gets its row text in my tickets and, on tapping the row, its detail layout. */
    @Test
    public void layoutFollowsOrderStatus() {
        // Six orders are built in six states: unpaid, group-buy unpaid, cancelled, paid, paid with
        // one of two tickets refunded, and paid with its only ticket refunded.
        BackendServer server = Orders.login();
        String unpaid = Orders.order(1);
        String exchange = Orders.order(1, true);
        String closed = Orders.order(1);
        BoatOrderInfoQuery cancel = new BoatOrderInfoQuery();
        cancel.orderNo = closed;
        TestBackend.call("order/cancelOrder", cancel, String.class);
        String usable = Orders.order(1);
        Orders.pay(server, usable);
        String partly = Orders.order(2);
        Orders.pay(server, partly);
        assertNull(refund(partly, Orders.tickets(partly).get(0).id));
        String refunded = Orders.order(1);
        Orders.pay(server, refunded);
        // assertNull confirms that each refund was accepted before the screens are checked.
        assertNull(refund(refunded, Orders.tickets(refunded).get(0).id));

        MyTicketActivity.start(Orders.host());
        MyTicketActivity mine = Orders.next(MyTicketActivity.class);
        ListView[] all = new ListView[1];
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // Only the ticket_type 0 tab is kept, since it is the tab that lists all six orders.
            if (f.getArguments().getInt("ticket_type") == 0) {
                all[0] = ((ConditionListView) f.getView().findViewById(R.id.clv_list)).getmRecycler();
            }
        }
        // The rows below are built straight from the adapter, so the wait is on its item count,
        // not on how many rows are on screen.
        waitFor(() -> all[0].getAdapter() != null && all[0].getAdapter().getCount() == 6);
        Map<String, TicketDetailActivity> details = new HashMap<>();
        Map<String, String> rows = new HashMap<>();
        for (int n = 0; n < 6; n++) {
            // Each row is built fresh and tapped; the detail it opens is keyed by the order number
            // it displays, so the list's order does not matter.
            View row = all[0].getAdapter().getView(n, null, all[0]);
            row.performClick();
            TicketDetailActivity d = Orders.shown(Orders.next(TicketDetailActivity.class));
            String orderNo = text(d, R.id.tv_order_id);
            details.put(orderNo, d);
            rows.put(orderNo, ((TextView) row.findViewById(R.id.status_text)).getText().toString());
        }
        // Each entry holds the order, its row text and its detail status; the partly refunded
        // order still counts as usable, and the group-buy order stays unpaid until it is
        // exchanged.
        String[][] expected = {
                {unpaid, "待付款", "待付款"}, {exchange, "待付款", "待付款"}, {closed, "订单关闭", "订单关闭"},
                {usable, "可使用", "可使用"}, {partly, "可使用", "可使用"}, {refunded, "已退票", "已退票"}};
        for (String[] e : expected) {
            assertEquals(e[1], rows.get(e[0]));
            assertEquals(e[2], text(details.get(e[0]), R.id.tv_status));
        }
        // Unpaid: cancel and pay with the fare; a group-buy order: cancel and exchange, no fare.
        assertTrue(shown(details.get(unpaid), R.id.btn_pay) && shown(details.get(unpaid), R.id.tv_pay_fare));
        assertTrue(shown(details.get(exchange), R.id.btn_exchange));
        assertFalse(shown(details.get(exchange), R.id.btn_pay) || shown(details.get(exchange), R.id.tv_pay_fare));
        // Usable (also when partly refunded): boarding codes of the tickets left, and refund.
        assertTrue(shown(details.get(usable), R.id.vp_ticket_detail_qrcode) && shown(details.get(usable), R.id.btn_refund));
        // One of its two tickets was refunded, so only one boarding code page is left.
        assertEquals("第1张,共1张", text(details.get(partly), R.id.tv_page));
        assertTrue(shown(details.get(partly), R.id.btn_refund));
        // Closed and refunded: neither codes nor actions.
        for (String orderNo : new String[]{closed, refunded}) {
            TicketDetailActivity d = details.get(orderNo);
            assertFalse(shown(d, R.id.vp_ticket_detail_qrcode) || shown(d, R.id.btn_refund) || shown(d, R.id.btn_pay));
            assertTrue(shown(d, R.id.passenger_list));
        }
    }

    /** The fee follows the selection: 90% of each ticket's price back; none selected shows 0 and can't be sent. */
    @Test
    public void refundFeeFollowsSelection() {
        BackendServer server = Orders.login();
        String orderNo = Orders.order(2);
        Orders.pay(server, orderNo);
        Ui.click(Orders.detail(0, orderNo), "申请退票");
        RequestRefundActivity refund = Orders.next(RequestRefundActivity.class);
        // Two tickets at 58.00 each give 116.00.
        assertEquals("¥116.00", text(refund, R.id.tv_ticket_price));
        // With no passenger selected, the refund is refused locally with a toast and nothing
        // reaches the backend.
        Ui.click(refund, "确认退票");
        assertEquals("请选择退票乘客", ShadowToast.getTextOfLatestToast());

        GridView grid = refund.findViewById(R.id.gv_passengers);
        grid.getChildAt(0).performClick();
        waitFor(() -> "¥ 52.20".equals(text(refund, R.id.tv_refund_fare)));
        grid.getChildAt(1).performClick();
        // Two tickets give twice 52.20, that is 104.40.
        waitFor(() -> "¥ 104.40".equals(text(refund, R.id.tv_refund_fare)));
        assertEquals("10%", text(refund, R.id.tv_refund_procedure));
        // Clicking a selected passenger again deselects them, so the fee drops back to one ticket
        // and then to nothing.
        grid.getChildAt(0).performClick();
        waitFor(() -> "¥ 52.20".equals(text(refund, R.id.tv_refund_fare)));
        grid.getChildAt(1).performClick();
        assertEquals("¥ 0", text(refund, R.id.tv_refund_fare));
        assertEquals("0%", text(refund, R.id.tv_refund_procedure));
        // Status 2 shows the order was never refunded, since no refund was sent.
        assertEquals(2, Orders.stored(orderNo).orderstatus);
    }

    /** A group-buy order, once exchanged, offers no refund, and the backend refuses one. */
    @Test
    public void groupBuyOrderCannotBeRefunded() {
        Orders.login();
        String orderNo = Orders.order(1, true);
        OrderExchangeQuery q = new OrderExchangeQuery();
        q.orderNo = orderNo;
        // The group-buy code stored on the order is sent back to the backend to exchange it,
        // without going through the UI.
        q.zybCode = Orders.stored(orderNo).couponid;
        TestBackend.call("order/zyb/commitOrder", q, Object.class);

        TicketDetailActivity detail = Orders.detail(0, orderNo);
        assertEquals("可使用", text(detail, R.id.tv_status));
        assertTrue(shown(detail, R.id.vp_ticket_detail_qrcode));
        assertFalse(shown(detail, R.id.btn_refund));
        List<BoatTicketResponse> tickets = Orders.tickets(orderNo);
        RefundFeeQuery fee = new RefundFeeQuery();
        fee.orderNo = orderNo;
        fee.ticketIDs = tickets.get(0).id;
        // Both the fee query and the refund itself are refused with the same message, and the
        // order stays at status 2.
        assertEquals("团购兑票订单不可退票", Orders.tryCall("refund/getFee", fee, Object.class));
        assertEquals("团购兑票订单不可退票", refund(orderNo, tickets.get(0).id));
        assertEquals(2, Orders.stored(orderNo).orderstatus);
    }

    /** An order paid while its unpaid screen is open can't be cancelled from it: the refusal shows, the screen stays usable. */
    @Test
    public void paidOrderCannotBeCancelled() {
        BackendServer server = Orders.login();
        String orderNo = Orders.order(1);
        // The detail is opened while the order is still unpaid, so it keeps showing the cancel
        // action after the backend has recorded the payment.
        TicketDetailActivity detail = Orders.detail(5, orderNo);
        Orders.pay(server, orderNo);

        Ui.click(detail, "取消订单");
        Ui.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // String.valueOf turns a missing toast into the text "null", so the wait keeps polling
        // instead of throwing.
        waitFor(() -> "订单不可取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The confirm dialog closes after the refusal, and the order stays paid.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, Orders.stored(orderNo).orderstatus);
    }
}
