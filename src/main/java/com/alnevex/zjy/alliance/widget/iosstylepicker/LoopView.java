/*
 * Wheel view whose whole state is one scroll offset in pixels: drags change it directly, while
 * flings and taps animate it through a Scroller whose position computeScroll copies back each
 * frame. When motion ends, settle snaps the offset to a multiple of itemHeight, wraps it into the
 * list when looping, and updates currentItem, notifying the LoopListener if the index changed.
 * onDraw derives each row's position and fade from the same offset, so currentItem lags the drawn
 * center until settling. setArrayList and setCurrentItem set offset and index directly without
 * calling the listener.
 */
package com.alnevex.zjy.alliance.widget.iosstylepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS风格滚轮选择器：上下拖动或甩动，停下时对准中间一项；默认首尾相接循环，setNotLoop()后不循环。
 * 项的文字：AreaSelectItem取getSelectData()，其它取String.valueOf()。
 */
public class LoopView extends View {

    /**
     * Seven rows fit in the measured height; onDraw draws rows lying within half the view height
     * of the center.
     */
    private static final int VISIBLE_COUNT = 7;
    private static final int CENTER_TEXT_COLOR = 0xFF313131;
    private static final int OUTER_TEXT_COLOR = 0xFFAFAFAF;
    private static final int LINE_COLOR = 0xFFC5C5C5;
    /**
     * Duration in ms of the snap and tap scrolls.
     */
    private static final int SETTLE_DURATION = 200;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Row height is 2.2 times the 18sp center text size, e.g. scaledDensity 2 gives (int)(36 *
     * 2.2) = 79px.
     */
    private final int itemHeight;

