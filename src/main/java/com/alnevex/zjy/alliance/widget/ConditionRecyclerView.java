/*
 * Wraps a RecyclerView in a FrameLayout, with progress, empty and off-network overlays. They are
 * built from ViewStubs and placed by the same XML attributes as ConditionListView. An
 * AdapterDataObserver is registered through setAdapter, and every kind of adapter change runs one
 * update. That update hides the progress view, then shows the empty view or the list. No layout
 * manager is set here, so callers must supply one through setLayoutManager. A nested scroll
 * listener can adjust the scroll after scrolling stops, using the owner's mIndex and scrollPending
 * fields.
 */
package com.alnevex.zjy.alliance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnevex.zjy.alliance.R;

public class ConditionRecyclerView extends FrameLayout {

    private RecyclerView recyclerView;;

    /**
     * Zero means no empty view is inflated, so mEmptyView stays null.
     */
    protected int emptyLayoutId;

    private RelativeLayout rootLayout;

    private View progressView;

    private View offNetWorkView;

    private View mEmptyView;

    private int progressLayoutId;

    private int offNetWorkLayoutId;

    /**
     * Each position indexes alignRules and gravities, from 0 to 2, with a default of 1; other
     * values throw in initLayout.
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
    private int[] gravities = new int[]{
            Gravity.TOP | Gravity.CENTER_HORIZONTAL,
            Gravity.CENTER,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
    };

    /**
     * Read and cleared by PendingScrollListener only when scrolling goes idle.
     */
    private boolean scrollPending = false;

    private boolean dataLoaded = false;

    /**
     * Reads no attributes and builds no layout, so recyclerView stays null.
     */
    public ConditionRecyclerView(Context context) {
        super(context);
    }

