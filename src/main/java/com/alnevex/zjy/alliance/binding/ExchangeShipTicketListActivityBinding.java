/*
 * Binds the ship-ticket exchange list screen's view tree to typed fields, including a view stub
 * whose layout can be inflated later. The constructor maps twenty-two slots, clears the lookup
 * tags on the root and the three header texts, wraps the stub in a ViewStubProxy linked to this
 * binding, and calls invalidateAll. In the pass that follows, executeBindings applies the icon
 * font to the header texts when flag bit 1 is set and then runs the stub's binding. One
 * synchronized long of dirty bits is shared by invalidateAll, executeBindings and
 * hasPendingBindings.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.widget.ConditionListView;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class ExchangeShipTicketListActivityBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Starts with every bit set, but the constructor's invalidateAll resets it to 1.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  public final ImageView imagePriceFilter;
  
  @NonNull
  public final ImageView imageTimeFilter;
  
  @NonNull
  public final RelativeLayout layoutExchangeTicketDate;
  
  @NonNull
  public final LinearLayout layoutExchangeTicketDateNext;
  
  @NonNull
  public final LinearLayout layoutExchangeTicketDatePrev;
  
  @NonNull
  public final LinearLayout layoutExchangeTicketDateSelect;
  
  @NonNull
  public final RelativeLayout layoutExchangeTicketTitle;
  
  @NonNull
  public final LinearLayout layoutFilter;
  
  @NonNull
  public final RelativeLayout layoutPriceFilter;
  
  @NonNull
  public final RelativeLayout layoutSiteFilter;
  
  @NonNull
  public final RelativeLayout layoutTimeFilter;
  
  @NonNull
  public final ConditionListView listviewShipTicket;
  
  @NonNull
  public final CoordinatorLayout rootLayout;
  
  @NonNull
  public final FrameLayout frameLayout;
  
  @NonNull
  public final TextView tvHeader;
  
  @NonNull
  public final TextView tvExchangeTicketDate;
  
  @NonNull
  public final TextView tvPriceFilter;
  
  @NonNull
  public final TextView tvTimeFilter;
  
  /**
   * Private but still used, because executeBindings gives it the icon font.
   */
  @NonNull
  private final TextView tvHeaderEnd;
  
  @NonNull
  private final TextView tvHeaderStart;
  
  @NonNull
  public final View viewExchangeTicketDateLine;
  
  /**
   * Wraps the stub at slot 21 so that code can reach the stub's layout, and its binding, after the
   * stub is inflated.
   */
  @NonNull
  public final ViewStubProxy viewStubProxy;
  
  static {
    // Slots 0 to 3 are the tagged root and header texts; slots 4 to 21 come from these ids, giving
    // the 22 entries requested from mapBindings.
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.frame_layout, 4);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_ticket_title, 5);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_ticket_date, 6);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_ticket_date_prev, 7);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_ticket_date_select, 8);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.textview_exchange_ticket_date, 9);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_ticket_date_next, 10);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.view_exchange_ticket_date_line, 11);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.listview_ship_ticket, 12);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_filter, 13);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_site_filter, 14);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_time_filter, 15);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.textview_time_filter, 16);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.imageview_time_filter, 17);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_price_filter, 18);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.textview_price_filter, 19);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.imageview_price_filter, 20);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.viewstub_showcase, 21);
  }
  
  public ExchangeShipTicketListActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array is indexed by slot, so each cast below must match the view type at that slot in
    // the layout.
    Object[] bindings = mapBindings(bindingComponent, root, 22, includedLayouts, sViewsWithIds);
    this.rootLayout = (CoordinatorLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.frameLayout = (FrameLayout)bindings[4];
    this.tvHeader = (TextView)bindings[1];
    // Clears the lookup tag after the view is found; the root and the two other header texts are
    // cleared the same way.
    this.tvHeader.setTag(null);
    this.imagePriceFilter = (ImageView)bindings[20];
    this.imageTimeFilter = (ImageView)bindings[17];
    this.layoutExchangeTicketDate = (RelativeLayout)bindings[6];
    this.layoutExchangeTicketDateNext = (LinearLayout)bindings[10];
    this.layoutExchangeTicketDatePrev = (LinearLayout)bindings[7];
    this.layoutExchangeTicketDateSelect = (LinearLayout)bindings[8];
    this.layoutExchangeTicketTitle = (RelativeLayout)bindings[5];
    this.layoutFilter = (LinearLayout)bindings[13];
    this.layoutPriceFilter = (RelativeLayout)bindings[18];
    this.layoutSiteFilter = (RelativeLayout)bindings[14];
    this.layoutTimeFilter = (RelativeLayout)bindings[15];
    this.listviewShipTicket = (ConditionListView)bindings[12];
    this.tvHeaderStart = (TextView)bindings[2];
    this.tvHeaderStart.setTag(null);
    this.tvHeaderEnd = (TextView)bindings[3];
    this.tvHeaderEnd.setTag(null);
    this.tvExchangeTicketDate = (TextView)bindings[9];
    this.tvPriceFilter = (TextView)bindings[19];
    this.tvTimeFilter = (TextView)bindings[16];
    this.viewExchangeTicketDateLine = (View)bindings[11];
    // Slot 21 holds the stub itself, so it must still be an uninflated ViewStub when this binding
    // is built.
    this.viewStubProxy = new ViewStubProxy((ViewStub)bindings[21]);
    // Links the proxy to this binding, so a binding created when the stub inflates belongs to this
    // one.
    this.viewStubProxy.setContainingBinding(this);
    // Stores this binding on the root view so it can be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }
  
  @NonNull
  public static ExchangeShipTicketListActivityBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged for this exact layout is accepted; any other tag, or no tag, throws a
    // RuntimeException that includes the tag it found.
    if (!"layout/activity_exchange_ship_ticket_list_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new ExchangeShipTicketListActivityBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so an invalidation that arrives during
      // the pass sets fresh bits and leads to another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // After invalidateAll the flags equal 1, and 1 & 0x1 is non-zero, so the three header texts
    // get the icon font; a pass with flags 0 skips them.
    if ((dirtyFlags & 0x1L) != 0L) {
      IconFontHelper.applyIconFont(this.tvHeader, true);
      IconFontHelper.applyIconFont(this.tvHeaderStart, true);
      IconFontHelper.applyIconFont(this.tvHeaderEnd, true);
    } 
    // the stub has a binding only once it has been inflated
    if (this.viewStubProxy.getBinding() != null)
      executeBindingsOn(this.viewStubProxy.getBinding()); 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Only this binding's own flags are checked here; the stub's binding is not consulted.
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
      // Sets the one bit that executeBindings tests, so the header icon font is reapplied on the
      // next pass.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
}
