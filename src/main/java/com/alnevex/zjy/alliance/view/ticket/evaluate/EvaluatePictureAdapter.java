/*
 * Binds a list of bitmaps to a GridView, one image cell with a delete button each. Taps on the
 * image and on the delete button are passed, with the cell position and bitmap, to the one
 * PictureActionListener set from outside. The delete button is hidden on the last cell.
 */
package com.alnevex.zjy.alliance.view.ticket.evaluate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemEvaluatePictureBinding;

public class EvaluatePictureAdapter extends AbsListAdapter<Bitmap> {
    public interface PictureActionListener {
        void onPictureDelete(int location, Bitmap picture);
        void onPictureClick(int location, Bitmap picture);
    }

    private PictureActionListener listener;

    public EvaluatePictureAdapter(GridView gridView, Context context) {
        super(gridView, context);
    }

    @Override
    public boolean isItemEnabled(Bitmap picture, Object other) {
        return isPictureEnabled(picture, other);
    }

    /**
     * Always returns false, so isItemEnabled never matches any item.
     */
    public boolean isPictureEnabled(Bitmap picture, Object other) {
        return false;
    }

    @Override
    public View getItemView(int i, View convertView, ViewGroup parent, Context context, Bitmap item) {
        return getPictureView(i, convertView, parent, context, item);
    }

    public View getPictureView(int location, View convertView, ViewGroup parent, Context context, Bitmap picture) {
    ItemEvaluatePictureBinding binding;

        // A new cell inflates its own binding; a recycled convertView already carries one from an
        // earlier inflate, which getBinding returns.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_evaluate_picture, null, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.ivPicture.setImageBitmap(picture);
        // the last cell is the camera placeholder and cannot be deleted
        binding.ivDelete.setVisibility(location == getCount() - 1 ? View.GONE : View.VISIBLE);
        // Both click listeners are set again on every bind, so a recycled view reports its current
        // position and bitmap rather than those of the cell it showed before. With no listener
        // set, taps do nothing.
        binding.ivPicture.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPictureClick(location, picture);
            }
        });
        binding.ivDelete.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPictureDelete(location, picture);
            }
        });
        return binding.getRoot();
    }

    /**
     * Left empty because clicks are handled by the listeners on ivPicture and ivDelete.
     */
    @Override
    protected void onItemClick(Bitmap item, int position, View view) {
    }

    public void setPictureActionListener(PictureActionListener listener) {
        this.listener = listener;
    }
}
