/*
 * Binds the exchange-code screen's view tree to five typed fields: the root, a frame, the code
 * input, its label and the submit button. The layout has no variables and no included layouts, so
 * executeBindings has nothing to apply and only clears the dirty flags that invalidateAll sets.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ExchangeShipTicketActivityBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts with every bit set, then the constructor's invalidateAll resets it to 1.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  public final Button buttonExchangeSubmit;
  
  @NonNull
  public final EditText edittextExchangeCode;
  
  @NonNull
  public final TextView labelExchangeCode;
  
  @NonNull
  public final CoordinatorLayout rootLayout;
  
  @NonNull
  public final FrameLayout frameLayout;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.frame_layout, 1);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.edittext_exchange_code, 2);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.label_exchange_code, 3);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.button_exchange_submit, 4);
  }
  
  public ExchangeShipTicketActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each cast below must match the view type that the layout has at that slot.
    Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
    this.buttonExchangeSubmit = (Button)bindings[4];
    this.rootLayout = (CoordinatorLayout)bindings[0];
    // Clears the lookup tag once the root has been mapped.
    this.rootLayout.setTag(null);
    this.edittextExchangeCode = (EditText)bindings[2];
    this.frameLayout = (FrameLayout)bindings[1];
    this.labelExchangeCode = (TextView)bindings[3];
    setRootTag(root);
    invalidateAll();
  }
  
  @NonNull
  public static ExchangeShipTicketActivityBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any view whose tag is not this layout's tag, including a view with no tag, causes a
    // RuntimeException that reports the tag it found.
    if (!"layout/activity_exchange_ship_ticket_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new ExchangeShipTicketActivityBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      long dirtyFlags = this.dirtyFlags;
      // Zeroing the flags is the whole pass, and it makes hasPendingBindings return false until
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
      // Bit 1 marks the binding dirty so that requestRebind leads to an executeBindings pass.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
}
