/*
 * Base activity that locks the screen to portrait. It creates a ToolbarHelper whenever the content
 * view holds R.id.toolbar, and routes title, navigation and status-bar styling through that
 * helper. When there is no toolbar, it falls back to the platform title. On pause it hides the
 * keyboard and clears tracked subscriptions. It also turns errors into user messages by exception
 * type.
 */
package com.alnevex.zjy.alliance.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.alnevex.nutil.AppLog;
import com.alnevex.nutil.base.AppBaseActivity;
import com.alnevex.zjy.alliance.BusinessException;
import com.alnevex.zjy.alliance.NetworkException;
import com.alnevex.zjy.alliance.R;
import com.gyf.barlibrary.FlymeOSStatusBarFontUtils;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;

public class AppActivity extends AppBaseActivity {
    protected ToolbarHelper toolbarHelper;
    private Bundle savedState;

    /**
     * Cleared in both onPause and onDestroy. clear() disposes the current members but keeps the
     * container usable for later additions.
     */
    private CompositeDisposable disposables;
    protected ImmersionBar immersionBar;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //锁定为竖屏
        // Created here because onPause and onDestroy assume it is not null.
        disposables = new CompositeDisposable();
        savedState = savedInstanceState;
    }

    @Override
    @CallSuper
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Must run after inflation, since findViewById only sees the content view that was just
        // set.
        initToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
        disposables.clear();
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever view in the
            // window has focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    @CallSuper
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initToolbar();
    }

    /**
     * Needs a layout with R.id.frame_layout. commit() applies the transaction later, not at once.
     */
    public void addFragment(Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_layout, fragment, tag)
                .commit();
    }

    /**
     * set activity title int toolbar
     */
    @Override
    public void setTitle(CharSequence title) {
        // When the toolbar helper exists, the activity title is cleared so that only the helper
        // shows the title.
        if (toolbarHelper == null) {
            super.setTitle(title);
        } else {
            super.setTitle(null);
            toolbarHelper.setTitle(title);
        }
    }

    /**
     * set activity title int toolbar with colceStyle
     */
    public void setTitleWithColor(CharSequence title, int colorStyle) {
        if (toolbarHelper == null) {
            super.setTitle(title);
        } else {
            super.setTitle(null);
            toolbarHelper.applyTitleStyle(title, colorStyle);
        }
    }

    /**
     * set activity custom view int toolbar
     *
     * @param view custom view
     */
    public void setCustomViewTitle(android.view.View view) {
        if (toolbarHelper != null) {
            toolbarHelper.setCustomView(view);
        }
    }

    /**
     * The colour is a resource id. It is resolved for the toolbar background and passed as an id
     * to ImmersionBar.
     */
    public void setStatusBarColor(@ColorRes int color) {
        if (toolbarHelper != null) {
            toolbarHelper.setToolbarBackground(ContextCompat.getColor(this, color));
        }
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.fitsSystemWindows(true).statusBarColor(color).init();
        // The bar's alpha is scaled from 0–1 to 0–255; for example, 0.5 gives 127. When
        // isBlackColor returns false for this colour and alpha, the status-bar font is switched to
        // dark.
        if (!FlymeOSStatusBarFontUtils.isBlackColor(ContextCompat.getColor(this, color),
                (int) (immersionBar.getBarParams().statusBarAlpha * 255))) {
            immersionBar.statusBarDarkFont(true).init();
        }
    }

    /**
     * set navigation icon
     *
     * @param navigationStyle      1: show home as up; 2: show home as up with a coloured back icon
     * @param iconNavigationColour 1: white; 2: black; 3: green
     */
    public void setNavigationStyle(int navigationStyle, int iconNavigationColour) {
        if (toolbarHelper != null) {
            toolbarHelper.applyNavigation(navigationStyle, iconNavigationColour);
        }
    }

    /**
     * Runs on every setContentView. A layout without R.id.toolbar leaves any earlier helper in
     * place, and the cast expects a support Toolbar.
     */
    private void initToolbar() {
        View toolbarView = findViewById(R.id.toolbar);
        if (toolbarView != null) {
            Toolbar toolbar = (Toolbar) toolbarView;
            toolbarHelper = new ToolbarHelper(this, toolbar);
        }
    }

    /**
     * Null is ignored. A BusinessException shows its own message, a NetworkException shows a fixed
     * text, and anything else shows the network-state string resource.
     */
    public void handleError(Throwable error) {
        if (error != null) {
            AppLog.logError(error);
            if (error instanceof BusinessException) {
                showMessage(error.getMessage());
            } else if (error instanceof NetworkException) {
                showMessage("服务器想休息一下,官人稍等....");
            } else {
                showMessageRes(R.string.error_network_state);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        // The inherited cancelable is cancelled and dropped so it is not cancelled twice.
        if (cancelable != null) {
            cancelable.cancel();
            cancelable = null;
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
