/*
 * Binds the personal fragment layout, a NestedScrollView root whose rows, icons, head image and
 * name text are exposed as fields. The five private label views, tvLabel1 to tvLabel5, are the
 * only ones the binding acts on. The constructor clears their binding tags and calls
 * invalidateAll, which sets bit 0x1 and schedules a rebind. executeBindings then clears the bit
 * under the lock and passes each label to IconFontHelper. Everything else is left for callers to
 * set.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentPersonalBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 21 are found by id; slots 1 to 5, the five labels, are located through their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_my_ticket, 6);
        sViewsWithIds.put(R.id.shopping_order, 7);
        sViewsWithIds.put(R.id.bt_shop, 8);
        sViewsWithIds.put(R.id.rl_personal_head, 9);
        sViewsWithIds.put(R.id.iv_personal_head, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.bt_customer, 12);
        sViewsWithIds.put(R.id.customer_icon, 13);
        sViewsWithIds.put(R.id.bt_address, 14);
        sViewsWithIds.put(R.id.address_icon, 15);
        sViewsWithIds.put(R.id.bt_phone, 16);
        sViewsWithIds.put(R.id.phone_icon, 17);
        sViewsWithIds.put(R.id.bt_setting, 18);
        sViewsWithIds.put(R.id.setting_icon, 19);
        sViewsWithIds.put(R.id.bt_coo, 20);
        sViewsWithIds.put(R.id.coo_icon, 21);
    }

    // views
    @NonNull
    public final ImageView addressIcon;
    @NonNull
    public final RelativeLayout btAddress;
    @NonNull
    public final RelativeLayout btCoo;
    @NonNull
    public final RelativeLayout btCustomer;
    @NonNull
    public final LinearLayout btMyTicket;
    @NonNull
    public final RelativeLayout btPhone;
    @NonNull
    public final RelativeLayout btSetting;
    @NonNull
    public final LinearLayout btShop;
    @NonNull
    public final ImageView cooIcon;
    @NonNull
    public final ImageView customerIcon;
    @NonNull
    public final CircleImageView ivPersonalHead;
    /**
     * Slot 0, the tree's root; held only so its tag can be cleared.
     */
    @NonNull
    private final NestedScrollView svRoot;
    /**
     * Slots 1 to 5 in order; private, and read only by the icon-font step in executeBindings.
     */
    @NonNull
    private final TextView tvLabel1;
    @NonNull
    private final TextView tvLabel2;
    @NonNull
    private final TextView tvLabel3;
    @NonNull
    private final TextView tvLabel4;
    @NonNull
    private final TextView tvLabel5;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final RelativeLayout rlPersonalHead;
    @NonNull
    public final ImageView settingIcon;
    @NonNull
    public final LinearLayout shoppingOrder;
    @NonNull
    public final TextView tvName;

    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentPersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 22 slots, 0 to 21, matching the highest index in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.addressIcon = (ImageView) bindings[15];
        this.btAddress = (RelativeLayout) bindings[14];
        this.btCoo = (RelativeLayout) bindings[20];
        this.btCustomer = (RelativeLayout) bindings[12];
        this.btMyTicket = (LinearLayout) bindings[6];
        this.btPhone = (RelativeLayout) bindings[16];
        this.btSetting = (RelativeLayout) bindings[18];
        this.btShop = (LinearLayout) bindings[8];
        this.cooIcon = (ImageView) bindings[21];
        this.customerIcon = (ImageView) bindings[13];
        this.ivPersonalHead = (CircleImageView) bindings[10];
        this.svRoot = (NestedScrollView) bindings[0];
        // Clearing these tags after mapping returns the tag fields of the root and labels to
        // ordinary use.
        this.svRoot.setTag(null);
        this.tvLabel1 = (TextView) bindings[1];
        this.tvLabel1.setTag(null);
        this.tvLabel2 = (TextView) bindings[2];
        this.tvLabel2.setTag(null);
        this.tvLabel3 = (TextView) bindings[3];
        this.tvLabel3.setTag(null);
        this.tvLabel4 = (TextView) bindings[4];
        this.tvLabel4.setTag(null);
        this.tvLabel5 = (TextView) bindings[5];
        this.tvLabel5.setTag(null);
        this.phoneIcon = (ImageView) bindings[17];
        this.rlPersonalHead = (RelativeLayout) bindings[9];
        this.settingIcon = (ImageView) bindings[19];
        this.shoppingOrder = (LinearLayout) bindings[7];
        this.tvName = (TextView) bindings[11];
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one bit executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No includes, so the flag word alone decides.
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
        // Returning false, a field-change callback never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the word in one locked step means an invalidateAll racing with
            // this pass is either seen now or kept for the next.
            mDirtyFlags = 0;
        }
        // Example: a fresh binding holds 0x1, so all five labels are processed once; after that
        // the word is 0, and later passes skip them until invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {
            IconFontHelper.applyIconFont(this.tvLabel1, true);
            IconFontHelper.applyIconFont(this.tvLabel2, true);
            IconFontHelper.applyIconFont(this.tvLabel3, true);
            IconFontHelper.applyIconFont(this.tvLabel4, true);
            IconFontHelper.applyIconFont(this.tvLabel5, true);
        }
    }
    @NonNull
    public static FragmentPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor: only a root carrying this layout's tag is accepted,
        // and any other tag or null throws.
        if (!"layout/fragment_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalBinding(bindingComponent, view);
    }
}
