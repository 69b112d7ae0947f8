package com.alnevex.zjy.alliance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/**
 * Finds what the user sees: a shown TextView by its text, in an activity or in the latest dialog.
 */
public final class Ui {

    private Ui() {
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The latest dialog if it is showing, else null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static boolean dialogShows(String text) {
        Dialog dialog = dialog();
        return dialog != null && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the shown text (or the nearest clickable parent that holds it) in the activity or, if absent, the dialog. */
    public static void click(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        if (find(root, text) == null && dialog() != null) {
            root = dialog().getWindow().getDecorView();
        }
        click(root, text);
    }

    /** Clicks the shown text under root, or the nearest clickable parent that holds it. */
    public static void click(View root, String text) {
        TextView view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }
}
