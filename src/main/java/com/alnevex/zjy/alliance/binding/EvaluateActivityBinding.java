/*
 * Binds the evaluation screen's view tree to typed fields and to an included ticket-detail header
 * binding; the layout declares no variables. The constructor maps every view through mapBindings,
 * clears the lookup tags on the root and footer, links the header binding, and calls
 * invalidateAll. None of this screen's own views receive bound values, so executeBindings only
 * clears the dirty flags and forwards the pass to the header binding. hasPendingBindings reports
 * work that is waiting either in this binding's flags or in the header binding.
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

import com.alnevex.zjy.alliance.widget.FullGridView;

public class EvaluateActivityBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts with every bit set, but the constructor's invalidateAll resets it to 1.
   */
  private long dirtyFlags = -1L;
  
  static {
    // Thirteen slots: 0 is the root, 1 the tagged footer, 2 the header layout included inside slot
    // 1, and 3 to 12 the views found by the ids below.
    includedLayouts = new IncludedLayouts(13);
    includedLayouts.setIncludes(1, new String[] { "layout_ticket_detail_head" }, new int[] { 2 }, new int[] { com.alnevex.zjy.alliance.R.layout.layout_ticket_detail_head });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.frame_layout, 3);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.rb_evaluate, 4);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_poor, 5);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_dissatisfied, 6);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_commonly, 7);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_satisfied, 8);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.tv_awesome, 9);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.et_evaluate_content, 10);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.gv_images, 11);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.btn_confirm, 12);
  }
  
  @NonNull
  public final TextView btnConfirm;
  
  @NonNull
  public final EditText etEvaluateContent;
  
  @NonNull
  public final FrameLayout frameLayout;
  
  @NonNull
  public final FullGridView gvImages;
  
  @NonNull
  public final LinearLayout llFooter;
  
  @NonNull
  public final CoordinatorLayout rootLayout;
  
  @NonNull
  public final AppCompatRatingBar rbEvaluate;
  
  /**
   * Filled from slot 2 of the mapped array and used directly by executeBindings,
   * hasPendingBindings and invalidateAll.
   */
  @Nullable
  private final LayoutTicketDetailHeadBinding ticketDetailHead;
  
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
  
  public EvaluateActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each cast below must match the view type the layout has at that slot; a mismatch fails with
    // a ClassCastException here.
    Object[] bindings = mapBindings(bindingComponent, root, 13, includedLayouts, sViewsWithIds);
    this.btnConfirm = (TextView)bindings[12];
    this.rootLayout = (CoordinatorLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.etEvaluateContent = (EditText)bindings[10];
    this.frameLayout = (FrameLayout)bindings[3];
    this.gvImages = (FullGridView)bindings[11];
    this.llFooter = (LinearLayout)bindings[1];
    this.llFooter.setTag(null);
    this.ticketDetailHead = (LayoutTicketDetailHeadBinding)bindings[2];
    // Makes this binding the container of the header binding, so the two rebind together.
    setContainedBinding(this.ticketDetailHead);
    this.rbEvaluate = (AppCompatRatingBar)bindings[4];
    this.tvAwesome = (TextView)bindings[9];
    this.tvCommonly = (TextView)bindings[7];
    this.tvDissatisfied = (TextView)bindings[6];
    this.tvPoor = (TextView)bindings[5];
    this.tvSatisfied = (TextView)bindings[8];
    // Keeps this binding on the root view so it can be retrieved from that view.
    setRootTag(root);
    invalidateAll();
  }
  
  @NonNull
  public static EvaluateActivityBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged for this exact layout is accepted; any other tag, or none at all, throws
    // a RuntimeException that includes the tag it found.
    if (!"layout/activity_evaluate_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new EvaluateActivityBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The value read here is not used; the useful effect is resetting the flags to 0 under the
      // lock, which makes hasPendingBindings false for this binding until the next invalidation.
      long dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // Runs the header binding's pending work as part of this pass.
    executeBindingsOn(this.ticketDetailHead);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    // Returns true when the header still has pending work, even if this binding's own flags are 0.
    if (this.ticketDetailHead.hasPendingBindings())
      return true; 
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
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag this binding sets.
      this.dirtyFlags = 1L;
    } 
    // Invalidates the header too, so the scheduled pass refreshes it as well.
    this.ticketDetailHead.invalidateAll();
    requestRebind();
  }
}
