/*
 * Binds the main screen's view tree to four typed fields: the root, a frame, a content frame and a
 * tab layout. There are no variables and no included layouts, so executeBindings only clears the
 * dirty flags that invalidateAll sets when it schedules a pass.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class MainActivityBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Starts with every bit set; the constructor's invalidateAll resets it to 1.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  public final FrameLayout busFrameContent;
  
  @NonNull
  public final CoordinatorLayout rootLayout;
  
  @NonNull
  public final FrameLayout frameLayout;
  
  @NonNull
  public final TabLayout tabLayout;
  
  static {
    // Slot 0 is the root, so these three ids take slots 1 to 3, and mapBindings is asked for 4
    // entries.
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.frame_layout, 1);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.bus_frame_content, 2);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tabLayout, 3);
  }
  
  public MainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each cast below must match the view type at that slot, or construction fails with a
    // ClassCastException.
    Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds);
    this.busFrameContent = (FrameLayout)bindings[2];
    this.rootLayout = (CoordinatorLayout)bindings[0];
    // Clears the lookup tag once the root has been mapped.
    this.rootLayout.setTag(null);
    this.frameLayout = (FrameLayout)bindings[1];
    this.tabLayout = (TabLayout)bindings[3];
    setRootTag(root);
    invalidateAll();
  }
  
  @NonNull
  public static MainActivityBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged for this exact layout is accepted; any other tag, or a missing one,
    // throws a RuntimeException.
    if (!"layout/activity_main_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new MainActivityBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      long dirtyFlags = this.dirtyFlags;
      // Clearing the flags is all this pass does, and it makes hasPendingBindings return false.
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    } 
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
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 marks the binding dirty before requestRebind schedules the pass.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
}
