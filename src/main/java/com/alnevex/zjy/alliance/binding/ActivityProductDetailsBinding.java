/*
 * Binds the activity_product_details layout: a collapsing app bar with an ad pager and price
 * texts, a toolbar, two tab headers with underline views over a ViewPager, and a bottom bar for
 * sharing, the cart and buying. The constructor resolves thirty slots with one mapBindings walk.
 * Slots 1 and 2 are two tagged TextViews without ids, and they are the only views the rebind step
 * touches, applying an icon font to each. invalidateAll sets the lone dirty bit and requests a
 * rebind, and executeBindings consumes that bit under the lock before doing the work.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;
import com.alnevex.zjy.alliance.widget.adrollpager.RollPagerView;

public class ActivityProductDetailsBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 and 2 are taken by views found through their binding tags, so the id-mapped views
    // begin at 3. The highest slot, 29, gives the array size of 30.
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.collapsingToolbar, 4);
    sViewsWithIds.put(R.id.roll_ad, 5);
    sViewsWithIds.put(R.id.tv_description, 6);
    sViewsWithIds.put(R.id.tv_price, 7);
    sViewsWithIds.put(R.id.tv_price_old, 8);
    sViewsWithIds.put(R.id.tv_postage, 9);
    sViewsWithIds.put(R.id.tv_sales, 10);
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.toolbar_title, 12);
    sViewsWithIds.put(R.id.toolbar_iv, 13);
    sViewsWithIds.put(R.id.layout_indicator, 14);
    sViewsWithIds.put(R.id.introduce_tab_linear, 15);
    sViewsWithIds.put(R.id.introduce_tab_tv, 16);
    sViewsWithIds.put(R.id.introduce_tab_line, 17);
    sViewsWithIds.put(R.id.comment_tab_linear, 18);
    sViewsWithIds.put(R.id.comment_tab_tv, 19);
    sViewsWithIds.put(R.id.comment_number_tab_tv, 20);
    sViewsWithIds.put(R.id.comment_tab_line, 21);
    sViewsWithIds.put(R.id.viewpager, 22);
    sViewsWithIds.put(R.id.layout_buy, 23);
    sViewsWithIds.put(R.id.layout_share, 24);
    sViewsWithIds.put(R.id.layout_buy_car, 25);
    sViewsWithIds.put(R.id.iv_shop_car, 26);
    sViewsWithIds.put(R.id.tv_car_goods_numbers, 27);
    sViewsWithIds.put(R.id.tv_add_buy_car, 28);
    sViewsWithIds.put(R.id.tv_buy_now, 29);
  }
  @NonNull
  public final AppBarLayout appbar;
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull
  public final TextView commentNumberTabTv;
  /**
   * Found through its binding tag at slot 2 rather than by id; executeBindings gives it the icon
   * font.
   */
  @NonNull
  public final TextView titleText;
  @NonNull
  public final View commentTabLine;
  @NonNull
  public final RelativeLayout commentTabLinear;
  @NonNull
  public final TextView commentTabTv;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  /**
   * Slot 1, reached by tag like titleText. Both get the icon font on each full rebind.
   */
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final View introduceTabLine;
  @NonNull
  public final RelativeLayout introduceTabLinear;
  @NonNull
  public final TextView introduceTabTv;
  @NonNull
  public final ImageView ivShopCar;
  @NonNull
  public final LinearLayout layoutBuy;
  @NonNull
  public final FrameLayout layoutBuyCar;
  @NonNull
  public final LinearLayout layoutIndicator;
  @NonNull
  public final LinearLayout layoutShare;
  @NonNull
  public final RollPagerView rollAd;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ImageView toolbarIv;
  @NonNull
  public final TextView toolbarTitle;
  @NonNull
  public final TextView tvAddBuyCar;
  @NonNull
  public final TextView tvBuyNow;
  @NonNull
  public final TextView tvCarGoodsNumbers;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvPostage;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvPriceOld;
  @NonNull
  public final TextView tvSales;
  @NonNull
  public final ViewPager viewPager;

  /**
   * All bits are set, so the binding reports pending until the constructor's invalidateAll narrows
   * the value to 0x1 and a rebind clears it.
   */
  private long mDirtyFlags = -1L;

  public ActivityProductDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // One walk of the view tree fills every slot before any field is assigned, so each cast below
    // only reads the array.
    final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
    this.appbar = (AppBarLayout) bindings[3];
    this.collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
    this.commentNumberTabTv = (TextView) bindings[20];
    this.titleText = (TextView) bindings[2];
    // Only the views located by tag, the root included, have their tags cleared here.
    this.titleText.setTag(null);
    this.commentTabLine = (View) bindings[21];
    this.commentTabLinear = (RelativeLayout) bindings[18];
    this.commentTabTv = (TextView) bindings[19];
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.subtitleText = (TextView) bindings[1];
    this.subtitleText.setTag(null);
    this.introduceTabLine = (View) bindings[17];
    this.introduceTabLinear = (RelativeLayout) bindings[15];
    this.introduceTabTv = (TextView) bindings[16];
    this.ivShopCar = (ImageView) bindings[26];
    this.layoutBuy = (LinearLayout) bindings[23];
    this.layoutBuyCar = (FrameLayout) bindings[25];
    this.layoutIndicator = (LinearLayout) bindings[14];
    this.layoutShare = (LinearLayout) bindings[24];
    this.rollAd = (RollPagerView) bindings[5];
    this.toolbar = (Toolbar) bindings[11];
    this.toolbarIv = (ImageView) bindings[13];
    this.toolbarTitle = (TextView) bindings[12];
    this.tvAddBuyCar = (TextView) bindings[28];
    this.tvBuyNow = (TextView) bindings[29];
    this.tvCarGoodsNumbers = (TextView) bindings[27];
    this.tvDescription = (TextView) bindings[6];
    this.tvPostage = (TextView) bindings[9];
    this.tvPrice = (TextView) bindings[7];
    this.tvPriceOld = (TextView) bindings[8];
    this.tvSales = (TextView) bindings[10];
    this.viewPager = (ViewPager) bindings[22];
    setRootTag(root);
    // Sets the dirty bit, so the icon font is applied on the first rebind even if nothing else
    // invalidates the binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // This layout declares no variables.
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed under the lock shared with invalidateAll, so a concurrent
    // invalidation is kept for the next pass rather than wiped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With the bit clear, the font calls are skipped.
    if ((dirtyFlags & 0x1L) != 0) {
      IconFontHelper.applyIconFont(this.titleText, true);
      IconFontHelper.applyIconFont(this.subtitleText, true);
    }
  }
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged for this layout is accepted; any other tag throws with its value in the
    // message.
    if (!"layout/activity_product_details_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityProductDetailsBinding(bindingComponent, view);
  }
}
