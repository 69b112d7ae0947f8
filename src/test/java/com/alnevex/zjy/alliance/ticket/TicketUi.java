package com.alnevex.zjy.alliance.ticket;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.widget.calendar.CalendarDate;
import com.alnevex.zjy.alliance.widget.calendar.CalendarUtils;

import com.alnevex.zjy.alliance.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small test helpers: a screen's binding, following navigation, reading list rows and toasts. */
final class TicketUi {

    private TicketUi() {
    }

    /** The binding of an activity whose layout was set with DataBindingUtil.setContentView. */
    static <B extends ViewDataBinding> B binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** Starts the activity the given one started last (it must be of type cls) and returns it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The rows of a list (made by its adapter) once it has `count` of them. */
    static List<View> rows(ListView list, int count) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
        List<View> rows = new ArrayList<>();
        for (int n = 0; n < list.getAdapter().getCount(); n++) rows.add(list.getAdapter().getView(n, null, list));
        return rows;
    }

    /** The texts of one view of each row, once they are the expected ones. */
    static void waitColumn(ListView list, int id, String... expected) {
        List<String> wanted = java.util.Arrays.asList(expected);
        List<String> seen = new ArrayList<>();
        try {
            TestBackend.waitFor(() -> {
                seen.clear();
                if (list.getAdapter() == null) return false;
                for (int n = 0; n < list.getAdapter().getCount(); n++) {
                    seen.add(text(list.getAdapter().getView(n, null, list), id));
                }
                return seen.equals(wanted);
            });
        } catch (AssertionError e) {
            assertEquals(wanted, seen);
        }
    }

    /** Row `position` as the list shows it on screen (scrolled to it). */
    static View shownRow(ListView list, int position) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text was shown. */
    static void waitToast(String text) {
        TestBackend.waitFor(() -> text.equals(toast()));
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks a day (today or later) in the calendar dialog: moves to its month page and taps its cell. */
    static void pickDay(View root, CalendarDate day) {
        ViewPager pager = find(root, ViewPager.class);
        CalendarDate today = CalendarUtils.getToday();
        pager.setCurrentItem((day.getYear() - today.getYear()) * 12 + day.getMonth() - today.getMonth());
        TicketUi.idle();
        for (int n = 0; n < pager.getChildCount(); n++) {
            // pages come in month order; on earlier pages that day is past or outside the month (disabled)
            View cell = enabledDay(pager.getChildAt(n), day.getDay());
            if (cell != null) {
                cell.performClick();
                TicketUi.idle();
                return;
            }
        }
        throw new AssertionError("day not found: " + day);
    }

    private static View enabledDay(View v, int day) {
        if (v.getId() == R.id.lny_item_day && v.isEnabled()
                && ((TextView) v.findViewById(R.id.tv_day)).getText().toString().equals(String.valueOf(day))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
                View found = enabledDay(((ViewGroup) v).getChildAt(n), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
                T found = find(((ViewGroup) v).getChildAt(n), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
