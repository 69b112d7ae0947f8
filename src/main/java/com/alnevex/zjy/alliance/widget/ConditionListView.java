/*
 * Wraps a ListView in a FrameLayout, with three overlays inflated from ViewStubs: a progress view,
 * an empty view and an off-network view. Each overlay is placed top, center or bottom by XML
 * attributes. A DataSetObserver registered on the adapter hides the progress view on each change,
 * then shows either the empty view or the list. showLoading, showEmpty and showOffNetWork switch
 * the same views by hand. The widget is also its list's scroll listener and calls a
 * LoadMoreListener at the end of the list. Further callbacks are blocked until the caller calls
 * setLoading(false). Only the constructors taking an AttributeSet read attributes and build the
 * layout.
 */
package com.alnevex.zjy.alliance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnevex.zjy.alliance.R;

public class ConditionListView extends FrameLayout implements AbsListView.OnScrollListener {

    private ListView listView;

    /**
     * Zero means no empty view is inflated, so mEmptyView stays null and every empty-view branch
     * is skipped.
     */
    protected int emptyLayoutId;

    private RelativeLayout rootLayout;

    private View progressView;

    private View offNetWorkView;

    private View mEmptyView;

    /**
     * Defaults to view_default_progress, so a progress view always exists once the layout is
     * built.
     */
    private int progressLayoutId;

    private int offNetWorkLayoutId;

    /**
     * Each position indexes alignRules and gravities: 0 is top, 1 is center, 2 is bottom, and the
     * default is 1. Any other value makes initLayout throw ArrayIndexOutOfBoundsException.
     */
    private int emptyPosition;
    private int progressPosition;
    private int offNetWorkPosition;

    // indexed by the position attributes: top, center, bottom
    private int[] alignRules = new int[]{
            RelativeLayout.ALIGN_PARENT_TOP,
            RelativeLayout.CENTER_IN_PARENT,
            RelativeLayout.ALIGN_PARENT_BOTTOM
    };
    /**
     * Applied only when an overlay's inflated root is a RelativeLayout, so its content lines up
     * the same way as the overlay itself.
     */
    private int[] gravities = new int[]{
            Gravity.TOP | Gravity.CENTER_HORIZONTAL,
            Gravity.CENTER,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
    };

    /**
     * When false, showEmpty does nothing and the observer never shows the empty view.
     */
    private boolean canShowEmptyView = true;

    private boolean dataLoaded = false;


    /**
     * Reads no attributes and builds no layout, so listView stays null until initLayout runs.
     */
    public ConditionListView(Context context) {
        super(context);
    }

