/*
 * Gives typed references to the five views of the activity_my_ticket layout: a CoordinatorLayout
 * root holding a frame, a content LinearLayout, a TabLayout and a ViewPager. bind checks the root
 * view's tag, and the constructor then walks the tree once through mapBindings to fill the fields.
 * The dirty-flag methods let the data binding runtime schedule and run rebinds. Here a rebind only
 * clears the flag, since the layout binds no expressions.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;

public class ActivityMyTicketBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to the slot of the bindings array that mapBindings fills with that view. Slot 0
    // is kept for the root, so the ids take slots 1 to 4.
    sViewsWithIds.put(R.id.frame_layout, 1);
    sViewsWithIds.put(R.id.lny_content, 2);
    sViewsWithIds.put(R.id.tab_ticket_type, 3);
    sViewsWithIds.put(R.id.vp_content, 4);
  }
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final LinearLayout lnyContent;
  @NonNull
  public final TabLayout tabTicketType;
  @NonNull
  public final ViewPager vpContent;

  /**
   * All bits are set, so hasPendingBindings reports true from the start; the constructor's
   * invalidateAll then narrows the value to the single 0x1 bit.
   */
  private long mDirtyFlags = -1L;

  public ActivityMyTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 5 is the array size: the root plus the four ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.frameLayout = (FrameLayout) bindings[1];
    this.lnyContent = (LinearLayout) bindings[2];
    this.tabTicketType = (TabLayout) bindings[3];
    this.vpContent = (ViewPager) bindings[4];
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityMyTicketBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The tag on the root is how the view is matched to this layout. Any other tag, null included,
    // throws before any field is cast.
    if (!"layout/activity_my_ticket_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMyTicketBinding(bindingComponent, view);
  }
}
