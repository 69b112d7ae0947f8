/*
 * Drives the shop's buying flow end to end under Robolectric against a test backend: a product
 * screen's spec sheet, buy now, and the shopping cart screen. Each test opens the market from
 * `ShopBrowseTest`, logs in through `ShopSupport`, then reaches the product or cart screen by
 * following the intent the previous screen started. The private helpers stack up: `product`
 * launches and waits, `sheet` taps a button and returns the dialog's binding, `chip` picks a spec
 * in that sheet, and `line` reads one cart row. Assertions read the on-screen text and then check
 * the backend cart through `ShopSupport.cart()`.
 */
package com.alnevex.zjy.alliance.shop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.request.shopping.CreateShopOrderQuery;
import com.alnevex.zjy.alliance.api.response.shopping.CreateShopOrderResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ProductInfoListResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingCarListResponse;
import com.alnevex.zjy.alliance.binding.ActivityProductDetailsBinding;
import com.alnevex.zjy.alliance.binding.DialogShopConfirmBinding;
import com.alnevex.zjy.alliance.binding.FragmentCommodityBinding;
import com.alnevex.zjy.alliance.binding.FragmentMarketBinding;
import com.alnevex.zjy.alliance.binding.ShopConfirmOrderBinding;
import com.alnevex.zjy.alliance.binding.ShopProductSpecificationBinding;
import com.alnevex.zjy.alliance.binding.ShoppingCarBinding;
import com.alnevex.zjy.alliance.binding.ShoppingCarBinding2;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.main.CommodityFragment;
import com.alnevex.zjy.alliance.view.main.MainActivity;
import com.alnevex.zjy.alliance.view.main.MarketFragment;
import com.alnevex.zjy.alliance.view.shopping.ConfirmOrderActivity;
import com.alnevex.zjy.alliance.view.shopping.ProductDetailActivity;
import com.alnevex.zjy.alliance.view.shopping.ShoppingCarActivity;
import com.alnevex.zjy.alliance.view.shopping.model.ShopOrderProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying: the spec sheet, buy now and the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    /** The product screen for the product named key, opened as the lists open it (ProductDetailActivity.launch). */
    private static ProductDetailActivity product(MainActivity main, String key) {
        // Looks up the product by name to get the price id and product id the lists pass to
        // `launch`.
        ProductInfoListResponse.ListBean p = ShopSupport.product(key);
        ProductDetailActivity.launch(main, p.priceId, p.productId);
        // `follow` turns the intent `main` started into a running screen, and `loaded` holds it
        // until its data has arrived.
        return loaded(ShopSupport.follow(main, ProductDetailActivity.class));
    }

    private static ProductDetailActivity loaded(ProductDetailActivity detail) {
        // Reads two private fields by reflection; both are non-null only after the product details
        // and the price list have come back.
        ShopSupport.waitFor(() -> ShopSupport.field(detail, "productDetails") != null
                && ShopSupport.field(detail, "prices") != null);
        return detail;
    }

    /** Taps 加入购物车 (or 立即购买) and returns the spec sheet. */
    private static DialogShopConfirmBinding sheet(ProductDetailActivity detail, boolean buyNow) {
        // Taps the button by its label text, so a change to the label breaks every test that uses
        // this helper.
        Ui.click(detail, buyNow ? "立即购买" : "加入购物车");
        // The spec sheet is taken to be the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // `findBinding` walks up from the confirm button to the sheet's root binding, so any view
        // inside the sheet would work.
        return DataBindingUtil.findBinding(dialog.findViewById(R.id.tv_confirm));
    }

    private static void chip(DialogShopConfirmBinding sheet, String spec) {
        RecyclerView chips = sheet.rvSelectItem;
        // Checks each chip row in adapter order and taps the first whose spec text matches
        // exactly.
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            View v = ShopSupport.row(chips, i);
            if (spec.equals(DataBindingUtil.<ShopProductSpecificationBinding>getBinding(v).specificationText.getText().toString())) {
                Ui.click(v, spec);
                return;
            }
        }
        // Fails the test at once when no chip carries that text, so a misspelled spec is reported
        // rather than skipped.
        throw new AssertionError("no chip " + spec);
    }

    private static MainActivity main() {
        // Reuses the browse test's opened market and returns its `MainActivity`.
        return ShopBrowseTest.openMarket().get();
    }

    @Test
    public void chooseSpecAndAddToCart() {
        MainActivity main = main();
        ShopSupport.login();
        Ui.click(main, "特产");
        ListView list = DataBindingUtil.<FragmentCommodityBinding>getBinding(
                ShopBrowseTest.fragment(main, CommodityFragment.class, "1").getView()).list.getmRecycler();
        // The 特产 list is expected to settle at exactly 3 products before a row is picked.
        ShopSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        int at = 0;
        while (!"从化荔枝蜜".equals(((ProductInfoListResponse.ListBean) list.getAdapter().getItem(at)).productName)) at++;
        // Clicks the row the way a user would, so the list's own item-click handler opens the
        // product screen.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        ProductDetailActivity detail = loaded(ShopSupport.follow(main, ProductDetailActivity.class));
        sheet(detail, true).tvTitle.performClick(); // 立即购买 opened and closed unused

        DialogShopConfirmBinding sheet = sheet(detail, false);
        // Before a spec is chosen, the sheet shows the base price, ¥ 68.0.
        assertEquals("¥ 68.0", sheet.tvPrice.getText().toString());
        chip(sheet, "1000g");
        assertEquals("已选 ：1000g", sheet.tvSelected.getText().toString());
        assertEquals("库存量: 20", sheet.tvStockNum.getText().toString());
        // Choosing 1000g switches the price to that spec's ¥ 128.0 and its stock to 20.
        assertEquals("¥ 128.0", sheet.tvPrice.getText().toString());
        sheet.ivAdd.performClick();
        // One tap on + raises the quantity from 1 to 2.
        assertEquals("2", sheet.tvBugMount.getText().toString());
        assertTrue(sheet.tvConfirm.isEnabled());
        Ui.click(sheet.getRoot(), "确定");
        ActivityProductDetailsBinding b = ShopSupport.binding(detail);
        ShopSupport.waitFor(() -> b.tvCarGoodsNumbers.getVisibility() == View.VISIBLE);
        // The badge counts cart lines, not units, so it shows 1 even though that line holds 2.
        assertEquals("1", b.tvCarGoodsNumbers.getText().toString());
        List<ShoppingCarListResponse.ListBean> cart = ShopSupport.cart();
        assertEquals(1, cart.size());
        assertEquals("1000g", cart.get(0).specJson);
        assertEquals(2, cart.get(0).num);
        // Adding to the cart stays on the product screen; only buy now opens another screen.
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    @Test
    public void buyNowOpensConfirmOrderWithThatItem() {
        MainActivity main = main();
        ShopSupport.login();
        ProductDetailActivity detail = product(main, "梅州客家娘酒");
        DialogShopConfirmBinding sheet = sheet(detail, true);
        // One spec: chosen at once.
        assertEquals("已选 ：750ml", sheet.tvSelected.getText().toString());
        // Raises the quantity to 2; the total checked below is 2 × 88.0 = ¥176.0.
        sheet.ivAdd.performClick();
        Ui.click(sheet.getRoot(), "确定");
        ShopSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = ShopSupport.follow(detail, ConfirmOrderActivity.class);
        List<ShopOrderProductModel> models = confirm.getIntent().getParcelableArrayListExtra("shopCart_and_product_model");
        assertEquals(1, models.size());
        // Buy now places the item in the cart first, and the confirm screen gets that cart line's
        // id.
        assertEquals(ShopSupport.cart().get(0).id, models.get(0).shopId);
        assertEquals(2, models.get(0).quantity);
        ShopConfirmOrderBinding b = ShopSupport.binding(confirm);
        assertEquals("¥176.0", b.tvOrderPrice.getText().toString());
    }

    /** After buy now and back, the sheet opens with no spec chosen again, so + asks for one. */
    @Test
    public void afterBuyNowSheetStartsWithoutSpec() {
        MainActivity main = main();
        ShopSupport.login();
        ProductDetailActivity rolls = product(main, "广式蛋卷");
        DialogShopConfirmBinding sheet = sheet(rolls, true);
        chip(sheet, "原味");
        Ui.click(sheet.getRoot(), "确定");
        ShopSupport.waitFor(() -> shadowOf(rolls).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = ShopSupport.follow(rolls, ConfirmOrderActivity.class);
        // Finishing the confirm screen stands in for pressing back to the product screen.
        confirm.finish();
        DialogShopConfirmBinding again = sheet(rolls, true);
        // Reopening the sheet clears the spec chosen before buy now.
        assertEquals("", again.tvSelected.getText().toString());
        again.ivAdd.performClick();
        assertEquals("请选择规格", ShopSupport.toast());
        // The refused + leaves the quantity at 1.
        assertEquals("1", again.tvBugMount.getText().toString());
    }

    /** The sheet refuses ± and 确定 without a spec, can't choose a sold-out spec, and keeps the quantity within stock. */
    @Test
    public void specSheetChecks() {
        MainActivity main = main();
        ShopSupport.login();
        ProductDetailActivity rolls = product(main, "广式蛋卷");
        DialogShopConfirmBinding sheet = sheet(rolls, false);
        // With no spec chosen, 确定 starts disabled.
        assertFalse(sheet.tvConfirm.isEnabled());
        sheet.ivAdd.performClick();
        assertEquals("请选择规格", ShopSupport.toast());
        chip(sheet, "芝麻");
        // Tapping 芝麻 selects nothing, and 确定 stays disabled.
        assertEquals("", sheet.tvSelected.getText().toString());
        assertFalse(sheet.tvConfirm.isEnabled());
        chip(sheet, "原味");
        assertTrue(sheet.tvConfirm.isEnabled());
        // A second tap on the chosen chip deselects it and disables 确定 again.
        chip(sheet, "原味");
        assertFalse(sheet.tvConfirm.isEnabled());

        DialogShopConfirmBinding soldOut = sheet(product(main, "杏仁饼"), false);
        // A product with no stock shows 库存量: 0, and 确定 cannot be pressed.
        assertEquals("库存量: 0", soldOut.tvStockNum.getText().toString());
        assertFalse(soldOut.tvConfirm.isEnabled());

        DialogShopConfirmBinding boat = sheet(product(main, "珠江游船模型"), false);
        chip(boat, "小号");
        // Five taps raise the quantity from 1 to 6 under 小号.
        for (int n = 0; n < 5; n++) boat.ivAdd.performClick();
        assertEquals("6", boat.tvBugMount.getText().toString());
        chip(boat, "大号");
        // The quantity of 6 is kept when switching to 大号, so the next + would pass 大号's stock and
        // is refused.
        boat.ivAdd.performClick();
        assertEquals("库存不足", ShopSupport.toast());
        assertEquals("6", boat.tvBugMount.getText().toString());
        // Clears earlier toasts so the next check reads the toast from 确定 and not the one from +.
        ShadowToast.reset();
        Ui.click(boat.getRoot(), "确定");
        assertEquals("库存不足", ShopSupport.toast());
        // Passes through `waitFor` once before reading the cart, so a queued add request has had
        // its turn; the empty cart then shows nothing was added.
        ShopSupport.waitFor(() -> true);
        assertTrue(ShopSupport.cart().isEmpty());
    }

    /**
     * Opens the cart as a user would, through the market's cart entry, and returns the controller
     * so a test can drive lifecycle steps such as pause.
     */
    static ActivityController<ShoppingCarActivity> openCart(MainActivity main) {
        DataBindingUtil.<FragmentMarketBinding>getBinding(ShopBrowseTest.fragment(main, MarketFragment.class, null).getView())
                .shoppingCarRela.performClick();
        // Builds the cart screen from the intent `MainActivity` started, so the screen sees the
        // same extras; `getNextStartedActivity` also takes that intent off the queue.
        ActivityController<ShoppingCarActivity> c = Robolectric.buildActivity(ShoppingCarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        return c;
    }

    private static ShoppingCarBinding2 line(ShoppingCarActivity cart, int position) {
        // Returns the data binding of the cart row at that adapter position.
        RecyclerView list = ShopSupport.<ShoppingCarBinding>binding(cart).recyclerList.getmRecycler();
        return DataBindingUtil.getBinding(ShopSupport.row(list, position));
    }

    @Test
    public void manageCartAndCheckout() {
        MainActivity main = main();
        ShopSupport.login();
        // Keeps the id of the 陈皮话梅 cart line to match against the checkout below.
        String plums = ShopSupport.addToCart(ShopSupport.product("陈皮话梅").priceId, 2);
        ShopSupport.addToCart(ShopSupport.product("羊城明信片").priceId, 1);
        ShopSupport.addToCart(ShopSupport.product("凤凰卷").priceId, 1);
        ActivityController<ShoppingCarActivity> c = openCart(main);
        ShoppingCarActivity cart = c.get();
        ShoppingCarBinding b = ShopSupport.binding(cart);
        // Three cart lines give 4 adapter items, one more than the lines; the order tests wait for
        // lines + 1 in the same way.
        ShopSupport.waitFor(() -> b.recyclerList.getmRecycler().getAdapter().getItemCount() == 4);
        // Rows are newest first: 凤凰卷, added last, is at 0 and 陈皮话梅, added first, is at 2.
        assertEquals("凤凰卷", line(cart, 0).titleText.getText().toString());
        assertEquals("陈皮话梅", line(cart, 2).titleText.getText().toString());

        Ui.click(cart, "结算");
        // Checkout with nothing ticked is refused with a toast.
        assertEquals("您还没有选择宝贝哦", ShopSupport.toast());
        line(cart, 2).selectCheckBox.performClick();
        // Ticking 陈皮话梅 at quantity 2 gives 30.0, so one unit costs 15.0; + makes 3 × 15.0 = 45.0.
        assertEquals("30.0", b.tvTotalPrice.getText().toString());
        line(cart, 2).addImage.performClick();
        assertEquals("45.0", b.tvTotalPrice.getText().toString());
        // The row's count changes only after the quantity change has gone through, so the test
        // waits for it.
        ShopSupport.waitFor(() -> "3".equals(line(cart, 2).countText.getText().toString()));
        line(cart, 0).selectCheckBox.performClick();
        // Ticking 凤凰卷 at quantity 1 adds 28.0, giving 73.0.
        assertEquals("73.0", b.tvTotalPrice.getText().toString());

        // Long press deletes a ticked line after the confirmation: gone from the list, the total and the checkout.
        line(cart, 0).getRoot().performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the delete in the dialog the long press opened.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShopSupport.waitFor(() -> b.recyclerList.getmRecycler().getAdapter().getItemCount() == 3);
        // Deleting the ticked 凤凰卷 takes its 28.0 off, leaving 45.0, and the backend cart drops to
        // 2 lines.
        assertEquals("45.0", b.tvTotalPrice.getText().toString());
        assertEquals(2, ShopSupport.cart().size());

        Ui.click(cart, "结算");
        // Checkout now sends only the ticked 陈皮话梅 line, with the quantity 3 set on screen.
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        List<ShopOrderProductModel> models = next.getParcelableArrayListExtra("shopCart_and_product_model");
        assertEquals(1, models.size());
        assertEquals(plums, models.get(0).shopId);
        assertEquals(3, models.get(0).quantity);
        // Leaving the cart saves the quantities.
        c.pause();
        // Pausing the cart screen writes the quantities back; `cart()` lists newest first, so
        // after the delete 陈皮话梅 is at index 1.
        ShopSupport.waitFor(() -> ShopSupport.cart().get(1).num == 3);
    }

    /** Select all skips lines over stock (naming them) and the total follows ticks, ± and untick all. */
    @Test
    public void selectAllSkipsInvalidLinesAndTotals() {
        MainActivity main = main();
        // Keeps the first user's id so the test can switch back after the second login.
        String buyer = ShopSupport.login();
        ShopSupport.addToCart(ShopSupport.product("增城迟菜心礼盒").priceId, 3);
        ShopSupport.addToCart(ShopSupport.product("陈皮话梅").priceId, 1);
        ShopSupport.addToCart(ShopSupport.product("羊城明信片").priceId, 2);
        // Someone else buys one of the three boxes.
        ShopSupport.login();
        // The second user's order takes one box through a fresh cart line, so this user's line of
        // 3 boxes now exceeds what is left.
        CreateShopOrderQuery order = new CreateShopOrderQuery();
        order.cusId = UserPreference.getInstance().getUserId();
        order.cartIds = ShopSupport.addToCart(ShopSupport.product("增城迟菜心礼盒").priceId, 1);
        order.logisticsType = 1;
        order.source = 3;
        String other = TestBackend.call("cusOrder/coupon/createOrder", order, CreateShopOrderResponse.class).orderId;
        // Switches the stored user id back so the cart screen loads the first user's lines.
        UserPreference.getInstance().edit().setUserId(buyer).apply();

        ShoppingCarActivity cart = openCart(main).get();
        ShoppingCarBinding b = ShopSupport.binding(cart);
        ShopSupport.waitFor(() -> b.recyclerList.getmRecycler().getAdapter().getItemCount() == 4);
        Ui.click(cart, "全选");
        // Select all names the box line as invalid and leaves it unticked.
        assertEquals("增城迟菜心礼盒库存不足或已失效", ShopSupport.toast());
        // The two valid lines give 2 × 29.0 for 羊城明信片 plus 1 × 15.0 for 陈皮话梅 = 73.0.
        assertEquals("73.0", b.tvTotalPrice.getText().toString());
        assertFalse(line(cart, 2).selectCheckBox.isChecked());
        assertTrue(line(cart, 0).selectCheckBox.isChecked());
        line(cart, 0).minusImage.performClick();
        // − takes 羊城明信片 from 2 to 1, giving 29.0 + 15.0 = 44.0.
        assertEquals("44.0", b.tvTotalPrice.getText().toString());
        line(cart, 1).selectCheckBox.performClick();
        // Unticking 陈皮话梅 leaves 29.0 and clears the select-all box.
        assertEquals("29.0", b.tvTotalPrice.getText().toString());
        assertFalse(b.cbSelectAll.isChecked());
        // The first tap ticks every valid line and the second unticks them all, so the total drops
        // to 0.0.
        Ui.click(cart, "全选");
        Ui.click(cart, "全选");
        assertEquals("0.0", b.tvTotalPrice.getText().toString());

        com.alnevex.zjy.alliance.api.request.shopping.CancelOrderQuery cancel =
                new com.alnevex.zjy.alliance.api.request.shopping.CancelOrderQuery();
        // Cancels the other user's order so its box goes back to stock.
        cancel.orderId = other;
        TestBackend.call("cusOrder/cancelOrder", cancel, Object.class);
    }
}
