/*
 * Single-wheel picker built only through Builder: create sets the title and cancel text, loads the
 * list into a non-looping LoopView and moves it to the requested index. Confirm reports the
 * wheel's settled text and index to the listener. The cancel button, back key or an outside tap
 * report onCancel.
 */
package com.alnevex.zjy.alliance.widget.iosstylepicker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单列滚轮：从一组文字中选一项
 */
public class DataPickerDialog extends WheelPickerDialog {

    private final LoopView loopView;
    private OnDataSelectedListener listener;

    private DataPickerDialog(Context context) {
        super(context);
        // The sole wheel, so it takes the whole row width.
        loopView = addWheel(1);
        // Non-looping, so the list stops at its first and last entries.
        loopView.setNotLoop();
    }

    @Override
    void onConfirm() {
        // The listener is called without a null check, so the Builder must be given one before the
        // dialog is confirmed or cancelled.
        listener.onDataSelected(loopView.getCurrentItemValue(), loopView.getCurrentItem());
    }

    @Override
    void onCancelled() {
        listener.onCancel();
    }

    public interface OnDataSelectedListener {
        void onDataSelected(String data, int position);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to an empty list, in which case the wheel draws no items.
         */
        private List<String> data = new ArrayList<>();
        /**
         * Out-of-range values are clamped by LoopView.setCurrentItem, e.g. 9 with 5 items gives
         * index 4.
         */
        private int selection = 0;
        private String cancelText = "取消";
        private String title = "";
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setCanel(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            DataPickerDialog dialog = new DataPickerDialog(context);
            dialog.setHeaderTitle(title);
            dialog.setCancelText(cancelText);
            dialog.loopView.setArrayList(data);
            // Must follow setArrayList, which resets the wheel to item 0.
            dialog.loopView.setCurrentItem(selection);
            dialog.listener = listener;
            return dialog;
        }
    }
}
