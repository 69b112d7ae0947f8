/*
 * Robolectric tests that drive the ticket screens once an order exists. Each test except
 * rateFinishedTrip first logs in a fresh user through Orders, then builds orders, payments and
 * refunds with direct backend requests. Screens are opened from the intents the app itself starts,
 * through Orders.detail and Orders.next. Each test then checks the text and visibility of views
 * and reads the order back from the backend to confirm its stored status. Seat counts come from
 * the shared sailing on Orders.DATE, so a test reads its baseline after logging in and before the
 * order it measures.
 */
package com.alnevex.zjy.alliance.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.response.ticket.BoatTicketResponse;
import com.alnevex.zjy.alliance.view.ticket.evaluate.EvaluateActivity;
import com.alnevex.zjy.alliance.view.ticket.evaluate.PictureSelectorFragment;
import com.alnevex.zjy.alliance.view.ticket.myticket.MyTicketActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.TicketPayResultActivity;
import com.alnevex.zjy.alliance.view.ticket.refund.RefundResultActivity;
import com.alnevex.zjy.alliance.view.ticket.refund.RefundRuleActivity;
import com.alnevex.zjy.alliance.view.ticket.refund.RequestRefundActivity;
import com.alnevex.zjy.alliance.view.ticket.ticketdetail.TicketDetailActivity;
import com.alnevex.zjy.alliance.widget.ConditionListView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import static com.alnevex.zjy.alliance.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does with a ticket order after placing it. */
@RunWith(RobolectricTestRunner.class)
public class TicketAfterOrderTest {

    /**
     * Casts the found view to TextView, so it throws if the id is missing from the layout or names
     * another kind of view; TicketOrderRulesTest imports it statically.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asks the backend for the seats left in the plain sailing's first seat area (no group-buy
     * code), the same area Orders.order books, so the count before and after an order shows seats
     * being held or given back.
     */
    static int seatsLeft() {
        return Integer.parseInt(Orders.seat(Orders.sailing(null), null).canSeatCount);
    }

    @Test
    public void confirmGroupBuyOrder() {
        Orders.login();
        // The order is exchanged with a free group-buy code, so the detail opened in mode 4 must
        // show the exchange button and no fare.
        String orderNo = Orders.order(1, true);
        TicketDetailActivity detail = Orders.detail(4, orderNo);
        assertTrue(detail.findViewById(R.id.btn_exchange).isShown());
        assertTrue(!detail.findViewById(R.id.tv_pay_fare).isShown());

        Ui.click(detail, "确认兑换");
        // The no-refund warning has to be confirmed before the exchange is sent; getLatestDialog
        // picks up the dialog the click just showed.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("使用团购兑票的订单不可退票", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail finishes only after the exchange succeeds, and only then is the result
        // screen's intent pending, so next() must come after this wait.
        waitFor(detail::isFinishing);
        assertEquals("您已成功付款", text(Orders.next(TicketPayResultActivity.class), R.id.tv_pay_result));
        // Status 2 is the same stored status a paid order reaches in the other tests, so the
        // exchange counts as payment.
        assertEquals(2, Orders.stored(orderNo).orderstatus);
    }