    public ConditionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取属性
        readAttributes(attrs);
        //初始化View
        initLayout();
    }

    public ConditionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs);

        initLayout();
    }

    protected void readAttributes(AttributeSet attrs) {
        // Uses the same styleable indices as ConditionListView: 0, 1 and 2 for the empty position,
        // empty layout and off-network layout; 3, 4 and 5 for the progress layout, off-network
        // position and progress position.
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

    /**
     * Unlike ConditionListView, this has no guard against building twice, but it is private and
     * only the constructors call it.
     */
    private void initLayout() {
        if (!isInEditMode()) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.view_condition_recyclerview, this);

            rootLayout = (RelativeLayout) v.findViewById(R.id.root);

            //////////////////////progress//////////////////////
            //progressView
            ViewStub progress = (ViewStub) v.findViewById(android.R.id.progress);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progress.getLayoutParams();
            // -1 is RelativeLayout.TRUE, which sets the chosen top, center or bottom rule on the
            // stub's params.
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
            // An id of 0 cannot be inflated, so the stub stays uninflated and mEmptyView stays
            // null.
            if(emptyLayoutId!=0){
                mEmptyView = empty.inflate();
                if(mEmptyView instanceof RelativeLayout){
                    ((RelativeLayout)mEmptyView).setGravity(gravities[emptyPosition]);
                }
            }
            // Once inflated, the stub passes this visibility to the inflated view, so the empty
            // view starts hidden.
            empty.setVisibility(GONE);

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
            offNetWork.setVisibility(GONE);

            //////////////////////find recyclerView//////////////////////
            //find recyclerView
            findRecyclerView(v);
        }
    }

    /**
     * The inflated layout must hold a RecyclerView with id android.R.id.list; anything else throws
     * IllegalArgumentException.
     */
    private void findRecyclerView(View v) {
        View recyclerView = v.findViewById(android.R.id.list);

        if (!(recyclerView instanceof RecyclerView)) {
            throw new IllegalArgumentException("SuperRecyclerView works with a RecyclerView!");
        }

        this.recyclerView = (RecyclerView) recyclerView;
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The scroll listener is removed when detached and is not added back by anything here on
        // re-attach.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Only swaps the reference used for visibility changes; the view is not added to this layout.
     */
    public void setmEmptyView(View mEmptyView) {
        this.mEmptyView = mEmptyView;
    }

    public View getProgressView() {
        return progressView;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Touch listeners go to the inner RecyclerView, not to this frame.
        recyclerView.setOnTouchListener(l);
    }

    public RecyclerView.Adapter getAdapter() {
        return this.recyclerView.getAdapter();
    }

    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
            dataLoaded = true;
        }
    }

    public void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    public void showRecyclerView() {
        recyclerView.setVisibility(VISIBLE);
    }

    public RecyclerView getmRecycler() {
        return recyclerView;
    }

    /**
     * Unlike ConditionListView, there is no canShowEmptyView check. An adapter must be set, and
     * the list is hidden only when it has no items.
     */
    public void showEmpty() {
        if (recyclerView.getAdapter().getItemCount() <= 0) {
            hideRecyclerView();
            hideProgress();
            if (mEmptyView != null) {
                mEmptyView.setVisibility(VISIBLE);
            }
            if(offNetWorkView!=null){
                offNetWorkView.setVisibility(View.INVISIBLE);
            }
        }
        dataLoaded = true;
    }

    /**
     * The RecyclerView lays out nothing without a manager. PendingScrollListener also casts it to
     * LinearLayoutManager.
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // With compatibleWithPrevious false, the removeAndRecycleViews argument is ignored and the
        // observer is moved to the new adapter.
        setAdapterInternal(adapter, false, true);
    }

    private void setAdapterInternal(RecyclerView.Adapter adapter, boolean compatibleWithPrevious,
                                    boolean removeAndRecycleViews) {
        if (compatibleWithPrevious) {
            // The swapAdapter path leaves observer registration unchanged.
            recyclerView.swapAdapter(adapter, removeAndRecycleViews);
        } else {
            final RecyclerView.Adapter oldAdapter = getAdapter();
            // The old adapter must have received this observer through setAdapter. Unregistering
            // an observer that was never registered throws IllegalStateException, for example when
            // an adapter was set directly on getmRecycler().
            if (oldAdapter != null) {
                oldAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            recyclerView.setAdapter(adapter);
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
    }

    /**
     * Range and full-change callbacks all call update, so any notify call on the adapter refreshes
     * the overlays.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            update();
        }

        @Override
        public void onChanged() {
            super.onChanged();
            update();
        }

        private void update() {
            hideProgress();
            // With 0 items, the empty view is shown without hiding the list. With more than 0
            // items, both overlays go GONE and the list is shown.
            if (recyclerView.getAdapter().getItemCount() == 0 && mEmptyView != null) {
                mEmptyView.setVisibility(VISIBLE);
            } else if (recyclerView.getAdapter().getItemCount() > 0) {
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(GONE);
                }
                if(offNetWorkView!=null){
                    offNetWorkView.setVisibility(GONE);
                }
                showRecyclerView();
            }
            dataLoaded = true;
        }

    };

    /**
     * Removed in onDetachedFromWindow.
     */
    private PendingScrollListener scrollListener;

    /**
     * Adapter position whose row PendingScrollListener measures after scrolling stops.
     */
    private int mIndex = 0;

    /**
     * Reaches its widget through owner, which must be set before any scroll event, or the first
     * access throws.
     */
    class PendingScrollListener extends RecyclerView.OnScrollListener {
        ConditionRecyclerView owner;

        @Override
        public void onScrollStateChanged(RecyclerView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);

            if (owner.scrollPending) {
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    owner.scrollPending = false;
                    // Converts the adapter position to a child index. For example, mIndex 7 with
                    // first visible 5 gives child 2; a child top of 120px then scrolls by 60px.
                    // This needs a LinearLayoutManager.
                    int topPosition = owner.mIndex - ((LinearLayoutManager) owner.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Nothing is scrolled when the target row is not among the attached children.
                    if (topPosition >= 0 && topPosition < owner.recyclerView.getChildCount()) {
                        int top = owner.recyclerView.getChildAt(topPosition).getTop();
                        owner.recyclerView.smoothScrollBy(0, top / 2);
                    }
                }
            }
        }
    }


}
