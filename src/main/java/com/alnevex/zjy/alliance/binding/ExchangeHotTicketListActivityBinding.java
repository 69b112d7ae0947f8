/*
 * Binds the hot exchange-ticket list screen's view tree to typed fields, with no included layouts
 * and no variables. The constructor maps twenty slots, clears the lookup tags on the root and the
 * three header texts, and calls invalidateAll, which schedules a rebind. In that pass,
 * executeBindings applies the icon font to the three header texts whenever flag bit 1 is set, and
 * then clears the flags. invalidateAll, executeBindings and hasPendingBindings share one
 * synchronized dirty-flag long.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.widget.ConditionListView;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class ExchangeHotTicketListActivityBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Every bit is set at first, but the constructor's invalidateAll resets it to 1.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  public final ImageView imageHotPriceFilter;
  
  @NonNull
  public final ImageView imageHotTimeFilter;
  
  @NonNull
  public final RelativeLayout layoutExchangeHotDate;
  
  @NonNull
  public final LinearLayout layoutExchangeHotDateNext;
  
  @NonNull
  public final LinearLayout layoutExchangeHotDatePrev;
  
  @NonNull
  public final LinearLayout layoutExchangeHotDateSelect;
  
  @NonNull
  public final RelativeLayout layoutExchangeHotTitle;
  
  @NonNull
  public final LinearLayout layoutHotFilter;
  
  @NonNull
  public final RelativeLayout layoutHotPriceFilter;
  
  @NonNull
  public final RelativeLayout layoutHotTimeFilter;
  
  @NonNull
  public final ConditionListView listviewShipHot;
  
  @NonNull
  public final CoordinatorLayout rootLayout;
  
  @NonNull
  public final FrameLayout frameLayout;
  
  @NonNull
  public final TextView tvHeader;
  
  @NonNull
  public final TextView tvExchangeHotDate;
  
  @NonNull
  public final TextView tvHotPriceFilter;
  
  @NonNull
  public final TextView tvHotTimeFilter;
  
  /**
   * Private, yet still needed here because executeBindings applies the icon font to it.
   */
  @NonNull
  private final TextView tvHeaderEnd;
  
  @NonNull
  private final TextView tvHeaderStart;
  
  @NonNull
  public final View viewExchangeHotDateLine;
  
  static {
    // Slots 0 to 3 are the tagged root and header texts; slots 4 to 19 come from these id lookups,
    // so the array has 20 entries.
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.frame_layout, 4);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_hot_title, 5);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_hot_date, 6);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_hot_date_prev, 7);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_hot_date_select, 8);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.textview_exchange_hot_date, 9);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_exchange_hot_date_next, 10);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.view_exchange_hot_date_line, 11);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.listview_ship_hot, 12);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_hot_filter, 13);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_hot_time_filter, 14);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.textview_hot_time_filter, 15);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.imageview_hot_time_filter, 16);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.layout_hot_price_filter, 17);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.textview_hot_price_filter, 18);
    sViewsWithIds.put(com.alnevex.zjy.alliance.R.id.imageview_hot_price_filter, 19);
  }
  
  public ExchangeHotTicketListActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array is indexed by slot number, so each cast below must match the view type at that
    // slot.
    Object[] bindings = mapBindings(bindingComponent, root, 20, includedLayouts, sViewsWithIds);
    this.rootLayout = (CoordinatorLayout)bindings[0];
    // Clears the lookup tag once the view has been found; the same is done for the header texts in
    // slots 1 to 3.
    this.rootLayout.setTag(null);
    this.frameLayout = (FrameLayout)bindings[4];
    this.tvHeader = (TextView)bindings[1];
    this.tvHeader.setTag(null);
    this.imageHotPriceFilter = (ImageView)bindings[19];
    this.imageHotTimeFilter = (ImageView)bindings[16];
    this.layoutExchangeHotDate = (RelativeLayout)bindings[6];
    this.layoutExchangeHotDateNext = (LinearLayout)bindings[10];
    this.layoutExchangeHotDatePrev = (LinearLayout)bindings[7];
    this.layoutExchangeHotDateSelect = (LinearLayout)bindings[8];
    this.layoutExchangeHotTitle = (RelativeLayout)bindings[5];
    this.layoutHotFilter = (LinearLayout)bindings[13];
    this.layoutHotPriceFilter = (RelativeLayout)bindings[17];
    this.layoutHotTimeFilter = (RelativeLayout)bindings[14];
    this.listviewShipHot = (ConditionListView)bindings[12];
    this.tvHeaderStart = (TextView)bindings[2];
    this.tvHeaderStart.setTag(null);
    this.tvHeaderEnd = (TextView)bindings[3];
    this.tvHeaderEnd.setTag(null);
    this.tvExchangeHotDate = (TextView)bindings[9];
    this.tvHotPriceFilter = (TextView)bindings[18];
    this.tvHotTimeFilter = (TextView)bindings[15];
    this.viewExchangeHotDateLine = (View)bindings[11];
    // Stores this binding on the root view so it can be fetched from that view later.
    setRootTag(root);
    invalidateAll();
  }
  
  @NonNull
  public static ExchangeHotTicketListActivityBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Accepts only a view tagged for this exact layout; any other tag, or a missing one, throws a
    // RuntimeException that shows the tag it found.
    if (!"layout/activity_exchange_hot_ticket_list_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new ExchangeHotTicketListActivityBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and zeroed under the lock, so an invalidation that arrives during the
      // pass sets new bits and triggers another pass instead of being dropped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // After invalidateAll the flags are 1, and 1 & 0x1 is non-zero, so all three header texts get
    // the icon font; a pass with flags 0 leaves them alone.
    if ((dirtyFlags & 0x1L) != 0L) {
      IconFontHelper.applyIconFont(this.tvHeader, true);
      IconFontHelper.applyIconFont(this.tvHeaderStart, true);
      IconFontHelper.applyIconFont(this.tvHeaderEnd, true);
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // With no included or stubbed layouts, this binding's own flags are the only source of
      // pending work.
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
      // Sets the one bit that executeBindings tests, so the next pass reapplies the header icon
      // font.
      this.dirtyFlags = 1L;
    } 
    // Schedules the pass that calls executeBindings.
    requestRebind();
  }
}
