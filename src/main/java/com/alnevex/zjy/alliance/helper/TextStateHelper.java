/*
 * Turns a TextView into a loading indicator. startLoading saves the view's text and compound
 * drawables, blanks the text and puts a rotating 270-degree arc on the left, and stopLoading
 * restores what was saved. An inner drawable draws the arc, and a ValueAnimator sweeps its start
 * angle from 0 to 360 degrees every 800 ms with no end. The animator field doubles as the loading
 * flag, so repeated starts keep the first saved state and a stop without a start does nothing.
 */
package com.alnevex.zjy.alliance.helper;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * 文本加载状态：加载时在TextView中显示旋转的圆弧，停止后恢复原文本
 */
public class TextStateHelper {

    private final TextView textView;
    private ValueAnimator animator;
    private CharSequence savedText;
    /**
     * Holds the left, top, right and bottom drawables in the order stopLoading passes them back.
     */
    private Drawable[] savedDrawables;

    private TextStateHelper(TextView textView) {
        this.textView = textView;
    }

    public static TextStateHelper attach(TextView textView) {
        return new TextStateHelper(textView);
    }

    /**
     * @param color       圆弧颜色
     * @param strokeWidth 圆弧线宽(dp)
     * @param radius      圆弧半径(dp)
     */
    public void startLoading(@ColorInt int color, int strokeWidth, int radius) {
        // Saves only on the first start. Saving on a later start would capture the blank text and
        // the arc, and stopLoading would restore those.
        if (animator == null) {
            savedText = textView.getText();
            savedDrawables = textView.getCompoundDrawables();
        } else {
            // Cancels the earlier endless animator, which would otherwise keep running and
            // updating the arc being replaced.
            animator.cancel();
        }
        // Sizes arrive in dp. For example, stroke 2 and radius 8 at density 3 become 6 px and 24
        // px, giving an arc ceil(2*24+6) = 54 px square.
        float density = textView.getResources().getDisplayMetrics().density;
        ArcDrawable drawable = new ArcDrawable(color, strokeWidth * density, radius * density);
        textView.setText("");
        // setCompoundDrawables uses the bounds already set on the drawable, which ArcDrawable sets
        // in its constructor.
        textView.setCompoundDrawables(drawable, null, null, null);
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Each frame feeds the current 0-to-360 value in as the arc's start angle. With the linear
        // interpolator the arc turns at a steady 450 degrees per second.
        animator.addUpdateListener(animation -> drawable.setAngle((float) animation.getAnimatedValue()));
        animator.start();
    }

    public void stopLoading() {
        if (animator == null) {
            return;
        }
        animator.cancel();
        // Cleared before restoring, so a later startLoading counts as a first start and saves
        // fresh text.
        animator = null;
        textView.setCompoundDrawables(savedDrawables[0], savedDrawables[1], savedDrawables[2], savedDrawables[3]);
        textView.setText(savedText);
    }

    private static class ArcDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private final int size;
        private float angle;

        ArcDrawable(int color, float strokeWidth, float radius) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The side covers the circle's diameter plus half a stroke on each side, rounded up.
            // For example, radius 24 and stroke 6 give 54.
            size = (int) Math.ceil(2 * radius + strokeWidth);
            float inset = strokeWidth / 2;
            // Insetting the oval by half the stroke keeps the stroke inside the bounds, so the
            // edges are not clipped.
            oval.set(inset, inset, size - inset, size - inset);
            setBounds(0, 0, size, size);
        }

        void setAngle(float angle) {
            this.angle = angle;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // Sweeps 270 degrees from the current angle, leaving a 90-degree gap that turns.
            // useCenter false draws the bare arc without a wedge.
            canvas.drawArc(oval, angle, 270f, false, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the arc covers only part of its square.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
