/*
 * Draws a horizontal indicator bar with a small triangle whose tip follows a movable horizontal
 * anchor. The line and the triangle are drawn with the same colour. The inverted flag switches
 * between two layouts. In the normal layout the line sits at the bottom and the triangle rises
 * from it. In the inverted layout the line is raised by the triangle's height and the triangle
 * hangs below it. Moving the anchor redraws the view at once.
 */
package com.alnevex.zjy.alliance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.alnevex.zjy.alliance.util.CommonUtils;

/**
 * 三角形Indicator
 */

public class TriangularPagerIndicator extends View {


    //绘制路径
    private Path mPath = new Path();
    /**
     * Both the line and the triangle are drawn with this one paint, so they always share the line
     * colour.
     */
    private Paint mPaint;

    //底部偏移
    private float bottomMargin;

    //用来插值过度的
    private Interpolator interpolator = new LinearInterpolator();

    //颜色，位置
    private int lineColor;
    /**
     * Horizontal pixel position, in view coordinates, of the triangle's centre.
     */
    public float anchorX;

    //代表要倒转
    private boolean inverted;

    public TriangularPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    public TriangularPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TriangularPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int lineHeight;
    private int triangleWidth;
    private int triangleOffset;

    /**
     * Sizes are given in dp and converted to pixels, so at density 2 the triangle is 28px wide and
     * 16px tall.
     */
    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        lineHeight = CommonUtils.dp2px(context, 1);

        triangleWidth = CommonUtils.dp2px(context, 14);
        triangleOffset = CommonUtils.dp2px(context, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //底直线
        mPaint.setColor(lineColor);
        // When inverted, the line's top edge sits triangleOffset above the bottom margin, which is
        // the same height as the triangle's base.
        if (inverted) {
            canvas.drawRect(0, getHeight() - bottomMargin - triangleOffset, getWidth(), getHeight() - bottomMargin - triangleOffset + lineHeight, mPaint);
        } else {
            canvas.drawRect(0, getHeight() - lineHeight - bottomMargin, getWidth(), getHeight() - bottomMargin, mPaint);
        }


        //三角形
        mPath.reset();
        if (inverted) {
            // Inverted triangle example: height 30, bottomMargin 0, offset 16. The base runs at
            // y=14 and the tip is at y=30, so it points down. triangleWidth / 2 is integer
            // division, so a 21px width gives a half-width of 10.
            mPath.moveTo(anchorX - triangleWidth / 2, getHeight() - bottomMargin - triangleOffset);
            mPath.lineTo(anchorX, getHeight() - bottomMargin);
            mPath.lineTo(anchorX + triangleWidth / 2, getHeight() - bottomMargin - triangleOffset);
        } else {
            // Normal triangle: the base lies on the bottom edge and the tip sits triangleOffset
            // above it, so it points up.
            mPath.moveTo(anchorX - triangleWidth / 2, getHeight() - bottomMargin);
            mPath.lineTo(anchorX, getHeight() - triangleOffset - bottomMargin);
            mPath.lineTo(anchorX + triangleWidth / 2, getHeight() - bottomMargin);
        }

        canvas.drawPath(mPath, mPaint);
    }

    public int getLineColor() {
        return lineColor;
    }

    /**
     * The new colour is used at the next onDraw, because this setter does not invalidate.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
        // invalidate() makes the triangle follow each new anchor value straight away.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int lineWidth = measureWidth(widthMeasureSpec);
        // Height is at least 15 raw pixels and tall enough for the triangle, whatever the parent asks for.
        setMeasuredDimension(lineWidth, Math.max(15, triangleOffset + (int) Math.ceil(bottomMargin)));
    }

    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            return width;
        } else {
            // The parent gave no width limit (UNSPECIFIED), so a fixed 500px width is used.
            return 500;
        }
    }

}
