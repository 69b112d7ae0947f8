/*
 * Shows a month calendar as a bottom dialog. onStart builds the content, sets the window width to
 * the screen width, anchors the window at the bottom and applies the slide animation. The content
 * is a three-page pager of months that starts at today's month, with a year-month label that
 * follows the page. Tapping a day stores it, reports it to the CalendarSelectionListener and
 * dismisses the dialog, and tapping the root layout also dismisses it. The selection and range
 * reach the day grids through MonthAdapter's static state, which is set by
 * CalendarPagerAdapter.updateDates.
 */
package com.alnevex.zjy.alliance.widget.calendar;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.CalendarHorizontalBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;

public class CalendarDialogFragment extends DialogFragment {

    @Nullable
    private DateRange dateRange;
    @Nullable
    private CalendarSelectionListener selectionListener;

    private CalendarHorizontalBinding binding;

    /**
     * Starts as today. showWithDate replaces it before showing, and a tapped day overwrites it, so
     * reopening the same fragment highlights that day.
     */
    private CalendarDate selectedDate = CalendarUtils.getToday();

    private int top = 160;

    public static CalendarDialogFragment newInstance() {
        return new CalendarDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.BottomDialogFragment)
                .setCancelable(true)
                .create();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        // The content is built on every start, not once in onCreateDialog, so each showing uses
        // the current selectedDate.
        dialog.setContentView(createContentView());
        dialog.getWindow().getAttributes().width = CommonUtils.getScreenWidth(getActivity());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialogFragment_Animation);
    }

    private View createContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_calendar_horizontal, null, false);
        binding.rootLayout.setPadding(0,0,0,0);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDialogFragment.this.dismiss();
            }
        });
        CalendarPagerAdapter pagerAdapter = new CalendarPagerAdapter(getActivity(), new MonthRecyclerView.OnMonthSelectedListener() {
            @Override
            public void onDateSelected(CalendarDate date) {
                CalendarDialogFragment.this.selectedDate = date;
                if(selectionListener != null) {
                    selectionListener.onDateSelected(date);
                }
                dismiss();
            }
        });
        // Writes the selection and the range into MonthAdapter's static fields before the pager
        // creates any month page.
        pagerAdapter.updateDates(selectedDate, dateRange);
        binding.calendarPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index is a month offset from today, so page 2 shows the month after
                // next. The label is the year, then 年, then the month, then 月.
                CalendarDate date = CalendarUtils.addMonths(position, CalendarUtils.getToday());
                String text = date.getYear() + "年" + date.getMonth() + "月";
                binding.dateText.setText(text);
                if(selectionListener != null) {
                    selectionListener.onDateChanged(date);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.calendarPager.setAdapter(pagerAdapter);
        binding.calendarPager.setCurrentItem(0);
        // The label for page 0 is set directly here rather than left to the page-change listener.
        CalendarDate date = CalendarUtils.addMonths(0, CalendarUtils.getToday());
        String text = date.getYear() + "年" + date.getMonth() + "月";
        binding.dateText.setText(text);
        // The pager's height is set once, just before its first draw. The first page is measured
        // with no size limits, and its height is written into the pager's layout params, which
        // must be LinearLayout params. The listener removes itself first, so this runs only once.
        binding.calendarPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.calendarPager.getViewTreeObserver().removeOnPreDrawListener(this);
                View view=binding.calendarPager.getChildAt(0);
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int height=view.getMeasuredHeight();

                LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) binding.calendarPager.getLayoutParams();
                params.height=height;
                binding.calendarPager.setLayoutParams(params);
                return true;
            }
        });
        return binding.getRoot();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Calling show again while the fragment is already added would add it twice, so the call
        // is skipped.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    public void showWithDate(FragmentManager manager, String tag, CalendarDate date) {
        if (!isAdded()) {
            // The date is stored before showing, so onStart, which builds the grid, already sees
            // it.
            this.selectedDate = date;
            super.show(manager, tag);
        }
    }

    public void setSelectionListener(@Nullable CalendarSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public static interface CalendarSelectionListener {
        /**
         * onDateSelected fires on a day tap, just before the dialog closes. onDateChanged fires on
         * each page change, with the date that addMonths gives for that page.
         */
        void onDateSelected(CalendarDate selectedDate);

        void onDateChanged(CalendarDate changedDate);
    }
}
