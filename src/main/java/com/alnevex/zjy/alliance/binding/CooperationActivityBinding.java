/*
 * Binds the cooperation screen's inflated view tree to typed view fields and to an included
 * green-button binding; the layout has no data variables. The constructor resolves every view
 * through mapBindings, clears the lookup tags, and calls invalidateAll, which schedules a rebind.
 * During that rebind, executeBindings applies the icon font to the footer text and then runs the
 * included binding. One synchronized long of dirty bits is the state shared by invalidateAll,
 * executeBindings and hasPendingBindings.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class CooperationActivityBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
   * pass runs.
   */
  private long dirtyFlags = -1L;
  
  static {
    // Eleven slots: 0 is the root, 1 the tagged footer text, 2 the button layout included inside
    // slot 0, and 3 to 10 the views found by the ids below.
    includedLayouts = new IncludedLayouts(11);
    includedLayouts.setIncludes(0, new String[] {"view_button_green"}, new int[] {2}, new int[] {com.alnevex.zjy.alliance.R.layout.view_button_green});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_rl, 3);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.ll_name, 4);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_type, 5);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.line_coo, 6);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_name, 7);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.et_name, 8);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_mail, 9);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.et_mail, 10);
  }
  
  @NonNull
  public final EditText etMail;
  
  @NonNull
  public final EditText etName;
  
  @NonNull
  public final RelativeLayout layoutRl;
  
  @NonNull
  public final View lineCoo;
  
  @NonNull
  public final LinearLayout llName;
  
  @NonNull
  private final LinearLayout rootLayout;
  
  @NonNull
  public final TextView tvFooter;
  
  @NonNull
  public final TextView tvMail;
  
  @NonNull
  public final TextView tvName;
  
  @NonNull
  public final TextView tvType;
  
  @Nullable
  public final ViewButtonGreenBinding viewButtonGreen;
  
  public CooperationActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // The returned array is indexed by the slot numbers from the static block, so each cast below
    // must match the view type at that slot in the layout.
    Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds);
    this.etMail = (EditText)bindings[10];
    this.etName = (EditText)bindings[8];
    this.viewButtonGreen = (ViewButtonGreenBinding)bindings[2];
    // Registers this binding as the container of the included one, so the two are linked for
    // rebinding.
    setContainedBinding(this.viewButtonGreen);
    this.layoutRl = (RelativeLayout)bindings[3];
    this.lineCoo = (View)bindings[6];
    this.llName = (LinearLayout)bindings[4];
    this.rootLayout = (LinearLayout)bindings[0];
    // The tag was only needed to locate this view during mapBindings, so it is cleared once the
    // view has been found.
    this.rootLayout.setTag(null);
    this.tvMail = (TextView)bindings[9];
    this.tvName = (TextView)bindings[7];
    this.tvType = (TextView)bindings[5];
    this.tvFooter = (TextView)bindings[1];
    this.tvFooter.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }
  
  @NonNull
  public static CooperationActivityBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag must name exactly this layout. A view with any other tag, or with no tag, is
    // rejected with a RuntimeException that reports the tag it found.
    if (!"layout/activity_cooperation_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new CooperationActivityBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and zeroed under the lock, so an invalidateAll that lands after this
      // point sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // Only bit 0x2 is tested. After invalidateAll the flags are 2, and 2 & 2 is non-zero, so the
    // footer gets the icon font; on a later pass with flags 0 this step is skipped.
    if ((dirtyFlags & 0x2L) != 0L)
      IconFontHelper.applyIconFont(this.tvFooter, true); 
    executeBindingsOn(this.viewButtonGreen);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the included button binding counts as pending for this screen too.
    if (this.viewButtonGreen.hasPendingBindings())
      return true; 
    return false;
  }

  // This layout declares no variables.
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  /**
   * No observed fields are handled here, so a change notification never marks this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    // Invalidates the included binding as well, so the scheduled pass refreshes both.
    this.viewButtonGreen.invalidateAll();
    requestRebind();
  }
}
