/*
 * Starts three personal-centre screens directly through Robolectric's activity builder, without
 * navigating from any other screen, and checks what they show. The coupon and points lists fill
 * from TestBackend, so the test waits for child views before counting adapter rows. The evaluation
 * screen is checked right after setup, with no wait. The helpers read a row's ColorDrawable colour
 * and search a view tree for a visible TextView with given text.
 */
package com.alnevex.zjy.alliance.orphan;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.view.personal.coupon.CouponActivity;
import com.alnevex.zjy.alliance.view.personal.evaluate.OrderEvaluateActivity;
import com.alnevex.zjy.alliance.view.personal.integral.IntegralActivity;
import com.alnevex.zjy.alliance.widget.ConditionListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens nothing starts (coupons, points, order evaluation) open from their manifest entries and show their rows. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreenTest {

    @Test
    public void couponAndPointsScreensShowTheirRows() {
        // TestBackend.get is called first so the backend replacement is up before the screens send
        // their requests.
        TestBackend.get();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // ConditionListView wraps the ListView that holds the rows, reached through getmRecycler.
        ListView couponList = ((ConditionListView) coupons.findViewById(R.id.con_list_coupon)).getmRecycler();
        TestBackend.waitFor(() -> couponList.getChildCount() > 0);
        // The adapter holds all 10 coupon rows, while the child count covers only the rows laid
        // out.
        assertEquals(10, couponList.getAdapter().getCount());
        assertEquals(View.VISIBLE, couponList.getVisibility());
        assertTrue(shows(couponList.getChildAt(0), "优惠券"));
        assertTrue(shows(couponList.getChildAt(0), "仅限本平台使用"));

        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        ListView pointList = (ListView) points.findViewById(R.id.con_list_integral);
        // Waiting for more than one child makes sure both the first and second rows exist for the
        // colour checks below.
        TestBackend.waitFor(() -> pointList.getChildCount() > 1);
        assertEquals(20, pointList.getAdapter().getCount());
        // The first two rows differ in background: the first uses color_f8f8f8 and the second
        // white.
        assertEquals(points.getResources().getColor(R.color.color_f8f8f8), background(pointList.getChildAt(0)));
        assertEquals(points.getResources().getColor(R.color.white), background(pointList.getChildAt(1)));
    }

    @Test
    public void orderEvaluationShowsItsRatingRow() {
        Activity evaluate = Robolectric.buildActivity(OrderEvaluateActivity.class).setup().get();
        RatingBar stars = (RatingBar) evaluate.findViewById(R.id.rb_evaluate);
        assertEquals(5, stars.getNumStars());
        // The bar starts unrated; a delta of 0 requires exactly 0.
        assertEquals(0f, stars.getRating(), 0f);
        // labels and texts are parallel arrays: the label id at position n must show the text at
        // position n.
        int[] labels = {R.id.tv_poor, R.id.tv_dissatisfied, R.id.tv_commonly, R.id.tv_satisfied, R.id.tv_awesome};
        String[] texts = {"很差", "不满意", "一般", "满意", "超赞"};
        for (int n = 0; n < labels.length; n++) {
            assertEquals(texts[n], ((TextView) evaluate.findViewById(labels[n])).getText().toString());
        }
        assertEquals(View.VISIBLE, evaluate.findViewById(R.id.btn_confirm).getVisibility());
    }

    /**
     * Throws ClassCastException if the row's background is not a ColorDrawable, which fails the
     * test.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    /**
     * Depth-first search: a matching TextView returns its own isShown, so a hidden match gives
     * false for that branch and the search goes on in its siblings.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.isShown();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int n = 0; n < ((android.view.ViewGroup) v).getChildCount(); n++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(n), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
