/*
 * Binds the login screen's view tree to typed fields: the root, a container, a toolbar view, a
 * sign-in tab layout and a frame. The layout has no variables and no included layouts, so
 * executeBindings only clears the dirty flags that invalidateAll sets before it schedules the
 * pass.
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
import android.widget.LinearLayout;

public class LoginActivityBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long dirtyFlags = -1L;
  
  @NonNull
  public final FrameLayout frameLayout;
  
  /**
   * Filled from the tagged slot 1; this is a private field with no other use here.
   */
  @NonNull
  private final LinearLayout llContainer;
  
  @NonNull
  private final CoordinatorLayout rootLayout;
  
  @NonNull
  public final TabLayout tabLayoutSign;
  
  /**
   * Filled from slot 2, which is the toolbar id looked up in the static block below.
   */
  @Nullable
  public final View toolbarLayout;
  
  static {
    // Slot 0 is the root and slot 1 the tagged container, so these ids take slots 2 to 4, and
    // mapBindings is asked for 5 entries.
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.toolbar_layout, 2);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tablayout_sign, 3);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.frame_layout, 4);
  }
  
  public LoginActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
    this.frameLayout = (FrameLayout)bindings[4];
    this.rootLayout = (CoordinatorLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.llContainer = (LinearLayout)bindings[1];
    // Clears the lookup tag on the container once it has been mapped, just as for the root above.
    this.llContainer.setTag(null);
    this.tabLayoutSign = (TabLayout)bindings[3];
    this.toolbarLayout = (View)bindings[2];
    setRootTag(root);
    invalidateAll();
  }
  
  @NonNull
  public static LoginActivityBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view carrying any other tag, or none, is rejected with a RuntimeException that reports the
    // tag it found.
    if (!"layout/activity_login_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new LoginActivityBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      long dirtyFlags = this.dirtyFlags;
      // Zeroing the flags is the whole pass; after this, hasPendingBindings returns false until
      // the next invalidateAll.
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
      // Bit 1 marks the binding dirty so that the requested rebind has flags to clear.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
}
