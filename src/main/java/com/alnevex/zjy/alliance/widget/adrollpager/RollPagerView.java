/*
 * Banner that wraps a ViewPager it creates itself and advances one page every playDelay ms while
 * attached, not touched and holding more than one page. A single Runnable on a main-looper Handler
 * is cancelled and reposted by schedulePlay whenever one of those conditions changes, so at most
 * one advance is pending. Page selection and adapter changes pass the position and page title to
 * the HintViewDelegate, which draws into the hint view docked at the bottom. Page selection needs
 * only the delegate; a rebuild also needs a hint view and a non-empty adapter.
 */
package com.alnevex.zjy.alliance.widget.adrollpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 广告轮播：包着一个ViewPager，按playDelay自动翻页，翻页时经HintViewDelegate更新指示器
 */
public class RollPagerView extends RelativeLayout {

    /**
     * 指示点居中
     */
    private static final int HINT_ALIGN = 1;

    private final ViewPager viewPager;
    /**
     * Main-looper handler, so playTask runs on the UI thread where the pager is changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HintViewDelegate hintViewDelegate;
    private AdRollListener hintView;
    /**
     * 自动翻页间隔(ms)，0不自动翻页
     */
    private int playDelay = 0;
    /**
     * attached and touching gate schedulePlay; both start false, so nothing plays until
     * onAttachedToWindow.
     */
    private boolean attached;
    private boolean touching;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Moves one page forward with animation, which fires onPageSelected and updates
                // the hint.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            // Re-posts itself, and schedulePlay re-checks every gating condition each time.
            schedulePlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first, so a hint view added later draws above it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintViewDelegate != null) {
                    // Passes the pager position and its title, or an empty title when the adapter
                    // gives none.
                    hintViewDelegate.onHintSelected(position, hintView, getTitle(position));
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        this.hintViewDelegate = delegate;
    }

    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        // Changing the delay restarts the countdown from now; a value of 0 or less stops play.
        schedulePlay();
    }

    /**
     * Registers an observer on the adapter after setting it, so data changes rebuild the hint and
     * restart play. LoopPagerAdapter also moves the pager to its start page on this registration.
     */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                initHint();
                schedulePlay();
            }
        });
        // The hint and timer are rebuilt right away, not only on later data changes.
        initHint();
        schedulePlay();
    }

    /**
     * 指示器放在底部，按当前页重建
     */
    public void setHintView(AdRollListener hint) {
        // The previous hint view is removed first so repeated calls do not stack views.
        if (hintView instanceof View) {
            removeView((View) hintView);
        }
        hintView = hint;
        if (hint instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            // 8dp of padding on every side of the hint view.
            int padding = DensityUtil.dp2px(getContext(), 8);
            ((View) hint).setPadding(padding, padding, padding, padding);
            addView((View) hint, params);
        }
        initHint();
    }

    private void initHint() {
        if (hintView == null || hintViewDelegate == null || viewPager.getAdapter() == null
                || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        // The same index is passed as both position and current point, centered via HINT_ALIGN.
        hintViewDelegate.onHintScrolled(current, current, HINT_ALIGN, hintView, getTitle(current));
    }

    private String getTitle(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter or no pages, getPageTitle is not called.
        CharSequence title = adapter == null || adapter.getCount() == 0 ? null : adapter.getPageTitle(position);
        return title == null ? "" : title.toString();
    }

    private void schedulePlay() {
        // Cancels first so a pending advance is replaced, not duplicated; e.g. on touch down it is
        // cancelled and nothing is posted because touching is true.
        handler.removeCallbacks(playTask);
        if (attached && !touching && playDelay > 0 && viewPager.getAdapter() != null
                && viewPager.getAdapter().getCount() > 1) {
            handler.postDelayed(playTask, playDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动翻页，松开后重新计时
        switch (ev.getActionMasked()) {
            // Handled before super, so the pause applies even when a child consumes the event.
            case MotionEvent.ACTION_DOWN:
                touching = true;
                schedulePlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                schedulePlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // attached is cleared before schedulePlay, so the pending task is removed and not reposted
        // after detach.
        attached = false;
        schedulePlay();
        super.onDetachedFromWindow();
    }

    /**
     * Callbacks for drawing the indicator; each call receives the hint view to draw into.
     */
    public interface HintViewDelegate {

        /**
         * @param length 选中的pager位置
         */
        void onHintSelected(int length, AdRollListener hintView, String des);

        /**
         * @param align 0 左，1 中，2 右
         */
        void onHintScrolled(int position, int currentPoint, int align, AdRollListener hintView, String des);
    }
}
