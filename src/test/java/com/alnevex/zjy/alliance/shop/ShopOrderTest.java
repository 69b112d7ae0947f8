/*
 * Drives the shop's order flow under Robolectric against a test backend: the confirm screen, the
 * delivery and address screens, coupons, payment with and without WeChat, the order list tabs, and
 * the actions an order detail offers. Helpers build each screen from the intent the previous one
 * started. For screens opened for a result, the test feeds the child's result code and intent back
 * through `receiveResult`, as the system would on finish. Orders are made and moved through their
 * statuses through `ShopSupport` and `TestBackend` calls, and the stored order is read back to
 * check the status, amount and delivery fields.
 */
package com.alnevex.zjy.alliance.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.WeChat;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.api.response.personal.AddressListResponse;
import com.alnevex.zjy.alliance.api.response.shopping.OrderlistResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingDetailResponse;
import com.alnevex.zjy.alliance.binding.ActivityOrderDetailBinding;
import com.alnevex.zjy.alliance.binding.DialogExpressBinding;
import com.alnevex.zjy.alliance.binding.FragmentOrderListBinding;
import com.alnevex.zjy.alliance.binding.ItemShopOrderProductBinding;
import com.alnevex.zjy.alliance.binding.ShopConfirmOrderBinding;
import com.alnevex.zjy.alliance.binding.ShopPayResultBinding;
import com.alnevex.zjy.alliance.binding.ShopSelectExpressBinding;
import com.alnevex.zjy.alliance.binding.ShoppingCarBinding;
import com.alnevex.zjy.alliance.binding.ShoppingOrderBinding;
import com.alnevex.zjy.alliance.binding.ShoppingOrderBinding2;
import com.alnevex.zjy.alliance.binding.ShoppingPayBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.main.MainActivity;
import com.alnevex.zjy.alliance.view.personal.address.AddressActivity;
import com.alnevex.zjy.alliance.view.personal.orderdetail.OrderDetailActivity;
import com.alnevex.zjy.alliance.view.personal.shoppingorder.OrderListFragment;
import com.alnevex.zjy.alliance.view.personal.shoppingorder.ShoppingOrderActivity;
import com.alnevex.zjy.alliance.view.shopping.ConfirmOrderActivity;
import com.alnevex.zjy.alliance.view.shopping.SelectDiscountActivity;
import com.alnevex.zjy.alliance.view.shopping.ShopPayResultActivity;
import com.alnevex.zjy.alliance.view.shopping.ShopSelectExpressActivity;
import com.alnevex.zjy.alliance.view.shopping.ShoppingCarActivity;
import com.alnevex.zjy.alliance.view.shopping.ShoppingPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ordering: confirm, delivery, coupon, pay, my orders, acting on an order. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {

    private static MainActivity main() {
        // Touches the backend before the main screen is built, then logs in after setup.
        TestBackend.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopSupport.login();
        return main;
    }

    /** The confirm screen for the user's cart lines, as the cart's 结算 opens it after select all. */
    private static ConfirmOrderActivity confirmFromCart(MainActivity main) {
        // Builds the cart screen directly; it loads the logged-in user's lines on its own.
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        ShoppingCarBinding b = ShopSupport.binding(cart);
        int lines = ShopSupport.cart().size();
        // The adapter holds one item more than there are cart lines, so the wait is for `lines +
        // 1`.
        ShopSupport.waitFor(() -> b.recyclerList.getmRecycler().getAdapter().getItemCount() == lines + 1);
        Ui.click(cart, "全选");
        Ui.click(cart, "结算");
        // Select all then 结算 passes every valid line to the confirm screen this returns.
        return ShopSupport.follow(cart, ConfirmOrderActivity.class);
    }

    /** Picks 快递 (or 现场取货) on the delivery screen the confirm screen opens, and hands its result back. */
    private static ShopSelectExpressBinding delivery(ConfirmOrderActivity confirm, boolean express) {
        Ui.click(confirm, "配送方式");
        // Takes the intent the confirm screen started for a result, and keeps it to route the
        // answer back.
        Intent open = shadowOf(confirm).getNextStartedActivityForResult().intent;
        // The window gets focus when shown (the screen places its indicator then).
        ShopSelectExpressActivity screen = Robolectric.buildActivity(ShopSelectExpressActivity.class, open).setup()
                .windowFocusChanged(true).get();
        ShopSelectExpressBinding b = ShopSupport.binding(screen);
        Ui.click(screen, express ? "快递配送" : "现场取货");
        Ui.click(screen, "确定");
        // Pressing 确定 finishes the delivery screen, so its result is set before it is read.
        assertTrue(screen.isFinishing());
        // Hands the delivery screen's result to the confirm screen the way the system would after
        // the finish.
        shadowOf(confirm).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Returns the delivery screen's binding so callers can check which panel it showed.
        return b;
    }

    @Test
    public void confirmOrderWithChosenAddress() {
        MainActivity main = main();
        ShopSupport.address("张三", true);
        ShopSupport.address("李四", false);
        ShopSupport.addToCart(ShopSupport.product("羊城明信片").priceId, 1);
        ShopSupport.addToCart(ShopSupport.product("船票纪念册").priceId, 2);
        ConfirmOrderActivity confirm = confirmFromCart(main);
        ShopConfirmOrderBinding b = ShopSupport.binding(confirm);
        // 羊城明信片 at 29.0 plus 2 × 49.0 for the album gives ¥127.0; pickup is the default, so the
        // address block is hidden.
        assertEquals("¥127.0", b.tvOrderPrice.getText().toString());
        assertEquals(View.GONE, b.clAddress.getVisibility());

        // The album, added last, is the first row.
        ItemShopOrderProductBinding album = DataBindingUtil.getBinding(ShopSupport.row(b.mRecyclerView, 0));
        assertEquals("船票纪念册", album.goodsNameText.getText().toString());
        album.addImage.performClick();
        // + on the confirm screen makes 3 albums: 29.0 + 3 × 49.0 = ¥176.0, and the backend cart
        // line follows.
        ShopSupport.waitFor(() -> "¥176.0".equals(b.tvOrderPrice.getText().toString()));
        assertEquals(3, ShopSupport.cart().get(0).num);

        delivery(confirm, true);
        assertEquals("快递 免邮费", b.tvExpress.getText().toString());
        // Switching to express shows the address block, filled in once the default address 张三 has
        // loaded.
        ShopSupport.waitFor(() -> "收货人：张三".equals(b.tvCusName.getText().toString()));
        Ui.click(confirm, "收货人：张三");
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        ListView list = addresses.findViewById(android.R.id.list);
        int[] at = {-1};
        // Polls until the address list has loaded and holds 李四, keeping that row's index in the
        // one-element array the lambda can write to.
        ShopSupport.waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if ("李四".equals(((AddressListResponse) list.getAdapter().getItem(i)).linkman)) at[0] = i;
            }
            return at[0] >= 0;
        });
        // Picking a row sets the address screen's result, which is then handed back to the confirm
        // screen.
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("收货人：李四", b.tvCusName.getText().toString());

        Ui.click(b.llFrame, "提交订单");
        // A successful submit closes the confirm screen and opens payment for the order total.
        ShopSupport.waitFor(() -> confirm.isFinishing());
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ShoppingPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(176.0, pay.getDoubleExtra("arge_money", 0), 0.001);
        ShoppingDetailResponse order = ShopSupport.stored(pay.getStringExtra("arge_orderId"));
        // The stored order is unpaid (status 1), express (logistics type 2), for 李四 at 176.0; the
        // cart is emptied.
        assertEquals(1, order.orderStatus);
        assertEquals(2, order.logisticsType);
        assertEquals("李四", order.recipientName);
        assertEquals(176.0, order.totalPayAmount, 0.001);
        assertTrue(ShopSupport.cart().isEmpty());
    }

    /**
     * Adds one product line to the cart and opens the confirm screen on it.
     */
    private static ConfirmOrderActivity confirmFor(MainActivity main, String key, int num) {
        ShopSupport.addToCart(ShopSupport.product(key).priceId, num);
        return confirmFromCart(main);
    }

    @Test
    public void chooseDeliveryMethod() {
        MainActivity main = main();
        ConfirmOrderActivity confirm = confirmFor(main, "客家茶礼", 1);
        ShopConfirmOrderBinding b = ShopSupport.binding(confirm);
        // The confirm screen opens on pickup; the delivery row's text is 现场取货.
        assertSame(b.tvExpress, Ui.find(confirm.getWindow().getDecorView(), "现场取货"));
        ShopSelectExpressBinding screen = delivery(confirm, true);
        // After express is chosen, the delivery screen shows its express panel and hides the
        // pickup panel.
        assertEquals(View.VISIBLE, screen.llExpress.getVisibility());
        assertEquals(View.GONE, screen.llScene.getVisibility());
        assertEquals("快递 免邮费", b.tvExpress.getText().toString());
        assertEquals(View.VISIBLE, b.clAddress.getVisibility());

        // The screen opens on the current choice (10 = 快递); 现场取货 returns 11.
        Ui.click(confirm, "配送方式");
        assertEquals(10, shadowOf(confirm).peekNextStartedActivityForResult().intent.getIntExtra("type", 0));
        // Choosing pickup again hides the address block on the confirm screen.
        screen = delivery(confirm, false);
        assertEquals(View.VISIBLE, screen.llScene.getVisibility());
        assertEquals("现场取货", b.tvExpress.getText().toString());
        assertEquals(View.GONE, b.clAddress.getVisibility());
    }

    @Test
    public void couponScreenShowsItsRows() {
        MainActivity main = main();
        ConfirmOrderActivity confirm = confirmFor(main, "岭南凉茶", 1);
        Ui.click(confirm, "优惠券");
        SelectDiscountActivity coupons = ShopSupport.follow(confirm, SelectDiscountActivity.class);
        android.support.v7.widget.RecyclerView list = coupons.findViewById(R.id.mRecyclerView);
        // The coupon list has 8 adapter items.
        assertEquals(8, list.getAdapter().getItemCount());
        // Binds the first row so its display code runs.
        ShopSupport.row(list, 0);
        // Opening the coupon screen and showing a row leaves the order price at ¥72.0.
        assertEquals("¥72.0", ShopSupport.<ShopConfirmOrderBinding>binding(confirm).tvOrderPrice.getText().toString());
    }

    /** Delivery without an address is refused; the confirm screen and the backend keep quantities within stock. */
    @Test
    public void deliveryWithoutAddressAndStockChecks() {
        MainActivity main = main();
        // Keeps the buyer's id, since the second login below changes the stored user.
        String buyer = UserPreference.getInstance().getUserId();
        ConfirmOrderActivity confirm = confirmFor(main, "夜游套票礼盒", 10);
        ShopConfirmOrderBinding b = ShopSupport.binding(confirm);
        delivery(confirm, true);
        // With express chosen and no saved address, the screen shows its no-address block.
        ShopSupport.waitFor(() -> b.llNoAddress.getVisibility() == View.VISIBLE);
        Ui.click(b.llFrame, "提交订单");
        assertEquals("请选择收货地址", ShopSupport.toast());
        // The refused submit leaves the cart line in place.
        assertEquals(1, ShopSupport.cart().size());

        ItemShopOrderProductBinding line = DataBindingUtil.getBinding(ShopSupport.row(b.mRecyclerView, 0));
        line.addImage.performClick();
        // + from 10 is refused because the stock is 10, so the quantity stays 10.
        assertEquals("库存不足", ShopSupport.toast());
        assertEquals("10", line.buyMountText.getText().toString());

        // Someone else takes one of the ten: the order is refused; once given back, it goes through and takes the stock.
        ShopSupport.login();
        String other = ShopSupport.order("夜游套票礼盒", 1, null);
        UserPreference.getInstance().edit().setUserId(buyer).apply();
        // Pickup needs no address, so the next submit reaches the backend and meets the stock
        // check there.
        delivery(confirm, false);
        Ui.click(b.llFrame, "提交订单");
        ShopSupport.waitFor(() -> "夜游套票礼盒库存不足".equals(ShopSupport.toast()));
        // The refused order keeps the confirm screen open, so the same submit can be retried.
        assertFalse(confirm.isFinishing());
        // Cancelling the other order returns its unit, and the retry then goes through.
        cancel(main, other);
        Ui.click(b.llFrame, "提交订单");
        ShopSupport.waitFor(() -> confirm.isFinishing());
        // The placed order holds all 10 units until it is cancelled, which brings the stock back
        // to 10.
        assertEquals(0, ShopSupport.product("夜游套票礼盒").stockNum);
        cancel(main, shadowOf(confirm).getNextStartedActivity().getStringExtra("arge_orderId"));
        assertEquals(10, ShopSupport.product("夜游套票礼盒").stockNum);
    }

    private static void cancel(MainActivity main, String orderId) {
        // Cancels the order through the backend API directly, not through any screen.
        com.alnevex.zjy.alliance.api.request.shopping.CancelOrderQuery q =
                new com.alnevex.zjy.alliance.api.request.shopping.CancelOrderQuery();
        q.orderId = orderId;
        TestBackend.call("cusOrder/cancelOrder", q, Object.class);
    }

    /** The pay screen for an order, opened from its detail's 立即付款. */
    private static ShoppingPayActivity payScreen(String orderId) {
        OrderDetailActivity detail = detail(orderId);
        Ui.click(detail, "立即付款");
        return ShopSupport.follow(detail, ShoppingPayActivity.class);
    }

    private static OrderDetailActivity detail(String orderId) {
        // Opens the detail with the order id under the `arge_orderid` extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("arge_orderid", orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        ActivityOrderDetailBinding b = ShopSupport.binding(detail);
        // The detail counts as loaded once its order id text is filled in.
        ShopSupport.waitFor(() -> b.orderId.getText().length() > 0);
        return detail;
    }

    @Test
    public void payWithoutWeChatStaysUnpaidThenCancel() {
        MainActivity main = main();
        String orderId = ShopSupport.order("羊城明信片", 2, null);
        ShoppingPayActivity pay = payScreen(orderId);
        ShoppingPayBinding b = ShopSupport.binding(pay);
        // Two 羊城明信片 at 29.0 make ¥ 58.0.
        assertEquals("¥ 58.0", b.tvMoney.getText().toString());
        Ui.click(pay, "立即支付");
        ShopSupport.waitFor(() -> "没有安装微信".equals(ShopSupport.toast()));
        // Without WeChat installed, paying only shows a toast, and the order stays unpaid at
        // status 1.
        assertEquals(1, ShopSupport.stored(orderId).orderStatus);

        Ui.click(pay, "取消订单");
        ShopSupport.waitFor(() -> pay.isFinishing());
        // Cancelling from the pay screen closes it and leaves the order at status 6.
        assertEquals(6, ShopSupport.stored(orderId).orderStatus);
    }

    @Test
    public void payWithWeChat() {
        MainActivity main = main();
        // Makes WeChat look installed, so paying hands off to it instead of showing the no-WeChat
        // toast.
        WeChat.install();
        String orderId = ShopSupport.order("羊城明信片", 1, null);
        ShoppingPayActivity pay = payScreen(orderId);
        Ui.click(pay, "立即支付");
        Intent[] toWeChat = new Intent[1];
        // The pay request leaves through the application context, so the test polls the
        // application's started intents and keeps the first one found.
        ShopSupport.waitFor(() -> (toWeChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        // Handing off to WeChat alone does not mark the order paid.
        assertEquals(1, ShopSupport.stored(orderId).orderStatus);

        // The backend is told of the payment first, then WeChat answers the prepay id with code 0.
        TestBackend.get().payNotify("shop", orderId);
        WeChat.answer(toWeChat[0].getStringExtra("_wxapi_payreq_prepayid"), 0);
        assertTrue(pay.isFinishing());
        ShopPayResultActivity result = ShopSupport.follow(pay, ShopPayResultActivity.class);
        ShopPayResultBinding r = ShopSupport.binding(result);
        assertEquals("支付成功", r.tvStatus.getText().toString());
        Ui.click(result, "查看订单");
        ShopSupport.follow(result, ShoppingOrderActivity.class);
        // After the result screen, the stored order is paid (status 2).
        assertEquals(2, ShopSupport.stored(orderId).orderStatus);
    }

    private static ListView tab(ShoppingOrderActivity orders, int index) {
        // Tab index 0 to 3 maps to the labels in this array.
        Ui.click(ShopSupport.<ShoppingOrderBinding>binding(orders).tabLayout, new String[]{"全部", "待付款", "待发货", "待收货"}[index]);
        // Passes through `waitFor` once before the fragments are read.
        ShopSupport.waitFor(() -> true);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Picks the list fragment whose `arge_order_status` argument equals the tab index, so
            // 0 is 全部.
            if (f instanceof OrderListFragment && f.getArguments().getInt("arge_order_status") == index) {
                return DataBindingUtil.<FragmentOrderListBinding>getBinding(f.getView()).list.getmRecycler();
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /** My orders with the tab filters (全部, 待付款 = 1, 待发货 = 2, 待收货 = 3) and load more. */
    @Test
    public void myOrdersTabsAndPaging() {
        MainActivity main = main();
        List<String> unpaid = new ArrayList<>();
        // Makes 8 unpaid orders, then one paid and one paid and shipped: 10 in all.
        for (int n = 0; n < 8; n++) unpaid.add(ShopSupport.order("陈皮话梅", 1, null));
        String paid = ShopSupport.order("陈皮话梅", 1, null);
        ShopSupport.pay(paid);
        String shipped = ShopSupport.order("陈皮话梅", 1, null);
        ShopSupport.pay(shipped);
        TestBackend.get().shipOrder(shipped, null, null);

        Ui.click(main, "我的");
        ShopSupport.waitFor(() -> true);
        Ui.click(main, "商城订单");
        ShoppingOrderActivity orders = ShopSupport.follow(main, ShoppingOrderActivity.class);

        ListView all = tab(orders, 0);
        // The first load of 全部 holds 9 of the 10 orders, newest first, so the shipped order is at
        // 0.
        ShopSupport.waitFor(() -> all.getAdapter().getCount() == 9);
        assertEquals(shipped, ((OrderlistResponse.ListBean) all.getAdapter().getItem(0)).id);
        all.setSelection(8);
        // Reports the last of 9 rows as visible, then the idle scroll state, which loads the 10th
        // order.
        shadowOf(all).getOnScrollListener().onScroll(all, 8, 1, 9);
        shadowOf(all).getOnScrollListener().onScrollStateChanged(all, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ShopSupport.waitFor(() -> all.getAdapter().getCount() == 10);

        ListView toPay = tab(orders, 1);
        // The 待付款 tab holds the 8 unpaid orders, 待发货 the paid one, and 待收货 the shipped one.
        ShopSupport.waitFor(() -> toPay.getAdapter().getCount() == 8);
        ListView toShip = tab(orders, 2);
        ShopSupport.waitFor(() -> toShip.getAdapter().getCount() == 1);
        assertEquals(paid, ((OrderlistResponse.ListBean) toShip.getAdapter().getItem(0)).id);
        ListView toReceive = tab(orders, 3);
        ShopSupport.waitFor(() -> toReceive.getAdapter().getCount() == 1);
        View row = toReceive.getAdapter().getView(0, null, toReceive);
        assertEquals("待收货", DataBindingUtil.<ShoppingOrderBinding2>getBinding(row).orderStatusText.getText().toString());
        // Tapping the row opens the order detail with that order's id.
        row.performClick();
        assertEquals(shipped, shadowOf(orders).getNextStartedActivity().getStringExtra("arge_orderid"));
    }

    @Test
    public void shippedOrderLogisticsAndConfirmReceipt() {
        MainActivity main = main();
        ShopSupport.address("王五", true);
        // Fetches the default address's id to use as the order's contact.
        String contact = String.valueOf(TestBackend.call("cusContact/queryDefault", defaultQuery(), AddressListResponse.class).id);
        String orderId = ShopSupport.order("陈皮话梅", 2, contact);
        ShopSupport.pay(orderId);
        TestBackend.get().shipOrder(orderId, "中通快递", "ZT123456");

        OrderDetailActivity detail = detail(orderId);
        ActivityOrderDetailBinding b = ShopSupport.binding(detail);
        assertEquals("待收货", b.status.getText().toString());
        assertEquals("收货人:王五", b.name.getText().toString());
        // The logistics record is fetched beside the detail, once, in onCreate.
        ShopSupport.waitFor(() -> ReflectionHelpers.getField(detail, "logisticsName") != null);
        Ui.click(detail, "查看物流");
        DialogExpressBinding express = DataBindingUtil.findBinding(ShadowDialog.getLatestDialog().findViewById(R.id.tv_express_company));
        // The dialog shows the company and tracking number passed to `shipOrder`.
        assertEquals("快递公司: 中通快递", express.tvExpressCompany.getText().toString());
        assertEquals("快递单号：ZT123456", express.tvExpressId.getText().toString());
        Ui.click(express.getRoot(), "关闭");

        Ui.click(detail, "确认收货");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming receipt sets the status to 已收货 and swaps the confirm button for the logistics
        // button; the stored status becomes 4.
        ShopSupport.waitFor(() -> "已收货".equals(b.status.getText().toString()));
        assertFalse(b.confirmPackage.isShown());
        assertTrue(b.watchPackage.isShown());
        assertEquals(4, ShopSupport.stored(orderId).orderStatus);
    }

    /**
     * Builds the default-address query for the current user.
     */
    private static com.alnevex.zjy.alliance.api.request.personal.DefaultAddressQuery defaultQuery() {
        com.alnevex.zjy.alliance.api.request.personal.DefaultAddressQuery q =
                new com.alnevex.zjy.alliance.api.request.personal.DefaultAddressQuery();
        q.cusId = UserPreference.getInstance().getUserId();
        return q;
    }

    /** Which actions the detail offers per status: 待付款 cancel/pay, 待发货 none, 待收货 (pickup) confirm only, 交易取消 none. */
    @Test
    public void actionsPerOrderStatus() {
        MainActivity main = main();
        String unpaid = ShopSupport.order("陈皮话梅", 1, null);
        String paid = ShopSupport.order("陈皮话梅", 1, null);
        ShopSupport.pay(paid);
        String shipped = ShopSupport.order("陈皮话梅", 1, null);
        ShopSupport.pay(shipped);
        TestBackend.get().shipOrder(shipped, null, null);
        String cancelled = ShopSupport.order("陈皮话梅", 1, null);
        cancel(main, cancelled);

        // Each string reads: status text, then whether cancel, pay now, confirm receipt and view
        // logistics are shown.
        assertEquals("待付款 true true false false", actions(unpaid));
        assertEquals("待发货 false false false false", actions(paid));
        assertEquals("待收货 false false true false", actions(shipped));
        assertEquals("交易取消 false false false false", actions(cancelled));

        ActivityOrderDetailBinding b = ShopSupport.binding(detail(unpaid));
        Ui.click(b.getRoot(), "取消订单");
        // Cancelling from the detail moves the stored order to status 6.
        ShopSupport.waitFor(() -> ShopSupport.stored(unpaid).orderStatus == 6);
    }

    private static String actions(String orderId) {
        // Joins the status text with the shown state of the four action views, so one equality
        // check covers all of them.
        ActivityOrderDetailBinding b = ShopSupport.binding(detail(orderId));
        return b.status.getText() + " " + b.cancelOrder.isShown() + " " + b.payNow.isShown() + " "
                + b.confirmPackage.isShown() + " " + b.watchPackage.isShown();
    }
}