    public ConditionListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取属性
        readAttributes(attrs);
        //初始化View
        initLayout();
    }

    public ConditionListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs);

        initLayout();
    }

    protected void readAttributes(AttributeSet attrs) {
        // The indices follow the ConditionView styleable: 0 is the empty position, 1 the empty
        // layout, 2 the off-network layout, 3 the progress layout, 4 the off-network position and
        // 5 the progress position. The array is recycled in finally, even if a read throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ConditionView);
        try {
            emptyLayoutId = a.getResourceId(1, 0);
            progressLayoutId = a.getResourceId(3, R.layout.view_default_progress);
            offNetWorkLayoutId = a.getResourceId(2, 0);

            emptyPosition = a.getInt(0, 1);
            progressPosition = a.getInt(5, 1);
            offNetWorkPosition = a.getInt(4, 1);
        } finally {
            a.recycle();
        }
    }

    public void initLayout() {
        // In the layout editor nothing is inflated and listView stays null. Once built, later
        // calls keep the existing list and its adapter.
        if (!isInEditMode() && listView == null) {
            // Inflating with this as the root attaches the layout to this FrameLayout and returns
            // this, so the lookups below search this view's children.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.view_condition_listview, this);

            rootLayout = (RelativeLayout) v.findViewById(R.id.root);

            //////////////////////progress//////////////////////
            //progressView
            ViewStub progress = (ViewStub) v.findViewById(android.R.id.progress);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progress.getLayoutParams();
            // -1 is RelativeLayout.TRUE. For example, progressPosition 2 adds ALIGN_PARENT_BOTTOM
            // to the stub's params, which the inflated view then takes over.
            layoutParams.addRule(alignRules[progressPosition], -1);

            progress.setLayoutParams(layoutParams);
            progress.setLayoutResource(progressLayoutId);
            progressView = progress.inflate();

            //////////////////////empty//////////////////////
            //emptyView
            ViewStub empty = (ViewStub) v.findViewById(R.id.empty);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) empty.getLayoutParams();
            layoutParams1.addRule(alignRules[emptyPosition], -1);

            empty.setLayoutParams(layoutParams1);
            empty.setLayoutResource(emptyLayoutId);
            // An id of 0 cannot be inflated, so the stub is left uninflated and mEmptyView stays
            // null.
            if(emptyLayoutId!=0){
                mEmptyView = empty.inflate();
                if(mEmptyView instanceof RelativeLayout){
                    ((RelativeLayout)mEmptyView).setGravity(gravities[emptyPosition]);
                }
            }
            // After inflation the stub passes this visibility on to the inflated view, so the
            // empty view starts hidden. If nothing was inflated, GONE leaves the stub uninflated.
            empty.setVisibility(View.GONE);

            //////////////////////off_net_work//////////////////////
            //off_net_work
            ViewStub offNetWork = (ViewStub) v.findViewById(R.id.offnetwork);
            layoutParams1 = (RelativeLayout.LayoutParams) offNetWork.getLayoutParams();
            layoutParams1.addRule(alignRules[offNetWorkPosition], -1);
            offNetWork.setLayoutParams(layoutParams1);
            offNetWork.setLayoutResource(offNetWorkLayoutId);
            if(offNetWorkLayoutId!=0){
                offNetWorkView = offNetWork.inflate();
                if(offNetWorkView instanceof RelativeLayout){
                    ((RelativeLayout)offNetWorkView).setGravity(gravities[offNetWorkPosition]);
                }
            }
            offNetWork.setVisibility(View.GONE);

            //////////////////////find listView//////////////////////
            //find listView
            findListView(v);

            // The list is registered as this widget's own scroll listener, which drives the
            // load-more check below.
            listView.setDivider(null);
            listView.setDividerHeight(0);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setOnScrollListener(this);
        }
    }

    /**
     * The inflated layout must hold a ListView with id android.R.id.list; anything else throws
     * IllegalArgumentException.
     */
    private void findListView(View v) {
        View recyclerView = v.findViewById(android.R.id.list);

        if (!(recyclerView instanceof ListView)) {
            throw new IllegalArgumentException("SuperRecyclerView works with a ListView!");
        }

        listView = (ListView) recyclerView;
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCanshowEmptyView(boolean canshowEmptyView){
        this.canShowEmptyView = canshowEmptyView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Only swaps the reference used for visibility changes; the given view is not added to this
     * layout.
     */
    public void setmEmptyView(View mEmptyView) {
        this.mEmptyView = mEmptyView;
    }

    public View getProgressView() {
        return progressView;
    }

    public View getmOffNetWorkView() {
        return offNetWorkView;
    }

    public void setmOffNetWorkView(View mOffNetWorkView) {
        this.offNetWorkView = mOffNetWorkView;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Touch listeners go to the inner list, not to this frame.
        listView.setOnTouchListener(l);
    }

    public ListAdapter getAdapter() {
        return this.listView.getAdapter();
    }

    /**
     * dataLoaded is set only when a progress view exists.
     */
    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
            dataLoaded = true;
        }
    }

    public void hideListView() {
        listView.setVisibility(View.GONE);
    }

    public void showListView() {
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Needs an adapter on the list, since getAdapter() is dereferenced. The overlays are made
     * INVISIBLE rather than GONE, and nothing changes when the list already has rows.
     */
    public void showLoading() {
        if (listView.getAdapter().getCount() <= 0) {
            hideListView();
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.INVISIBLE);
            }
            if (offNetWorkView != null) {
                offNetWorkView.setVisibility(View.INVISIBLE);
            }
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
        }
    }

    public ListView getmRecycler() {
        return listView;
    }

    /**
     * The list is hidden only when the adapter has no rows. dataLoaded is still set when rows
     * exist, but nothing at all happens when canShowEmptyView is false.
     */
    public void showEmpty() {
        if (canShowEmptyView) {
            if (listView.getAdapter().getCount() <= 0) {
                hideListView();
                hideProgress();
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                if (offNetWorkView != null) {
                    offNetWorkView.setVisibility(View.INVISIBLE);
                }
            }
            dataLoaded = true;
        }
    }

    /**
     * Runs whatever the row count, and leaves the empty view as it is.
     */
    public void showOffNetWork() {
        hideListView();
        hideProgress();
        if (offNetWorkView != null) {
            offNetWorkView.setVisibility(View.VISIBLE);
        }
        dataLoaded = true;
    }

    public void setAdapter(ListAdapter adapter) {
        setAdapterInternal(adapter);
    }

    /**
     * For adapters put on the list by other means. Registering an adapter that already has this
     * observer, such as one passed to setAdapter, throws IllegalStateException from
     * DataSetObservable.
     */
    public void registerDataObserver(BaseAdapter adapter) {
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    public void unregisterDataObserver(BaseAdapter adapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
    }

    private void setAdapterInternal(ListAdapter adapter) {
        final ListAdapter oldAdapter = getAdapter();
        // The old adapter is unregistered first so that it no longer drives these views after the
        // swap. An AbsListAdapter installs itself on the list when built, unregistered, so setting
        // that same adapter here only registers it.
        if (oldAdapter != null && oldAdapter != adapter) {
            oldAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        // ListView.setAdapter also registers the list's own observer; the one added here only
        // drives the overlays.
        listView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    /**
     * Only onChanged is handled, so notifyDataSetInvalidated does not update the overlays.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            update();
        }

        private void update() {
            hideProgress();
            // With 0 rows and a permitted empty view, the empty view is shown but the list is not
            // hidden. With 0 rows and no empty view, only the progress view is hidden. With more
            // than 0 rows, both overlays go GONE and the list is shown.
            if (listView.getAdapter().getCount() == 0 && mEmptyView != null && canShowEmptyView) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else if (listView.getAdapter().getCount() > 0) {
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (offNetWorkView != null) {
                    offNetWorkView.setVisibility(View.GONE);
                }
                showListView();
            }
            dataLoaded = true;
        }

    };

    private LoadMoreListener loadMoreListener;

    public void setLoadingMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private int mIndex = 0;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Set when a load-more callback fires and cleared only by setLoading, so each reach of the
     * list end triggers at most one callback.
     */
    private boolean isLoading;
    private int lastVisibleItem;
    private int totalItemCount;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs only when scrolling stops. For example, first visible 5, five visible and
        // 10 in total give lastVisibleItem 10, which is at least 9, so it fires.
        if (lastVisibleItem >= totalItemCount - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            Log.v("isLoading", "准备加载更多");
            if (!isLoading) {
                // Set even when no listener is attached, so a listener added later gets no
                // callback until setLoading(false).
                isLoading = true;
                Log.v("isLoading", "回调加载更多");
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is the index one past the last visible row, not the index of that row.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
