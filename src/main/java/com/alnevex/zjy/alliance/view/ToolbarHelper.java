/*
 * Installs a support Toolbar as the activity's action bar and looks up an optional title TextView
 * (toolbar_title) and custom-view container (toolbar_rela). Title text and colour go to that
 * TextView when it exists and to the toolbar otherwise. Navigation icons and background always go
 * to the toolbar.
 */
package com.alnevex.zjy.alliance.view;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.util.CommonUtils;

public final class ToolbarHelper {

    @NonNull
    private final AppCompatActivity activity;
    @NonNull
    private final Toolbar mToolbar;

    private final TextView mTitleTextView;

    private final RelativeLayout customViewContainer;

    public ToolbarHelper(@NonNull AppCompatActivity activity, @NonNull Toolbar mToolbar) {
        this.activity = activity;
        this.mToolbar = mToolbar;
        // Either lookup gives null when the layout lacks that id. setTitle, applyTitleStyle and
        // setCustomView check for this before use.
        mTitleTextView = (TextView) activity.findViewById(R.id.toolbar_title);
        customViewContainer = (RelativeLayout) activity.findViewById(R.id.toolbar_rela);

        setupActionBar();
    }

    private void setupActionBar() {
        // Must happen in the constructor, because applyNavigation reads getSupportActionBar()
        // later.
        activity.setSupportActionBar(mToolbar);
    }

    public void applyNavigation(int navigationStyle, int iconNavigationColour) {
        // Hides the action bar's own title so it does not appear beside the custom title.
        CommonUtils.checkNotNull(activity.getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // Style 1 shows the up arrow with its default icon. Style 2 also swaps the icon: 2 is
        // black, 1 is white, 3 is green, and other values keep the default. Any other style only
        // hides the title.
        switch (navigationStyle) {
            case 1:
                CommonUtils.checkNotNull(activity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                break;
            case 2:
                CommonUtils.checkNotNull(activity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                if (iconNavigationColour == 2) {
                    mToolbar.setNavigationIcon(R.drawable.back_black_24);
                } else if (iconNavigationColour == 1)
                    mToolbar.setNavigationIcon(R.drawable.back_white_24);
                else if (iconNavigationColour == 3)
                    mToolbar.setNavigationIcon(R.drawable.back_green_24);
                break;
        }
    }

    public void setToolbarBackground(@ColorInt int color) {
        mToolbar.setBackgroundColor(color);
    }

    public void setCustomView(android.view.View view) {
        if (customViewContainer != null) {
            // addView appends, so repeated calls stack views in the container.
            customViewContainer.addView(view);
        }
    }

    public void setTitle(CharSequence title) {
        if (mTitleTextView == null) {
            mToolbar.setTitle(title);
        } else {
            mToolbar.setTitle(null);
            mTitleTextView.setText(title);
        }
    }

    /**
     * Style 1 applies color_ffffff and style 2 applies color_333333, to both the toolbar title and
     * the TextView. Other values change only the text.
     */
    public void applyTitleStyle(CharSequence title, int colorStyl) {
        setTitle(title);
        switch (colorStyl) {
            case 1:
                mToolbar.setTitleTextColor(Application.getInstance().getResources().getColor(R.color.color_ffffff));
                if (mTitleTextView != null) {
                    mTitleTextView.setTextColor(Application.getInstance().getResources().getColor(R.color.color_ffffff));
                }
                break;
            case 2:
                mToolbar.setTitleTextColor(Application.getInstance().getResources().getColor(R.color.color_333333));
                if (mTitleTextView != null) {
                    mTitleTextView.setTextColor(Application.getInstance().getResources().getColor(R.color.color_333333));
                }
                break;
        }
    }
}