    private List<?> items = new ArrayList<>();
    private boolean loop = true;
    /**
     * 滚动距离(px)，offset / itemHeight 为中间一项的位置
     */
    private int offset;
    /**
     * Index of the centered item in items, changed only by settle or setCurrentItem.
     */
    private int currentItem;
    /**
     * Y of the previous touch event, used for drag deltas.
     */
    private float lastY;
    private LoopListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity includes the user's font scale, so text size and row height grow with it.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(CENTER_TEXT_COLOR);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(16 * density);
        outerPaint.setColor(OUTER_TEXT_COLOR);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        itemHeight = (int) (18 * density * 2.2f);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the later fling and tap events.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Looping bounds are half the int range so the fling stays clear of overflow;
                // non-looping bounds keep it between the first and last item.
                int min = loop ? Integer.MIN_VALUE / 2 : 0;
                int max = loop ? Integer.MAX_VALUE / 2 : maxOffset();
                // Velocity is negated because an upward fling (negative velocityY) moves to later
                // items, that is, to a larger offset.
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, min, max);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 点上下的项时滚到该项
                int steps = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                if (steps != 0) {
                    // Starts from the aligned offset, so a tap during a partial scroll still lands
                    // on a row.
                    scrollToOffset(clamp(alignedOffset() + steps * itemHeight));
                }
                return true;
            }
        });
    }

    public void setNotLoop() {
        loop = false;
    }

    /**
     * 换数据，回到第一项
     */
    public void setArrayList(List<?> list) {
        items = list;
        // Stopping the Scroller keeps computeScroll from overwriting the reset offset.
        scroller.forceFinished(true);
        offset = 0;
        currentItem = 0;
        invalidate();
    }

    public void setCurrentItem(int item) {
        // With no items the call is ignored.
        if (items.isEmpty()) {
            return;
        }
        scroller.forceFinished(true);
        // Clamped into the list, e.g. -3 gives 0; the listener is not called.
        currentItem = Math.max(0, Math.min(items.size() - 1, item));
        offset = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getCurrentItemValue() {
        // Text of the settled item, not of the row under the center during a scroll.
        return items.isEmpty() ? "" : getItemText(currentItem);
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private String getItemText(int index) {
        Object item = items.get(index);
        // A null item is drawn as "null", because String.valueOf gives that for null.
        return item instanceof AreaSelectItem ? ((AreaSelectItem) item).getSelectData() : String.valueOf(item);
    }

    private int maxOffset() {
        // Offset of the last item; 0 for an empty or one-item list.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private int clamp(int value) {
        // When looping, the offset is left unbounded, and settle wraps it later.
        return loop ? value : Math.max(0, Math.min(maxOffset(), value));
    }

    private int alignedOffset() {
        // Nearest row boundary, e.g. itemHeight 79 and offset 120 give round(1.52) = 2, so the
        // result is 158.
        return Math.round(offset / (float) itemHeight) * itemHeight;
    }

    private void scrollToOffset(int target) {
        // Stops any current scroll so startScroll begins from the present offset.
        scroller.forceFinished(true);
        scroller.startScroll(0, offset, 0, target - offset, SETTLE_DURATION);
        invalidate();
    }

    /**
     * 停下后对准最近的一项，对准后更新当前项
     */
    private void settle() {
        int target = alignedOffset();
        // If the offset is not aligned, animate there first; when that scroll finishes,
        // computeScroll calls settle again and this check passes.
        if (target != offset) {
            scrollToOffset(target);
            return;
        }
        if (items.isEmpty()) {
            return;
        }
        // The offset is a multiple of itemHeight here, so the division is exact; when looping it
        // can be negative, e.g. -2 with 5 items wraps to 3.
        int index = offset / itemHeight;
        index = loop ? ((index % items.size()) + items.size()) % items.size() : index;
        // Writing back the wrapped offset keeps it near zero; the drawing looks the same because
        // looping rows repeat every size items.
        offset = index * itemHeight;
        if (index != currentItem) {
            currentItem = index;
            if (listener != null) {
                listener.onItemSelect(index);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // clamp holds non-looping bounds while the scroller runs.
            offset = clamp(scroller.getCurrY());
            // The frame on which the scroller reports its final position is the one that calls
            // settle.
            if (scroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel ignores gestures.
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The detector is fed first, so a fling detected on UP starts the scroller before the UP
        // case checks isFinished.
        boolean handled = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch down stops any animation so the wheel halts under the finger.
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY minus y positive, raising the offset toward later
                // items.
                offset = clamp(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles here only when no fling or snap is running; otherwise computeScroll
                // settles when the scroll ends.
                if (scroller.isFinished()) {
                    settle();
                }
                invalidate();
                break;
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Requested height is seven rows plus padding, e.g. 553px plus padding for 79px rows,
        // resolved against the parent's spec.
        int height = resolveSize(itemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines frame the center row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int size = items.size();
        if (size == 0) {
            return;
        }
        // e.g. offset 158 with itemHeight 79 gives position 2, so item 2 is centered.
        float position = offset / (float) itemHeight;
        // One extra row past each half, so rows entering at the edges are drawn.
        int half = VISIBLE_COUNT / 2 + 1;
        int first = (int) Math.floor(position) - half;
        int last = (int) Math.ceil(position) + half;
        for (int k = first; k <= last; k++) {
            int index = k;
            if (loop) {
                index = ((k % size) + size) % size;
            } else if (k < 0 || k >= size) {
                continue;
            }
            float dy = (k - position) * itemHeight;
            float distance = Math.abs(dy);
            if (distance > centerY) {
                continue;
            }
            // Only the row within half a row height of the center uses the larger, darker paint.
            Paint paint = distance < itemHeight / 2f ? centerPaint : outerPaint;
            // Alpha falls linearly from 255 at the center to 30% at the edge, e.g. a distance
            // equal to centerY gives 76.
            int alpha = (int) (255 * (1 - distance / centerY * 0.7f));
            paint.setAlpha(alpha);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifts the baseline by half of ascent plus descent so the text is vertically
            // centered on its row.
            float baseline = centerY + dy - (fm.ascent + fm.descent) / 2;
            canvas.drawText(getItemText(index), centerX, baseline, paint);
        }
    }
}
