/*
 * Maps the activity_refund_result layout into fields for its root, a frame, a result image and two
 * result texts, so callers can fill them directly. The class binds no expressions. executeBindings
 * only clears the dirty flags that invalidateAll sets, and hasPendingBindings reports whether that
 * clearing has happened yet.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

public class ActivityRefundResultBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids occupy slots 1 to 4 with the root at 0, matching the array size 5 passed to mapBindings.
    sViewsWithIds.put(R.id.frame_layout, 1);
    sViewsWithIds.put(R.id.iv_result, 2);
    sViewsWithIds.put(R.id.tv_result, 3);
    sViewsWithIds.put(R.id.tv_result_tip, 4);
  }
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final ImageView ivResult;
  @NonNull
  public final TextView tvResult;
  @NonNull
  public final TextView tvResultTip;

  /**
   * All bits are set, so the binding reports pending from the start; the constructor then narrows
   * the value to the single 0x1 bit.
   */
  private long mDirtyFlags = -1L;

  public ActivityRefundResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    // The root was found as slot 0, so its tag is released before setRootTag stores this binding
    // on it.
    this.coordinatorLayout.setTag(null);
    this.frameLayout = (FrameLayout) bindings[1];
    this.ivResult = (ImageView) bindings[2];
    this.tvResult = (TextView) bindings[3];
    this.tvResultTip = (TextView) bindings[4];
    setRootTag(root);
    // This leaves one dirty bit set and a rebind requested, so hasPendingBindings stays true until
    // the runtime runs executeBindings.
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
    synchronized (this) {
      // The read value is not used further; zeroing the field is what ends the pending state.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityRefundResultBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A root without this layout's tag, or with none, throws a RuntimeException showing the tag
    // found.
    if (!"layout/activity_refund_result_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityRefundResultBinding(bindingComponent, view);
  }
}
