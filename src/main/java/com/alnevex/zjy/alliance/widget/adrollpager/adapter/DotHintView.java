/*
 * Supplies the two dot drawables that ShapeHintView puts on its indicator dots. Each is a rounded
 * GradientDrawable of dp2px(8) by dp2px(8) with corner radius dp2px(4), and the only difference
 * between them is the colour given to the constructor. Both are created anew each time the
 * indicator is rebuilt.
 */
package com.alnevex.zjy.alliance.widget.adrollpager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.alnevex.zjy.alliance.widget.adrollpager.DensityUtil;

public class DotHintView extends ShapeHintView{
    private int selectedColor;
    private int normalColor;

    public DotHintView(Context context,int selectedColor,int normalColor) {
        super(context);
        this.selectedColor=selectedColor;
        this.normalColor=normalColor;
    }

    @Override
    public Drawable createSelectedDrawable() {
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setColor(selectedColor);
        // The corner radius is half the side length, so the square is drawn with fully rounded
        // corners and appears as a round dot.
        selectedDrawable.setCornerRadius(DensityUtil.dp2px(getContext(),4));
        selectedDrawable.setSize(DensityUtil.dp2px(getContext(),8),DensityUtil.dp2px(getContext(),8));


        return selectedDrawable;
    }

    @Override
    public Drawable createNormalDrawable() {
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(normalColor);

        normalDrawable.setCornerRadius(DensityUtil.dp2px(getContext(),4));
        normalDrawable.setSize(DensityUtil.dp2px(getContext(),8),DensityUtil.dp2px(getContext(),8));

        return normalDrawable;
    }
}
