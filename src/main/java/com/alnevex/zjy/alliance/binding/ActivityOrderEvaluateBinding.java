/*
 * Binds the activity_order_evaluate layout: a rating bar, five rating-label texts, a comment
 * field, an image grid and a confirm button, plus an included order-item layout that carries its
 * own binding. mapBindings creates that nested binding from the include table, and the constructor
 * registers it with setContainedBinding. From then on this binding drives it: invalidateAll,
 * hasPendingBindings and executeBindings each pass through to it. So the outer binding is pending
 * while either side is dirty, and the inner one rebinds whenever the outer does.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.FullGridView;

public class ActivityOrderEvaluateBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 13 matches the bindings array size.
    sIncludes = new IncludedLayouts(13);
    // Slot 1, the container LinearLayout, is declared to include view_order_item_layout, and the
    // binding object for that include is placed in slot 2.
    sIncludes.setIncludes(1, new String[] {"view_order_item_layout"}, new int[] {2}, new int[] {R.layout.view_order_item_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frame_layout, 3);
    sViewsWithIds.put(R.id.rb_evaluate, 4);
    sViewsWithIds.put(R.id.tv_poor, 5);
    sViewsWithIds.put(R.id.tv_dissatisfied, 6);
    sViewsWithIds.put(R.id.tv_commonly, 7);
    sViewsWithIds.put(R.id.tv_satisfied, 8);
    sViewsWithIds.put(R.id.tv_awesome, 9);
    sViewsWithIds.put(R.id.et_evaluate_content, 10);
    sViewsWithIds.put(R.id.gv_images, 11);
    sViewsWithIds.put(R.id.btn_confirm, 12);
  }
  @NonNull
  public final TextView btnConfirm;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final EditText etEvaluateContent;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final FullGridView gvImages;
  @NonNull
  public final LinearLayout containerLayout;
  @Nullable
  private final ViewOrderItemLayoutBinding viewOrderItem;
  @NonNull
  public final AppCompatRatingBar rbEvaluate;
  @NonNull
  public final TextView tvAwesome;
  @NonNull
  public final TextView tvCommonly;
  @NonNull
  public final TextView tvDissatisfied;
  @NonNull
  public final TextView tvPoor;
  @NonNull
  public final TextView tvSatisfied;

  private long mDirtyFlags = -1L;

  public ActivityOrderEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.btnConfirm = (TextView) bindings[12];
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.etEvaluateContent = (EditText) bindings[10];
    this.frameLayout = (FrameLayout) bindings[3];
    this.gvImages = (FullGridView) bindings[11];
    this.containerLayout = (LinearLayout) bindings[1];
    this.containerLayout.setTag(null);
    this.viewOrderItem = (ViewOrderItemLayoutBinding) bindings[2];
    // Registering the included binding ties it to this one, so its rebinds run through
    // executeBindingsOn below rather than on their own.
    setContainedBinding(this.viewOrderItem);
    this.rbEvaluate = (AppCompatRatingBar) bindings[4];
    this.tvAwesome = (TextView) bindings[9];
    this.tvCommonly = (TextView) bindings[7];
    this.tvDissatisfied = (TextView) bindings[6];
    this.tvPoor = (TextView) bindings[5];
    this.tvSatisfied = (TextView) bindings[8];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the child too means the included order item is redone in the same pass as this
    // layout.
    viewOrderItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The outer flags alone would miss work queued only in the included layout.
    if (viewOrderItem.hasPendingBindings()) {
      return true;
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
      dirtyFlags = mDirtyFlags;
      // The copied flags go unused, because this layout has no expressions of its own; zeroing the
      // field is what ends its pending state.
      mDirtyFlags = 0;
    }
    // This runs regardless of dirtyFlags. The child decides from its own flags what to redo.
    executeBindingsOn(viewOrderItem);
  }
  @NonNull
  public static ActivityOrderEvaluateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this layout's tag; otherwise a RuntimeException is thrown before the
    // nested binding is touched.
    if (!"layout/activity_order_evaluate_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityOrderEvaluateBinding(bindingComponent, view);
  }
}
