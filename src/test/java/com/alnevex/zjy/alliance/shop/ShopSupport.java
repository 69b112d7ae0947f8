package com.alnevex.zjy.alliance.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.personal.Personal;
import com.alnevex.zjy.alliance.api.request.shopping.AddToShopCartQuery;
import com.alnevex.zjy.alliance.api.request.ticket.OrderPayingQuery;
import com.alnevex.zjy.alliance.api.request.shopping.CreateShopOrderQuery;
import com.alnevex.zjy.alliance.api.request.shopping.ShoppingDetailQuery;
import com.alnevex.zjy.alliance.api.response.shopping.CreateShopOrderResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingDetailResponse;
import com.alnevex.zjy.alliance.api.request.shopping.ProductInfoListQuery;
import com.alnevex.zjy.alliance.api.request.shopping.ShoppingCartListQuery;
import com.alnevex.zjy.alliance.api.response.shopping.AddToShopCartResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingCarListResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ProductInfoListResponse;
import com.alnevex.zjy.alliance.preference.UserPreference;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: a backend-created user stored as the app's login stores it, addresses, and screen lookups. */
final class ShopSupport {

    private ShopSupport() {
    }

    /** Registers a new user by SMS code (app/bind) and stores it as LoginPhoneFragment does; returns its id. */
    static String login() {
        return TestBackend.login().id;
    }

    static void logout() {
        UserPreference.getInstance().edit().setUserId("").apply();
    }

    /** Saves an address for the logged-in user with the app's own request (cusContact/save). */
    static void address(String linkman, boolean isDefault) {
        Personal.addAddress(linkman, "13800000000", "沿江西路1号", isDefault ? 1 : 0);
    }

    /** Starts the activity the last one asked for and returns it (set up to resumed). */
    static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        TestBackend.waitFor(condition);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The data binding of an activity's content view. */
    static <B extends ViewDataBinding> B binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** productInfo/list as the backend answers the hot page's query (page size 9, sorts left unset). */
    static List<ProductInfoListResponse.ListBean> products(String cateId, String key) {
        ProductInfoListQuery q = new ProductInfoListQuery();
        q.cateId = cateId;
        q.queryKey = key;
        q.pageSize = 9;
        return TestBackend.call("productInfo/list", q, ProductInfoListResponse.class).list;
    }

    /** Puts num of priceId into the logged-in user's cart (cusCart/save, as the spec sheet does); returns the line id. */
    static String addToCart(String priceId, int num) {
        AddToShopCartQuery q = new AddToShopCartQuery();
        q.cusId = UserPreference.getInstance().getUserId();
        q.priceId = priceId;
        q.num = String.valueOf(num);
        return TestBackend.call("cusCart/save", q, AddToShopCartResponse.class).cartId;
    }

    /** The logged-in user's cart lines as the backend stores them. */
    static List<ShoppingCarListResponse.ListBean> cart() {
        ShoppingCartListQuery q = new ShoppingCartListQuery();
        q.cusId = UserPreference.getInstance().getUserId();
        q.currentPage = "1";
        q.pageSize = "99";
        return TestBackend.call("cusCart/list", q, ShoppingCarListResponse.class).list;
    }

    /** An order of num × the product named key, made from a new cart line (pickup when contactId is null); returns its id. */
    static String order(String key, int num, String contactId) {
        CreateShopOrderQuery q = new CreateShopOrderQuery();
        q.cusId = UserPreference.getInstance().getUserId();
        q.cartIds = addToCart(product(key).priceId, num);
        q.logisticsType = contactId == null ? 1 : 2;
        q.contactId = contactId;
        q.source = 3;
        return TestBackend.call("cusOrder/coupon/createOrder", q, CreateShopOrderResponse.class).orderId;
    }

    /** Prepares the payment (cusOrder/appPaying) and posts the provider's notification: the order is paid. */
    static void pay(String orderId) {
        OrderPayingQuery q = new OrderPayingQuery();
        q.orderId = orderId;
        q.payType = 1;
        TestBackend.call("cusOrder/appPaying", q, Object.class);
        TestBackend.get().payNotify("shop", orderId);
    }

    /** The order as the backend stores it (cusOrder/detail). */
    static ShoppingDetailResponse stored(String orderId) {
        ShoppingDetailQuery q = new ShoppingDetailQuery();
        q.orderId = orderId;
        return TestBackend.call("cusOrder/detail", q, ShoppingDetailResponse.class);
    }

    /** The first product row whose name contains key (its cheapest price). */
    static ProductInfoListResponse.ListBean product(String key) {
        return products(null, key).get(0);
    }

    /** The item view at position of a RecyclerView, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A private field of the screen (to wait until a load the screen keeps to itself has arrived). */
    static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
