/*
 * Holds typed references to the settings screen's views, which mapBindings finds in the root tree.
 * Slots 0 to 5 come from binding tags and have those tags cleared in the constructor, and slots 6
 * to 12 come from the resource ids in the static block. Callers work through the public fields,
 * such as the logout button and the about-us, check, clear and password rows, while the root,
 * content, version text and title views stay private. The constructor ends with invalidateAll, so
 * the first executeBindings pass sees dirty bit 0x1 and passes the version and the three title
 * text views to IconFontHelper.applyIconFont with true.
 */
package com.alnevex.zjy.alliance.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.IconFontHelper;

public class SettingBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final Button btLogout;
    @NonNull
    public final TextView tvCheckNumber;
    @NonNull
    private final RelativeLayout rlRoot;
    @NonNull
    private final LinearLayout llContent;
    @NonNull
    private final TextView tvVersion;
    @NonNull
    public final RelativeLayout rlAboutUs;
    @NonNull
    public final RelativeLayout rlCheck;
    @NonNull
    public final RelativeLayout rlClear;
    @NonNull
    public final RelativeLayout rlPwd;
    @NonNull
    public final TextView tvCacheTitle;
    @NonNull
    public final TextView tvCache;
    @NonNull
    public final TextView tvCheckTitle;
    @NonNull
    public final TextView tvClearTitle;
    // status bit
    private long mDirtyFlags = -1L;

    static {
        // Maps a view id to its slot in the bindings array; slots 6 to 12 follow the six tagged
        // slots 0 to 5, and 13, the count given to mapBindings, is one past the last, so adding a
        // view means a new slot here and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_clear, 6);
        sViewsWithIds.put(R.id.tv_cache, 7);
        sViewsWithIds.put(R.id.rl_check, 8);
        // The id check_number fills slot 9, which the constructor reads into tvCheckNumber.
        sViewsWithIds.put(R.id.check_number, 9);
        sViewsWithIds.put(R.id.rl_about_us, 10);
        sViewsWithIds.put(R.id.rl_pwd, 11);
        sViewsWithIds.put(R.id.bt_logout, 12);
    }

    public SettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btLogout = (Button) bindings[12];
        this.tvCheckNumber = (TextView) bindings[9];
        this.rlRoot = (RelativeLayout) bindings[0];
        // Only the tagged slots 0 to 5 have their tags cleared here; the id-mapped views are left
        // untouched.
        this.rlRoot.setTag(null);
        this.llContent = (LinearLayout) bindings[1];
        this.llContent.setTag(null);
        this.tvVersion = (TextView) bindings[2];
        this.tvVersion.setTag(null);
        this.rlAboutUs = (RelativeLayout) bindings[10];
        this.rlCheck = (RelativeLayout) bindings[8];
        this.rlClear = (RelativeLayout) bindings[6];
        this.rlPwd = (RelativeLayout) bindings[11];
        this.tvCacheTitle = (TextView) bindings[4];
        this.tvCacheTitle.setTag(null);
        this.tvCache = (TextView) bindings[7];
        this.tvCheckTitle = (TextView) bindings[3];
        this.tvCheckTitle.setTag(null);
        this.tvClearTitle = (TextView) bindings[5];
        this.tvClearTitle.setTag(null);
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
        // Bit 0x1 is set only by invalidateAll, so the icon font calls run on the first pass and
        // after each later invalidateAll, and are skipped on a pass that finds the flags clear.
        if ((dirtyFlags & 0x1L) != 0) {

            IconFontHelper.applyIconFont(this.tvVersion, true);
            IconFontHelper.applyIconFont(this.tvCacheTitle, true);
            IconFontHelper.applyIconFont(this.tvCheckTitle, true);
            IconFontHelper.applyIconFont(this.tvClearTitle, true);
        }
    }

    @NonNull
    public static SettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is a string representing the type of view
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            // Any other tag, null included, means the view is not this layout's root.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingBinding(bindingComponent, view);
    }

}
