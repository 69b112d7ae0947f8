/*
 * Wraps the activity_personal_info layout, a LinearLayout root whose only id-mapped child is the
 * toolbar view, and exposes that child through layoutToolbar. Construction maps two slots, clears
 * the root's tag and marks the binding dirty. The rebind path only resets the dirty flags, because
 * the layout binds no values.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;

public class ActivityPersonalInfoBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root, so the toolbar id takes slot 1 and the array needs 2 entries.
    sViewsWithIds.put(R.id.layout_toolbar, 1);
  }
  /**
   * Typed as a plain View, so callers cast it themselves if they need a specific widget.
   */
  @Nullable
  public final View layoutToolbar;
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivityPersonalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.layoutToolbar = (View) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // rootLayout is the view found at slot 0. Its tag is cleared here, and setRootTag then records
    // this binding on the root.
    this.rootLayout.setTag(null);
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
      // Zeroing the flags under the lock is the whole rebind, since no view values are set.
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The tag check ties the view to this layout; a mismatch throws with the tag found.
    if (!"layout/activity_personal_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPersonalInfoBinding(bindingComponent, view);
  }
}
