/*
 * Base bottom dialog that builds its layout in code: a vertical root holding a header row of
 * cancel, centered title and confirm, with a horizontal container below into which subclasses add
 * LoopView wheels through addWheel. Confirm dismisses first, then calls onConfirm. The cancel
 * button, back key and an outside touch go through cancel(), whose cancel listener calls
 * onCancelled. Subclasses read their wheels in those two hooks and pass the result to their own
 * listeners.
 */
package com.alnevex.zjy.alliance.widget.iosstylepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;

/**
 * 底部滚轮对话框的共同部分（Data/Date/TimePickerDialog）：顶栏「取消 标题 确定」，下面并排的LoopView。
 * 与CityPickerDialog一样贴底、全宽、由下升起。
 */
abstract class WheelPickerDialog extends Dialog {

    /**
     * Row that holds the wheels side by side.
     */
    private final LinearLayout wheelContainer;
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView confirmView;

    WheelPickerDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp in pixels, used for the header padding and the wheel row's side padding.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(0xFFF5F5F5);
        // Confirm uses the app's green, while cancel and title use fixed grays.
        int green = ContextCompat.getColor(context, R.color.color_2fcba9);
        cancelView = createHeaderText(context, padding, 0xFF888888);
        cancelView.setText("取消");
        titleView = createHeaderText(context, padding, 0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        confirmView = createHeaderText(context, padding, green);
        confirmView.setText("确定");
        header.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The title takes the leftover width (weight 1), pushing cancel and confirm to the edges.
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelContainer = new LinearLayout(context);
        wheelContainer.setOrientation(LinearLayout.HORIZONTAL);
        wheelContainer.setPadding(padding, 0, padding, 0);
        root.addView(wheelContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView.setOnClickListener(v -> cancel());
        confirmView.setOnClickListener(v -> {
            // dismiss does not run the cancel listener, so confirming never also calls
            // onCancelled.
            dismiss();
            onConfirm();
        });
        // cancel() runs this listener for the cancel button, the back key and an outside touch
        // alike.
        setOnCancelListener(dialog -> onCancelled());

        setContentView(root);
        Window window = getWindow();
        // Removing the decor padding lets the content reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width; the height wraps the header plus the wheels.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        setCanceledOnTouchOutside(true);
    }

    private static TextView createHeaderText(Context context, int padding, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(color);
        // Vertical padding is three quarters of the horizontal, e.g. 48px gives 36px.
        textView.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
        return textView;
    }

    /**
     * 加一个滚轮，weight为宽度比例
     */
    LoopView addWheel(float weight) {
        LoopView loopView = new LoopView(getContext());
        // Zero width with a weight shares the row, e.g. weights 1.2, 1 and 1 give the first wheel
        // 1.2/3.2 of the width.
        wheelContainer.addView(loopView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return loopView;
    }

    void setHeaderTitle(String title) {
        titleView.setText(title);
    }

    void setCancelText(String cancelText) {
        cancelView.setText(cancelText);
    }

    /**
     * 点「确定」后（对话框已关闭）
     */
    abstract void onConfirm();

    /**
     * 点「取消」、返回键或点外部关闭
     */
    abstract void onCancelled();
}
