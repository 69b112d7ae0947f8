/*
 * Draws the pager indicator: a vertical LinearLayout with an optional white title line above a
 * horizontal row of dots, one per real item. onItemSelected tears down and rebuilds the whole
 * indicator for a given count and alignment, then calls onItemTitle. onItemTitle gives one dot the
 * selected drawable and returns the previously marked dot to the normal drawable. Subclasses
 * provide both drawables.
 */
package com.alnevex.zjy.alliance.widget.adrollpager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.widget.adrollpager.AdRollListener;

public abstract  class ShapeHintView extends LinearLayout implements AdRollListener {
    private Drawable selectedDrawable;
    private Drawable normalDrawable;
    private ImageView[] dots;
    private TextView titleView;
    /**
     * 小圆点的数量
     */
    private int length=0;
    private int currentIndex = 0;
    private LinearLayout dotContainer;
    private Context mContext;

    public ShapeHintView(Context context) {
        super(context);
        this.mContext=context;
    }

    public ShapeHintView(Context context,AttributeSet attrs){
        super(context,attrs);
        this.mContext=context;
    }



    @Override
    public void onItemSelected(int count, int position, int align, String des) {
        Log.d("ShapeHintView", "length:"+count+" position:"+position);
        removeAllViews();
        this.setOrientation(VERTICAL);
        dotContainer=new LinearLayout(mContext);
        dotContainer.setOrientation(HORIZONTAL);
        titleView=new TextView(mContext);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.LEFT|Gravity.CENTER);

        // An align of 0 puts the dots at the left, 1 centres them and 2 puts them at the right.
        // Any other value leaves the current gravity unchanged.
        switch (align){
            case 0:this.setGravity(Gravity.LEFT|Gravity.CENTER);dotContainer.setGravity(Gravity.LEFT|Gravity.CENTER);break;
            case 1:this.setGravity(Gravity.CENTER);dotContainer.setGravity(Gravity.CENTER);break;
            case 2:this.setGravity(Gravity.RIGHT|Gravity.CENTER);dotContainer.setGravity(Gravity.RIGHT|Gravity.CENTER);break;
        }

        this.length=count;
        dots = new ImageView[count];

        titleView.setText("");

        selectedDrawable = createSelectedDrawable();
        normalDrawable = createNormalDrawable();
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getContext());
            LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            params.setMargins(10,0,10,0);
            dots[i].setLayoutParams(params);
            dots[i].setBackgroundDrawable(normalDrawable);
            dotContainer.addView(dots[i]);
        }

        // The title row is attached only when des is not empty. It is created in every case, so
        // onItemTitle can always set its text.
        if (!"".equals(des)){
            addView(titleView);
        }
        addView(dotContainer);

        // position may be a virtual page number. With 3 dots, page 302 gives 302 % 3 = 2, which
        // marks the third dot.
        onItemTitle(position % count, des);
    }

    @Override
    public void onItemTitle(int position, String des) {
        // Indices outside 0 to length-1 are ignored. This also covers every call made before the
        // first rebuild, while length is still 0.
        if (position < 0 || position > length -1) return;
        // After a rebuild with fewer dots, currentIndex can point past the new array, so the old
        // dot is reset only when it still exists.
        if (dots.length>currentIndex){
            dots[currentIndex].setBackgroundDrawable(normalDrawable);
        }
        dots[position].setBackgroundDrawable(selectedDrawable);
        currentIndex = position;

        if (!"".equals(des)){
            titleView.setText(des);
        }


    }

    public abstract Drawable createSelectedDrawable();

    /**
     * 创建ImageView的非选中状态的时候背景图
     */
    public abstract Drawable createNormalDrawable();
}
