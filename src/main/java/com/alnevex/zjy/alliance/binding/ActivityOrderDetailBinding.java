/*
 * Holds references to the views of the activity_order_detail layout and, on each full rebind,
 * applies an icon font to the order status text. The constructor fills twenty-three slots through
 * mapBindings in one walk of the view tree. It clears the tags on the root and on that status
 * view, then marks the binding dirty. invalidateAll sets the single dirty bit and asks the runtime
 * for a rebind. executeBindings later swaps the bits out under the lock and acts on them, so
 * several invalidations before one rebind still give a single icon-font pass.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class ActivityOrderDetailBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots start at 2 because slot 0 holds the root and slot 1 holds the tagged status view,
    // which has no id entry here. 22 is the highest slot, hence the array size of 23 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.frame_layout, 2);
    sViewsWithIds.put(R.id.status, 3);
    sViewsWithIds.put(R.id.item_layout, 4);
    sViewsWithIds.put(R.id.logisticsType, 5);
    sViewsWithIds.put(R.id.expressage, 6);
    sViewsWithIds.put(R.id.name, 7);
    sViewsWithIds.put(R.id.tel, 8);
    sViewsWithIds.put(R.id.location, 9);
    sViewsWithIds.put(R.id.coupon_layout, 10);
    sViewsWithIds.put(R.id.coupon_tv, 11);
    sViewsWithIds.put(R.id.integral_layout, 12);
    sViewsWithIds.put(R.id.integral_tv, 13);
    sViewsWithIds.put(R.id.cost, 14);
    sViewsWithIds.put(R.id.cost_tv, 15);
    sViewsWithIds.put(R.id.order_id, 16);
    sViewsWithIds.put(R.id.order_time, 17);
    sViewsWithIds.put(R.id.status_layout, 18);
    sViewsWithIds.put(R.id.cancel_order, 19);
    sViewsWithIds.put(R.id.pay_now, 20);
    sViewsWithIds.put(R.id.watch_package, 21);
    sViewsWithIds.put(R.id.confirm_package, 22);
  }
  @NonNull
  public final TextView cancelOrder;
  @NonNull
  public final TextView confirmPackage;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final RelativeLayout costLayout;
  @NonNull
  public final TextView costTv;
  @NonNull
  public final RelativeLayout couponLayout;
  @NonNull
  public final TextView couponTv;
  @NonNull
  public final LinearLayout expressage;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final RelativeLayout integralLayout;
  @NonNull
  public final TextView integralTv;
  @NonNull
  public final LinearLayout itemLayout;
  @NonNull
  public final TextView location;
  @NonNull
  public final TextView logisticsType;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView orderId;
  @NonNull
  public final TextView orderTime;
  @NonNull
  public final TextView payNow;
  @NonNull
  public final TextView status;
  @NonNull
  public final RelativeLayout statusLayout;
  @NonNull
  public final TextView tel;
  @NonNull
  public final TextView watchPackage;
  /**
   * This field is private and has no id entry. mapBindings reaches the view through its binding
   * tag at slot 1, and only executeBindings uses it.
   */
  @NonNull
  private final TextView orderStatus;

  /**
   * All bits are set, so the binding counts as pending before the constructor's invalidateAll
   * narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
    this.cancelOrder = (TextView) bindings[19];
    this.confirmPackage = (TextView) bindings[22];
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    // The root was located as slot 0. Setting its tag to null releases the tag once mapping is
    // done, before setRootTag records this binding on the view.
    this.coordinatorLayout.setTag(null);
    this.costLayout = (RelativeLayout) bindings[14];
    this.costTv = (TextView) bindings[15];
    this.couponLayout = (RelativeLayout) bindings[10];
    this.couponTv = (TextView) bindings[11];
    this.expressage = (LinearLayout) bindings[6];
    this.frameLayout = (FrameLayout) bindings[2];
    this.integralLayout = (RelativeLayout) bindings[12];
    this.integralTv = (TextView) bindings[13];
    this.itemLayout = (LinearLayout) bindings[4];
    this.location = (TextView) bindings[9];
    this.logisticsType = (TextView) bindings[5];
    this.orderStatus = (TextView) bindings[1];
    // Like the root, this view was found by its tag, so the tag is cleared after the lookup.
    this.orderStatus.setTag(null);
    this.name = (TextView) bindings[7];
    this.orderId = (TextView) bindings[16];
    this.orderTime = (TextView) bindings[17];
    this.payNow = (TextView) bindings[20];
    this.status = (TextView) bindings[3];
    this.statusLayout = (RelativeLayout) bindings[18];
    this.tel = (TextView) bindings[8];
    this.watchPackage = (TextView) bindings[21];
    setRootTag(root);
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
    // The flags are copied and zeroed under the same lock that invalidateAll uses. An invalidation
    // arriving during the icon-font call therefore sets a fresh bit and gets its own rebind
    // instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x1 is the only bit invalidateAll sets, so this runs after construction and after every
    // invalidateAll. With the flags at 0, nothing is done.
    if ((dirtyFlags & 0x1L) != 0) {
      IconFontHelper.applyIconFont(this.orderStatus, true);
    }
  }
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A missing or different root tag throws a RuntimeException naming the tag found, before any
    // view is cast.
    if (!"layout/activity_order_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityOrderDetailBinding(bindingComponent, view);
  }
}
