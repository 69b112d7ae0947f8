/*
 * Builds a centered dialog with a message and two text buttons from a data-bound layout, sized to
 * 90% of the screen width. Each button dismisses the dialog before notifying the listener: the
 * left button calls onPositive and the right one calls onNegative.
 */
package com.alnevex.zjy.alliance.util;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.nutil.base.AppBaseActivity;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.DoubleChoiceDialogBinding;

public class DoubleChoiceDialogs {

    public static AlertDialog showDoubleChoiceDialog(AppBaseActivity activity, String content,
                                                     String doubleChoices[],
                                                     final DoubleChoiceDialogs.DoubleChoiceListener listener) {
        final DoubleChoiceDialogBinding binding = inflateDialogLayout(activity, content, doubleChoices);
        AlertDialog dialog = DialogFactory.getInstance().createDialog(activity, binding.getRoot(), false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dialog.dismiss();
        dialog.getWindow().setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is truncated to an int: a screen 1080 pixels wide gives 972.
        params.width = (int) (CommonUtils.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(params);

        // The listener may be null, in which case either button only dismisses the dialog.
        binding.leftText.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null)
                listener.onPositive();
        });
        binding.rightText.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null)
                listener.onNegative();
        });
        return dialog;
    }

    /**
     * The choices array needs at least two entries: index 0 labels the left button and index 1 the
     * right.
     */
    private static DoubleChoiceDialogBinding inflateDialogLayout(AppBaseActivity activity, String content,
                                                                 String[] firstLine) {
        DoubleChoiceDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.layout_dialog_double_choice, null, false);
        binding.contentText.setText(content);
        binding.leftText.setText(firstLine[0]);
        binding.rightText.setText(firstLine[1]);
        return binding;
    }

    public interface DoubleChoiceListener {
        void onPositive();

        void onNegative();
    }
}
