/*
 * Draws a grey dashed vertical line down the horizontal centre of the view, from top to bottom.
 * The stroke, dash and gap lengths are set once in dp. The layout bounds are kept so onDraw can
 * compute the centre and the length.
 */
package com.alnevex.zjy.alliance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * 垂直虚线但方向是从上到下的
 */

public class VerticalDashView extends View {
    private Paint dashPaint;
    private Rect mRect;
    public VerticalDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Layer types exist from API 11 on. This view is drawn with a software layer there.
        if (Build.VERSION.SDK_INT >= 11) { //Build.VERSION_CODES.HONEYCOMB=11,(3.0)
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, dm);
        float dash = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, dm);
        float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, dm);
        dashPaint = new Paint();
        dashPaint.setColor(Color.GRAY);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setAntiAlias(true);
        // DashPathEffect treats even entries as drawn and odd entries as gaps, so each drawn
        // segment is 3dp and each gap is 5dp.
        float[] values = {space, dash};
        PathEffect effect = new DashPathEffect(values, 0);
        dashPaint.setPathEffect(effect);
        mRect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These bounds are in parent coordinates. Only their differences, width and height, are
        // used when drawing.
        mRect.left = left;
        mRect.top = top;
        mRect.right = right;
        mRect.bottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Despite its name, y holds the horizontal centre. A 20px-wide view gives 10.0.
        float y = (mRect.right - mRect.left) / 2.0f; // 宽度的一半
        // The line runs from y=0 to the view height, which is bottom minus top.
        canvas.drawLine(y,0, y, mRect.bottom + 0 - mRect.top, dashPaint);
    }

}
