/*
 * Robolectric tests for browsing the shop: the 商城 tab of MainActivity with its hot page and
 * category pages, product search with its history, and the product detail screen. Tests reach
 * views through data-binding objects, taken from fragment views or through ShopSupport.binding,
 * find nested fragments with fragment(), and wait for asynchronous loads with ShopSupport.waitFor
 * before asserting. Some expected values are read from the backend with ShopSupport.products;
 * others are fixed row counts per category that the tests assume. Login and cart state are set
 * through ShopSupport before screens are opened or resumed.
 */
package com.alnevex.zjy.alliance.shop;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.response.shopping.ProductInfoListResponse;
import com.alnevex.zjy.alliance.binding.ActivityCommoditySearchBinding;
import com.alnevex.zjy.alliance.binding.ActivityProductDetailsBinding;
import com.alnevex.zjy.alliance.binding.FragmentCommodityBinding;
import com.alnevex.zjy.alliance.binding.FragmentMarketBinding;
import com.alnevex.zjy.alliance.binding.FragmentShoppingBinding;
import com.alnevex.zjy.alliance.binding.ViewShoppingCommendBinding;
import com.alnevex.zjy.alliance.preference.SearchHistoryPreference;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.main.CommodityFragment;
import com.alnevex.zjy.alliance.view.main.CommoditySearchActivity;
import com.alnevex.zjy.alliance.view.main.HistoryItem;
import com.alnevex.zjy.alliance.view.main.MainActivity;
import com.alnevex.zjy.alliance.view.main.MarketFragment;
import com.alnevex.zjy.alliance.view.main.ShoppingFragment;
import com.alnevex.zjy.alliance.view.shopping.ProductDetailActivity;
import com.alnevex.zjy.alliance.view.shopping.ShoppingCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing: the market tab, the hot page, a category, search, a product. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    /** MainActivity with the 商城 tab chosen as the user taps it. */
    static ActivityController<MainActivity> openMarket() {
        TestBackend.get();
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before the 商城 tab is tapped.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.click(c.get(), "商城");
        ShopSupport.waitFor(() -> true);
        return c;
    }

    /**
     * Breadth-first search: each fragment's children are appended to the same list while it is
     * walked by index, so nested fragments are reached too. A null cateId matches the first
     * fragment of the type; otherwise the "cateId" argument must match. For example, looking for
     * CommodityFragment with "2" walks past MarketFragment into its child pages. The search fails
     * with an AssertionError if nothing matches.
     */
    static <F extends Fragment> F fragment(MainActivity main, Class<F> type, String cateId) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            all.addAll(f.getChildFragmentManager().getFragments());
            if (type.isInstance(f) && (cateId == null || cateId.equals(f.getArguments().getString("cateId")))) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + cateId);
    }

    /**
     * The cast holds only while the list shows products; in the search screen the same list can
     * hold HistoryItem rows instead.
     */
    private static List<ProductInfoListResponse.ListBean> rows(ListView list) {
        List<ProductInfoListResponse.ListBean> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add((ProductInfoListResponse.ListBean) list.getAdapter().getItem(i));
        }
        return out;
    }

    private static void tapRow(ListView list, int position) {
        // The row view is built from the adapter and the position is also passed as the id, as a
        // real tap on that row would do.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void marketTabCategoriesAndCartCount() {
        // A logged-out user has no cart, so the badge is expected to be hidden.
        ShopSupport.logout();
        ActivityController<MainActivity> c = openMarket();
        MainActivity main = c.get();
        FragmentMarketBinding b = DataBindingUtil.getBinding(fragment(main, MarketFragment.class, null).getView());
        assertEquals(View.GONE, b.shoppingCarNum.getVisibility());
        b.shoppingCarRela.performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Backing out of the login opens no cart.
        shadowOf(main).receiveResult(login, android.app.Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        b.shoppingCarRela.performClick();
        login = shadowOf(main).getNextStartedActivity();

        // Back from logging in (a user with one cart line): the cart opens and the badge shows the count.
        ShopSupport.login();
        shadowOf(main).receiveResult(login, android.app.Activity.RESULT_OK, null);
        assertEquals(ShoppingCarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // One product is added with quantity 2.
        ShopSupport.addToCart(ShopSupport.products("1", null).get(0).priceId, 2);
        // Pause and resume make the tab fetch the cart count again.
        c.pause().resume();
        ShopSupport.waitFor(() -> b.shoppingCarNum.getVisibility() == View.VISIBLE);
        // The badge reads 1 even though quantity 2 was just added.
        assertEquals("1", b.shoppingCarNum.getText().toString());
        b.shoppingCarRela.performClick();
        assertEquals(ShoppingCarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Ui.click(main, "纪念品");
        // 纪念品 is page 2 of the pager, the category whose cateId is "2".
        assertEquals(2, b.tabFrameLayout.getCurrentItem());
        assertTrue(b.souvenirTabTv.isSelected());
        assertFalse(b.hotTabTv.isSelected());
        ListView list = DataBindingUtil.<FragmentCommodityBinding>getBinding(
                fragment(main, CommodityFragment.class, "2").getView()).list.getmRecycler();
        ShopSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("珠江游船模型", rows(list).get(0).productName);
    }

    @Test
    public void hotPageBannerDiscountsAndRecommendations() {
        MainActivity main = openMarket().get();
        FragmentShoppingBinding b = DataBindingUtil.getBinding(fragment(main, ShoppingFragment.class, null).getView());
        ShopSupport.waitFor(() -> b.commendLinear.getChildCount() > 0);
        List<ProductInfoListResponse.ListBean> hot = ShopSupport.products("4", null);
        // The hot category supplies six products: three fill the discount slots and three go to
        // the recommendation rows.
        assertEquals(6, hot.size());
        assertEquals(hot.get(0).productName, b.discountOneTitleText.getText().toString());
        // The old price is shown as "平时价：¥" plus the cost price and drawn with a strike-through
        // flag.
        assertEquals("平时价：¥" + hot.get(2).costPrice, b.discountThreeOldCostText.getText().toString());
        assertTrue((b.discountThreeOldCostText.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(String.valueOf(hot.get(1).salesPrice), b.discountTwoNewCostText.getText().toString());
        // Six products: three discount slots, then rows (3,4) and (5, empty).
        assertEquals(2, b.commendLinear.getChildCount());
        // The second recommendation row holds product 5 in its first slot; the second slot has no
        // product and stays INVISIBLE so the row keeps its layout.
        ViewShoppingCommendBinding row2 = DataBindingUtil.getBinding(b.commendLinear.getChildAt(1));
        assertEquals(hot.get(5).productName, row2.commendOneTitleTv.getText().toString());
        assertEquals(View.INVISIBLE, row2.commendTwoLayout.getVisibility());

        // The 抢购 inside the first discount slot opens that product, passing both its price_id and
        // its product_id.
        Ui.click(b.discountOneLinear, "抢购");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(hot.get(0).priceId, next.getStringExtra("price_id"));
        assertEquals(hot.get(0).productId, next.getStringExtra("product_id"));
    }

    @Test
    public void categoryListOpensProduct() {
        MainActivity main = openMarket().get();
        Ui.click(main, "特产");
        ListView list = DataBindingUtil.<FragmentCommodityBinding>getBinding(
                fragment(main, CommodityFragment.class, "1").getView()).list.getmRecycler();
        ShopSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        tapRow(list, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rows(list).get(1).priceId, next.getStringExtra("price_id"));
    }

    /** Sort tabs cycle 1 (high to low) → 0 (low to high) → 2 (off); load more appends the next page until it is empty. */
    @Test
    public void categorySortCyclesAndPaging() {
        MainActivity main = openMarket().get();
        Ui.click(main, "其他");
        FragmentCommodityBinding b = DataBindingUtil.getBinding(fragment(main, CommodityFragment.class, "3").getView());
        ListView list = b.list.getmRecycler();
        // The first page of category "3" has 9 rows.
        ShopSupport.waitFor(() -> list.getAdapter().getCount() == 9);

        Ui.click(b.getRoot(), "销量");
        // The first tap sorts by sales, highest first, and selects the tab.
        ShopSupport.waitFor(() -> sorted(rows(list), true, true));
        assertTrue(b.saleTxtTv.isSelected());
        Ui.click(b.getRoot(), "销量");
        ShopSupport.waitFor(() -> sorted(rows(list), true, false));
        assertEquals("销量由低到高", b.saleTxtTv.getText().toString());
        // After the second tap the tab reads 销量由低到高, so the third tap must use that label; sorting
        // is then off, which the test detects by the known default order (杏仁饼 back at index 2).
        Ui.click(b.getRoot(), "销量由低到高");
        ShopSupport.waitFor(() -> "杏仁饼".equals(rows(list).get(2).productName));
        assertFalse(b.saleTxtTv.isSelected());
        assertEquals("销量由高到低", b.saleTxtTv.getText().toString());
        // The price tab starts with the label 价格由高到低; choosing it unselects the sales tab.
        Ui.click(b.getRoot(), "价格由高到低");
        ShopSupport.waitFor(() -> sorted(rows(list), false, true));
        assertTrue(b.priceTxtTv.isSelected());
        assertFalse(b.saleTxtTv.isSelected());

        // Scrolled to the bottom: page 2 brings the last 2 of 11, page 3 is empty and changes nothing.
        for (int n = 0; n < 2; n++) {
            // Simulates a scroll to the end: onScroll is told the last row is the only one visible
            // out of the full count, and the idle scroll state then starts the next page load.
            list.setSelection(list.getAdapter().getCount() - 1);
            shadowOf(list).getOnScrollListener().onScroll(list, list.getAdapter().getCount() - 1, 1, list.getAdapter().getCount());
            b.list.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // Both passes end at 11: the first adds the last 2 rows, and the second loads an empty
            // page and adds nothing.
            ShopSupport.waitFor(() -> list.getAdapter().getCount() == 11);
        }
        // Rows appended by paging must keep the price order.
        assertTrue(sorted(rows(list), false, true));
    }

    /**
     * Checks non-strict order by sales or price, so ties pass; for example sales 5, 5, 3 with
     * highFirst is sorted. Lists with fewer than two rows return false, so waitFor keeps polling
     * until the list has loaded.
     */
    private static boolean sorted(List<ProductInfoListResponse.ListBean> rows, boolean bySales, boolean highFirst) {
        for (int i = 1; i < rows.size(); i++) {
            double a = bySales ? rows.get(i - 1).saleNum : rows.get(i - 1).salesPrice;
            double b = bySales ? rows.get(i).saleNum : rows.get(i).salesPrice;
            if (highFirst ? a < b : a > b) return false;
        }
        return rows.size() > 1;
    }

    /** Search with its history rules: saved on pause, tapped to search again, cleared for good. */
    @Test
    public void searchWithHistory() {
        ShopSupport.logout();
        MainActivity main = openMarket().get();
        Ui.click(main, "搜索商品");
        ActivityController<CommoditySearchActivity> c = Robolectric.buildActivity(CommoditySearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ActivityCommoditySearchBinding b = ShopSupport.binding(c.get());
        // Logged out, the search screen's cart badge is not shown.
        assertFalse(b.shoppingCarNum.isShown());
        ListView list = b.conditionList.getmRecycler();
        b.search.setText("饼");
        // IME_ACTION_SEARCH starts the search as the keyboard's search key would.
        b.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, b.tabLinear.getVisibility());
        for (ProductInfoListResponse.ListBean row : rows(list)) assertTrue(row.productName.contains("饼"));
        Ui.click(c.get(), "价格");
        ShopSupport.waitFor(() -> sorted(rows(list), false, true));
        // The search word is saved to history when the screen pauses.
        c.pause();
        assertTrue(names(SearchHistoryPreference.getInstance().getSearchHistory()).contains("饼"));
        c.stop().destroy();

        // A new search screen lists the history; tapping an entry searches it.
        ActivityController<CommoditySearchActivity> c2 = Robolectric.buildActivity(CommoditySearchActivity.class).setup();
        ActivityCommoditySearchBinding b2 = ShopSupport.binding(c2.get());
        ListView list2 = b2.conditionList.getmRecycler();
        assertEquals(View.VISIBLE, b2.historyTitleLayout.getVisibility());
        // Stays -1 if 饼 is not in the history.
        int at = -1;
        for (int i = 0; i < list2.getAdapter().getCount(); i++) {
            if ("饼".equals(((HistoryItem) list2.getAdapter().getItem(i)).name)) at = i;
        }
        list2.performItemClick(list2.getAdapter().getView(at, null, list2), at, at);
        // The wait needs the first item to be a product, so that it passes only once results have
        // replaced the history rows.
        ShopSupport.waitFor(() -> list2.getAdapter().getCount() == 4
                && list2.getAdapter().getItem(0) instanceof ProductInfoListResponse.ListBean);
        assertEquals("饼", b2.search.getText().toString());

        // Back to history and clear it: gone from the screen and from the preference, also after a pause.
        b2.search.performClick();
        Ui.click(c2.get(), "清空");
        // Clearing empties the list right away and hides the history title.
        assertEquals(0, list2.getAdapter().getCount());
        assertEquals(View.GONE, b2.historyTitleLayout.getVisibility());
        c2.pause();
        // The history is still empty after the pause, so pausing does not save the cleared entries
        // again.
        assertTrue(SearchHistoryPreference.getInstance().getSearchHistory().isEmpty());
    }

    /** Search again on the results page, then back to history: a history row searches its word. */
    @Test
    public void searchTwiceThenTapHistory() {
        ShopSupport.logout();
        TestBackend.get();
        // The search screen is started directly, not through the 商城 tab.
        ActivityController<CommoditySearchActivity> c = Robolectric.buildActivity(CommoditySearchActivity.class).setup();
        ActivityCommoditySearchBinding b = ShopSupport.binding(c.get());
        ListView list = b.conditionList.getmRecycler();
        b.search.setText("饼");
        b.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        b.search.setText("蜜");
        b.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopSupport.waitFor(() -> list.getAdapter().getCount() > 0 && rows(list).get(0).productName.contains("蜜"));

        b.search.performClick();
        // In history view the sort tab row is GONE.
        assertEquals(View.GONE, b.tabLinear.getVisibility());
        int at = 0;
        while (!"饼".equals(((HistoryItem) list.getAdapter().getItem(at)).name)) at++;
        tapRow(list, at);
        ShopSupport.waitFor(() -> list.getAdapter().getCount() == 4 && rows(list).get(0).productName.contains("饼"));
        assertEquals("饼", b.search.getText().toString());
        // A history tap searches in place on the same screen and starts no new activity.
        assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
    }

    private static List<String> names(List<HistoryItem> items) {
        List<String> out = new ArrayList<>();
        for (HistoryItem h : items) out.add(h.name);
        return out;
    }

    @Test
    public void productDetailsAndTabs() {
        ShopSupport.logout();
        MainActivity main = openMarket().get();
        FragmentShoppingBinding hot = DataBindingUtil.getBinding(fragment(main, ShoppingFragment.class, null).getView());
        // The first discount title is filled only once the hot page has loaded, so the test waits
        // for it before tapping.
        ShopSupport.waitFor(() -> hot.discountOneTitleText.getText().length() > 0);
        hot.discountOneLinear.performClick();
        ProductDetailActivity detail = ShopSupport.follow(main, ProductDetailActivity.class);
        ActivityProductDetailsBinding b = ShopSupport.binding(detail);
        String name = hot.discountOneTitleText.getText().toString();
        ShopSupport.waitFor(() -> name.equals(b.tvDescription.getText().toString()));
        // The detail price is the hot page's price with a ¥ prefix.
        assertEquals("¥" + hot.discountOneNewCostText.getText(), b.tvPrice.getText().toString());
        assertTrue(b.tvPriceOld.getText().toString().startsWith("¥ "));
        // The sales line has the form 销量, a number, then 笔.
        assertTrue(b.tvSales.getText().toString().matches("销量\\d+笔"));
        WebView web = detail.findViewById(R.id.web_view);
        // The description is loaded with loadDataWithBaseURL, and its HTML carries the product
        // name as an h3 heading.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>" + name + "</h3>"));

        Ui.click(detail, "评价");
        // 评价 switches the pager to page 1 and selects that tab; 商品详情 switches back to page 0.
        assertEquals(1, b.viewPager.getCurrentItem());
        assertTrue(b.commentTabTv.isSelected());
        assertFalse(b.introduceTabTv.isSelected());
        Ui.click(detail, "商品详情");
        assertEquals(0, b.viewPager.getCurrentItem());
    }
}