    @Test
    public void cancelUnpaidOrder() {
        Orders.login();
        // Read after login and before ordering: a one-passenger order must lower the count by
        // exactly one, and cancelling must restore it.
        int before = seatsLeft();
        String orderNo = Orders.order(1);
        assertEquals(before - 1, seatsLeft());
        // Mode 5 is the mode these tests use to open an unpaid order's detail.
        TicketDetailActivity detail = Orders.detail(5, orderNo);
        assertEquals("待付款", text(detail, R.id.tv_status));

        Ui.click(detail, "取消订单");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确定取消当前订单?", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // The confirm button lives in the dialog's own window, so it is searched from the dialog's
        // decor view rather than from the activity.
        Ui.click(confirm.getWindow().getDecorView(), "确定");
        // The status refreshes after the cancel reply arrives, so the test waits for both the new
        // text and its visibility before checking the toast.
        waitFor(() -> "订单关闭".equals(text(detail, R.id.tv_status)) && detail.findViewById(R.id.tv_status).isShown());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!detail.findViewById(R.id.btn_pay).isShown());
        assertEquals(-1, Orders.stored(orderNo).orderstatus);
        assertEquals(before, seatsLeft());
    }

    @Test
    public void myTicketsInThreeTabs() {
        BackendServer server = Orders.login();
        String unpaid = Orders.order(1);
        String paid = Orders.order(1);
        Orders.pay(server, paid);
        MyTicketActivity.start(Orders.host());
        MyTicketActivity mine = Orders.next(MyTicketActivity.class);
        // ticket_type 1 goes to index 0, 2 to index 1, and any other value to index 2; with one
        // unpaid and one paid order, the expected counts of 1, 1 and 2 show that the third tab
        // lists both orders.
        ListView[] lists = new ListView[3];
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            int status = f.getArguments().getInt("ticket_type");
            lists[status == 1 ? 0 : status == 2 ? 1 : 2] = ((ConditionListView) f.getView().findViewById(R.id.clv_list)).getmRecycler();
        }
        // The lists fill asynchronously, so their child counts are awaited before any row is read.
        waitFor(() -> lists[0].getChildCount() == 1 && lists[1].getChildCount() == 1 && lists[2].getChildCount() == 2);
        assertEquals("待付款", ((TextView) lists[0].getChildAt(0).findViewById(R.id.status_text)).getText().toString());
        assertEquals("可使用", ((TextView) lists[1].getChildAt(0).findViewById(R.id.status_text)).getText().toString());
        // One passenger on the lower deck at 58.00 a ticket gives this fare.
        assertEquals("¥ 58.00", ((TextView) lists[1].getChildAt(0).findViewById(R.id.fare_text)).getText().toString());
        assertEquals("天字码头", ((TextView) lists[1].getChildAt(0).findViewById(R.id.origin_text)).getText().toString());
        assertEquals("海心沙", ((TextView) lists[1].getChildAt(0).findViewById(R.id.dest_text)).getText().toString());

        lists[0].getChildAt(0).performClick();
        // Tapping the unpaid row starts the detail; Orders.shown waits until its content is drawn
        // before the order number is read.
        TicketDetailActivity detail = Orders.shown(Orders.next(TicketDetailActivity.class));
        assertEquals("待付款", text(detail, R.id.tv_status));
        assertEquals(unpaid, ((TextView) detail.findViewById(R.id.tv_order_id)).getText().toString());
    }

    @Test
    public void ticketDetailShowsBoardingCodes() throws Exception {
        BackendServer server = Orders.login();
        // Two passengers give two tickets, so the pager has two pages and the passenger list two
        // rows.
        String orderNo = Orders.order(2);
        Orders.pay(server, orderNo);
        List<BoatTicketResponse> tickets = Orders.tickets(orderNo);
        TicketDetailActivity detail = Orders.detail(0, orderNo);
        assertEquals("可使用", text(detail, R.id.tv_status));
        assertEquals("第1张,共2张", text(detail, R.id.tv_page));
        assertEquals(2, ((ListView) detail.findViewById(R.id.passenger_list)).getAdapter().getCount());

        ViewPager pager = detail.findViewById(R.id.vp_ticket_detail_qrcode);
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        Bitmap qr = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // The QR image's pixels are read into an ARGB array for ZXing; the PURE_BARCODE hint lets
        // the reader take the bitmap as a bare code without locating it.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The first page must carry the first ticket's boarding code, which ties pager order to
        // the backend's ticket order.
        assertEquals(tickets.get(0).boatcode, decoded);

        // The page label is checked straight after the switch, without waiting.
        pager.setCurrentItem(1);
        assertEquals("第2张,共2张", text(detail, R.id.tv_page));
    }

    @Test
    public void requestRefund() {
        BackendServer server = Orders.login();
        String orderNo = Orders.order(2);
        Orders.pay(server, orderNo);
        // Taken after paying, so refunding one ticket of the two must give back exactly one seat.
        int before = seatsLeft();
        TicketDetailActivity detail = Orders.detail(0, orderNo);
        Ui.click(detail, "申请退票");
        RequestRefundActivity refund = Orders.next(RequestRefundActivity.class);

        ((GridView) refund.findViewById(R.id.gv_passengers)).getChildAt(0).performClick();
        // Selecting one 58.00 ticket leaves 58.00 minus the 10% fee of 5.80, that is 52.20.
        waitFor(() -> "¥ 52.20".equals(text(refund, R.id.tv_refund_fare)));
        assertEquals("10%", text(refund, R.id.tv_refund_procedure));
        Ui.click(refund, "确认退票");
        waitFor(refund::isFinishing);

        RefundResultActivity result = Orders.next(RefundResultActivity.class);
        Ui.click(result, "完成");
        // Finishing the result screen starts a fresh detail; only one ticket remains, so the pager
        // shows one page.
        TicketDetailActivity after = Orders.shown(Orders.next(TicketDetailActivity.class));
        assertEquals("可使用", text(after, R.id.tv_status));
        assertEquals("第1张,共1张", text(after, R.id.tv_page));
        assertEquals(4, Orders.stored(orderNo).orderstatus);
        // The first ticket, which was the passenger selected in the grid, is stored with status -1
        // once refunded, while the order itself moves to status 4.
        assertEquals(-1, Orders.tickets(orderNo).get(0).ticketstatusid);
        assertEquals(before + 1, seatsLeft());
    }

    @Test
    public void readRefundRules() {
        BackendServer server = Orders.login();
        String orderNo = Orders.order(1);
        Orders.pay(server, orderNo);
        Ui.click(Orders.detail(0, orderNo), "查看退票规则");
        RefundRuleActivity rules = Orders.next(RefundRuleActivity.class);
        assertTrue(text(rules, R.id.tv_rule).contains("不接受线上退票"));
    }

    @Test
    public void rateFinishedTrip() throws Exception {
        // No login or order is needed: the rating screen is started straight from a host activity.
        EvaluateActivity.start(Orders.host());
        EvaluateActivity rate = Orders.next(EvaluateActivity.class);
        ((RatingBar) rate.findViewById(R.id.rb_evaluate)).setRating(4);
        assertEquals(0xff333333, ((TextView) rate.findViewById(R.id.tv_satisfied)).getCurrentTextColor());
        assertEquals(0xff888888, ((TextView) rate.findViewById(R.id.tv_awesome)).getCurrentTextColor());

        GridView grid = rate.findViewById(R.id.gv_images);
        // Before any photo is added, the grid's only cell is the one that opens the picture
        // selector.
        grid.getChildAt(0).findViewById(R.id.iv_picture).performClick();
        // A one-slot array lets the lambda keep the fragment it finds; the wait lasts until the
        // fragment is attached under its class-name tag and its dialog is showing.
        PictureSelectorFragment[] selector = new PictureSelectorFragment[1];
        waitFor(() -> (selector[0] = (PictureSelectorFragment) rate.getSupportFragmentManager()
                .findFragmentByTag(PictureSelectorFragment.class.getName())) != null && selector[0].getDialog().isShowing());
        Ui.click(selector[0].getDialog().getWindow().getDecorView(), "拍照");
        Intent camera = shadowOf(rate).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent's EXTRA_OUTPUT names the file the app expects; the test writes a
        // 1600×1200 PNG there in place of a camera, then delivers RESULT_OK.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(rate).receiveResult(camera, Activity.RESULT_OK, null);
        // One photo plus the add cell makes two items, and the photo comes first.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(200, ((Bitmap) grid.getAdapter().getItem(0)).getWidth()); // an eighth: still above the 84dp cell
        waitFor(() -> grid.getChildCount() == 2);
        assertTrue(grid.getChildAt(0).findViewById(R.id.iv_delete).isShown());
        // Deleting the only photo leaves just the add cell.
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, grid.getAdapter().getCount());
    }
}
