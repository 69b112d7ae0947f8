/*
 * Draws a read-only row of five stars whose fill follows a float rating, fractional parts
 * included. onMeasure asks for five stars at the default size plus spacing. onDraw instead fits
 * the star size to whatever space the view was given. Every star is painted grey first, and then
 * the filled share is painted over it in gold inside a clip. setStar only stores the value and
 * requests a redraw.
 */
package com.alnevex.zjy.alliance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只读评分：画5颗星，按star填充（可填充半颗等小数部分）
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int FILLED_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float defaultStarSize;
    private final float starSpacing;
    /**
     * The value is not clamped here. onDraw clamps each star separately, so a rating below 0
     * leaves every star empty and one above 5 fills every star.
     */
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultStarSize = 14 * density;
        starSpacing = 4 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With density 2 each star is 28px and each gap 8px, giving 5*28 + 4*8 = 172px plus
        // padding. resolveSize lets the parent's constraint override this size.
        int width = (int) (STAR_COUNT * defaultStarSize + (STAR_COUNT - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // A width of 172 and a height of 40 give (172-32)/5 = 28 and min(40, 28) = 28.
        float size = Math.min(contentHeight, (contentWidth - (STAR_COUNT - 1) * starSpacing) / STAR_COUNT);
        // A view too small to fit any star draws nothing.
        if (size <= 0) {
            return;
        }
        // Centres the star row vertically when the content is taller than one star.
        float top = getPaddingTop() + (contentHeight - size) / 2;
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starSpacing);
            // For a rating of 3.5, star 3 gets 0.5 and star 4 is clamped to 0.
            float fill = Math.max(0, Math.min(1, star - i));
            // Each star's translation and clip must be undone before the next star, or they would
            // pile up.
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            if (fill > 0) {
                // The clip keeps the gold copy to the left fill share of the star's square.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    /**
     * 边长为size的正方形内的五角星
     */
    private void buildStar(float size) {
        starPath.reset();
        float cx = size / 2;
        // The lowest points lie about 0.81 radius below the centre, so moving the centre down 5%
        // leaves gaps of about 0.05 and 0.045 of size at the top and bottom.
        float cy = size / 2 + size * 0.05f;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // Ten vertices 36 degrees apart, starting straight up, alternate between the outer and
        // inner radius.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
