/*
 * Drives the ticket detail screen's pay button under Robolectric against the test backend, once
 * with WeChat absent and once with it installed. payScreen opens TicketDetailActivity for an order
 * made by Orders.order and waits until the pay button is shown. Each test then clicks 立即支付 and
 * checks the resulting toast, the intent sent to the WeChat package, the result screen and the
 * order status the backend stores. In the paying test the backend is notified before WeChat
 * answers, so the detail screen opened afterwards reads status 2.
 */
package com.alnevex.zjy.alliance.order;

import android.content.Intent;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.WeChat;
import com.alnevex.zjy.alliance.view.ticket.pay.TicketPayResultActivity;
import com.alnevex.zjy.alliance.view.ticket.ticketdetail.TicketDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.alnevex.zjy.alliance.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a ticket order with WeChat. */
@RunWith(RobolectricTestRunner.class)
public class TicketPayTest {

    /**
     * Starts the detail screen from the Orders host with 4 and the order number, takes the started
     * screen from Orders.next, and waits until the pay button both exists and is shown so that
     * Ui.click can reach it.
     */
    private static TicketDetailActivity payScreen(String orderNo) {
        TicketDetailActivity.start(Orders.host(), 4, orderNo);
        TicketDetailActivity detail = Orders.next(TicketDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.btn_pay) != null && detail.findViewById(R.id.btn_pay).isShown());
        return detail;
    }

    @Test
    public void payWithoutWeChatLeavesOrderUnpaid() {
        Orders.login();
        String orderNo = Orders.order(1);
        TicketDetailActivity detail = payScreen(orderNo);
        // The fare is shown with a ¥ sign, a space and two decimals; 58.00 is the fare of the
        // order Orders.order(1) created.
        assertEquals("¥ 58.00", ((TextView) detail.findViewById(R.id.tv_pay_fare)).getText().toString());

        Ui.click(detail, "立即支付");
        // With no WeChat installed the app reports the failure in a toast instead of starting
        // another screen; the wait polls the latest toast text until it matches exactly.
        waitFor(() -> "失败:2没有安装微信".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The failed attempt leaves the backend's stored status at 1.
        assertEquals(1, Orders.stored(orderNo).orderstatus);
    }

    @Test
    public void payWithWeChatShowsResultAndPaidTicket() {
        BackendServer server = Orders.login();
        WeChat.install();
        String orderNo = Orders.order(1);
        TicketDetailActivity detail = payScreen(orderNo);

        // The app hands the prepay parameters to WeChat.
        Ui.click(detail, "立即支付");
        // A one-element array lets the lambda below keep the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] toWeChat = new Intent[1];
        // Polls the application's queue of started activities until the click has launched
        // something.
        waitFor(() -> (toWeChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        // The prepay id is read from the payment request extra and later passed to WeChat.answer,
        // so the answer matches this request.
        String prepayId = toWeChat[0].getStringExtra("_wxapi_payreq_prepayid");
        assertTrue(prepayId.startsWith("wx"));
        // Handing the request to WeChat alone leaves the stored status at 1.
        assertEquals(1, Orders.stored(orderNo).orderstatus);

        // WeChat pays: the provider notifies the backend, and WeChat answers the app's WXPayEntryActivity.
        server.payNotify("ticket", orderNo);
        // Answering with 0 makes the app finish the detail screen and open the result screen, as
        // the next assertions check.
        WeChat.answer(prepayId, 0);
        assertTrue(detail.isFinishing());

        // Orders.next picks up the result screen the app started after the answer.
        TicketPayResultActivity result = Orders.next(TicketPayResultActivity.class);
        assertEquals("您已成功付款", ((TextView) result.findViewById(R.id.tv_pay_result)).getText().toString());
        Ui.click(result, "查看订单详情");
        TicketDetailActivity paid = Orders.next(TicketDetailActivity.class);
        TextView status = paid.findViewById(R.id.tv_status);
        // The reopened detail screen loads the order again, so the status view is waited on before
        // its text is read.
        waitFor(() -> status.isShown());
        assertEquals("可使用", status.getText().toString());
        assertEquals(2, Orders.stored(orderNo).orderstatus);
    }
}
