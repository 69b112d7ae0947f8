/*
 * Bottom sheet dialog that asks where a picture should come from. The camera entry reports request
 * code 0 to the listener and the album entry reports 1, and each then dismisses; the cancel entry
 * only dismisses. The listener must be set before an entry is tapped, or the choice is dropped.
 */
package com.alnevex.zjy.alliance.view.ticket.evaluate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.PictureSelectorBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;

public class PictureSelectorFragment extends DialogFragment {
    private PictureSourceListener listener;

    public interface PictureSourceListener {
        void onSourceSelected(int requestCode);
    }

    public static PictureSelectorFragment newInstance() {
        PictureSelectorFragment fragment = new PictureSelectorFragment();

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is created with no content; onStart supplies the view and the window
        // settings.
        return new AlertDialog.Builder(getContext(), R.style.BottomDialogFragment)
                .setCancelable(true)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();
        // Runs each time the fragment starts, so the content view is rebuilt with fresh listeners.
        // The window is then stretched to the full screen width and anchored to the bottom.
        dialog.setContentView(createContentView());
        dialog.getWindow().getAttributes().width = CommonUtils.getScreenWidth(getContext());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialogFragment_Animation);
    }

    private View createContentView() {
        PictureSelectorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_picture_selector, null, false);
        binding.cameraText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSourceSelected(0);
            }
            dismiss();
        });
        binding.albumText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSourceSelected(1);
            }
            dismiss();
        });
        binding.cancelText.setOnClickListener(view -> {
            dismiss();
        });
        return binding.getRoot();
    }

    public void setSourceListener(PictureSourceListener listener) {
        this.listener = listener;
    }
}
