/*
 * Hour and minute picker with two looping wheels of zero-padded values, 00-23 and 00-59.
 * Builder.create moves both wheels to the given time and sets the title. Confirm joins the two
 * settled texts as "HH:mm", and cancel reports onCancel.
 */
package com.alnevex.zjy.alliance.widget.iosstylepicker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 底部时、分两列滚轮，选出"HH:mm"
 */
public class TimePickerDialog extends WheelPickerDialog {

    private final LoopView hourView;
    private final LoopView minuteView;
    private OnTimeSelectedListener listener;

    private TimePickerDialog(Context context) {
        super(context);
        hourView = addWheel(1);
        minuteView = addWheel(1);
        // setNotLoop is never called, so both wheels wrap, e.g. from 23 back to 00.
        hourView.setArrayList(numbers(24));
        minuteView.setArrayList(numbers(60));
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Locale.US keeps ASCII digits whatever the device locale; e.g. 7 becomes "07".
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    @Override
    void onConfirm() {
        // e.g. settled texts "09" and "05" give "09:05".
        listener.onTimeSelected(hourView.getCurrentItemValue() + ":" + minuteView.getCurrentItemValue());
    }

    @Override
    void onCancelled() {
        listener.onCancel();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String hourAndMinute);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private OnTimeSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * @param date  滚轮起始的时间
         * @param title 标题
         */
        public TimePickerDialog create(Date date, String title) {
            TimePickerDialog dialog = new TimePickerDialog(context);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Each list starts at 00, so the hour of day 0-23 is also the index.
            dialog.hourView.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
            dialog.minuteView.setCurrentItem(calendar.get(Calendar.MINUTE));
            dialog.setHeaderTitle(title);
            dialog.listener = listener;
            return dialog;
        }
    }
}
