/*
 * Lets the user rate on a five-step bar and attach photos from the camera or the gallery. The
 * picture list always ends with a camera bitmap, and tapping that cell opens
 * PictureSelectorFragment. The selector's choice starts a camera or gallery activity with request
 * code 0 or 1. onActivityResult decodes the returned image at grid-cell size and inserts it at the
 * front, so the camera cell stays last.
 */
package com.alnevex.zjy.alliance.view.ticket.evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.widget.RatingBar;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.EvaluateActivityBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends AppActivity {
    private EvaluateActivityBinding binding;
    private EvaluatePictureAdapter pictureAdapter;
    private PictureSelectorFragment pictureSelector;
    /**
     * File the camera app is told to write to. It is set before the camera starts and read back in
     * onActivityResult, so it must outlive a recreation of the activity while the camera is in
     * front.
     */
    private File cameraFile;
    private List<Bitmap> pictures = new ArrayList<>();
    private Dialog progressDialog;
    private static final String KEY_CAMERA_FILE = "camera_file";

    public static void start(Context context) {
        context.startActivity(new Intent(context, EvaluateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path stored by onSaveInstanceState, so a result for request code 0 still
        // finds the photo after the activity was rebuilt.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_CAMERA_FILE) != null) {
            cameraFile = new File(savedInstanceState.getString(KEY_CAMERA_FILE));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluate);
        initState();
        initViews();
        bindListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, cameraFile.getPath());
        }
    }

    private void initState() {

    }

    private void initViews() {
        setTitleWithColor("评价", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.color_ffffff);
        binding.gvImages.setColumnWidth(CommonUtils.dp2px(this, 84.0F));
        // Columns are as many whole cells as fit the screen: a 1080 px screen and a 252 px cell
        // give 4 columns by integer division.
        binding.gvImages.setNumColumns(CommonUtils.getScreenWidth(this) / CommonUtils.dp2px(this, 84.0F));

        // Dismissed at once so the loading dialog stays hidden until onActivityResult shows it
        // around decoding.
        progressDialog = DialogFactory.getInstance().createLoadingDialog(this, false);
        progressDialog.dismiss();

        pictureSelector = PictureSelectorFragment.newInstance();
        pictureAdapter = new EvaluatePictureAdapter(binding.gvImages, this);

        // Added first, this camera bitmap ends up last, because every later picture is inserted at
        // index 0. The adapter's hidden delete button and the click handler both rely on it being
        // the last cell.
        addPicture(BitmapFactory.decodeResource(getResources(), R.drawable.camera));
    }

    private void bindListeners() {
        binding.rbEvaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                updateRatingColors(rating);
            }
        });

        binding.btnConfirm.setOnClickListener(view -> {

        });

        pictureSelector.setSourceListener(requestCode -> {
            // Code 0 comes from the selector's camera entry and any other code from its album
            // entry. Each becomes the request code that onActivityResult checks.
            if (requestCode == 0) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A fresh timestamped file is made for every capture and passed as EXTRA_OUTPUT,
                // so the camera writes the full image there.
                cameraFile = createImageFile();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(intent, 0);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });

        pictureAdapter.setPictureActionListener (new EvaluatePictureAdapter.PictureActionListener(){

            @Override
            public void onPictureDelete(int location, Bitmap picture) {
                // location is the adapter position, which equals the index in pictures because the
                // adapter is given this same list. The camera cell has no visible delete button,
                // so it is not removed here.
                pictures.remove(location);
                pictureAdapter.setData(pictures);
            }

            @Override
            public void onPictureClick(int location, Bitmap picture) {
                if (location == pictureAdapter.getCount() - 1) {
                    // A count of 11 means ten photos plus the camera cell; at that point a message
                    // is shown instead of the selector.
                    if (pictureAdapter.getCount() >= 11) {
                        showMessage("您的图片已经很给力了,有更多想表达的话可以在上面用文字表达哦^_^");
                    } else {
                        pictureSelector.show(getSupportFragmentManager(), PictureSelectorFragment.class.getName());
                    }
                }
            }
        });
    }

    private void updateRatingColors(float rating) {
        binding.tvPoor.setTextColor(ContextCompat.getColor(this, R.color.color_888888));
        binding.tvDissatisfied.setTextColor(ContextCompat.getColor(this, R.color.color_888888));
        binding.tvCommonly.setTextColor(ContextCompat.getColor(this, R.color.color_888888));
        binding.tvSatisfied.setTextColor(ContextCompat.getColor(this, R.color.color_888888));
        binding.tvAwesome.setTextColor(ContextCompat.getColor(this, R.color.color_888888));
        // Exact float comparison: a rating of 0 or one between whole numbers, such as 2.5, matches
        // no branch and leaves all five labels grey.
        if (rating == 1.0f) {
            binding.tvPoor.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        } else if (rating == 2.0f) {
            binding.tvDissatisfied.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        } else if (rating == 3.0f) {
            binding.tvCommonly.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        } else if (rating == 4.0f) {
            binding.tvSatisfied.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        } else if (rating == 5.0f) {
            binding.tvAwesome.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }
    }

    private void addPicture(Bitmap picture) {
        pictures.add(0, picture);
        pictureAdapter.setData(pictures);
    }

    /**
     * Decodes a photo only as large as its 84dp grid cell needs: the size is halved while both sides
     * stay at least a cell wide, so a full-size photo does not fill the memory.
     */
    private Bitmap decodePicture(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int cell = CommonUtils.dp2px(this, 84.0F);
        options.inSampleSize = 1;
        // Example: a 4000x3000 photo with a 252 px cell raises the sample size from 1 to 2, 4 and
        // 8. At 16 the width would be 250 px, below the cell, so the photo decodes at 8, about
        // 500x375.
        while (options.outWidth / (options.inSampleSize * 2) >= cell && options.outHeight / (options.inSampleSize * 2) >= cell) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private File createImageFile() {
        String filename = System.currentTimeMillis() + ".jpg";
        final File file = new File(getExternalCacheDir(), filename);
        if (!file.exists()) {
            // If creation throws, the stack trace is printed and the File is still returned, and
            // the camera is pointed at that path.
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results add nothing and never show the loading dialog.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                progressDialog.show();
                Bitmap picture = decodePicture(cameraFile.getPath());
                addPicture(picture);
                progressDialog.dismiss();
            } else if (requestCode == 1) {
                progressDialog.show();
                Uri uri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                String path = null;
                // Looks up the picked content URI's file path through the DATA column. A null
                // cursor, an empty result or a missing column leaves path null.
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(projection[0]);
                            if (columnIndex >= 0) {
                                path = cursor.getString(columnIndex);
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // With no path, or a null decode, no picture is added, but the dialog is still
                // dismissed.
                Bitmap picture = path == null ? null : decodePicture(path);

                if (picture != null) {
                    addPicture(picture);
                }
                progressDialog.dismiss();
            }
        }
    }
}
