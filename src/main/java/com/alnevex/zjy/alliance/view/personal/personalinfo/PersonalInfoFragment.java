/*
 * Shows the signed-in user's nickname, phone number and avatar, and lets the user change the
 * nickname and avatar. onActivityCreated wires the taps, then fills the views from the
 * UserDatasResponse cached in UserPreference. A name edit goes from a reusable edit dialog to
 * updateName. An avatar change goes from a bottom sheet to ImagePicker, comes back through
 * onActivityResult as a bitmap, and is sent by uploadPhoto. Both updates post to customer/update
 * with the user id and one of cusName or photo set. Both show a shared loading dialog and, on
 * success, write the returned data back into UserPreference.
 */
package com.alnevex.zjy.alliance.view.personal.personalinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnevex.nutil.base.AppBaseActivity;
import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.FragmentPersonalInfoBinding;
import com.alnevex.zjy.alliance.binding.ViewCameraAlbumBinding;
import com.alnevex.zjy.alliance.binding.ViewDialogEditBinding;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.UpPersonalDatasQuery;
import com.alnevex.zjy.alliance.api.response.personal.UserDatasResponse;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.ImageLoader;
import com.alnevex.zjy.alliance.util.ImagePicker;
import com.alnevex.zjy.alliance.view.BaseFragment;

public class PersonalInfoFragment extends BaseFragment {

    private FragmentPersonalInfoBinding binding;
    /**
     * Created together with editDialog on the first showEditNameDialog call and reused afterwards.
     * Its text and click listeners are reset on every show.
     */
    private ViewDialogEditBinding editBinding;
    private AlertDialog editDialog;
    private BottomSheetDialog photoDialog;
    /**
     * Created on the first request and shown again on later ones. hideLoadingDialog calls cancel
     * on it without a null check, so showLoadingDialog must have run first.
     */
    private AlertDialog loadingDialog;


    public static PersonalInfoFragment newInstance(){
        return new PersonalInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initArguments();
        bindListeners();
        loadUserInfo();
    }

    protected void initArguments() {

    }

    /**
     * Only a null cusName falls back to the phone number; an empty cusName is shown as empty. A
     * null photo shows the bundled img_head drawable. Otherwise ImageLoader loads the URL, and
     * img_head is passed to it as well.
     */
    protected void loadUserInfo() {
        UserDatasResponse datasResponse = UserPreference.getInstance().getUserDatas();
        if (datasResponse.cusName != null)
            binding.tvName.setText(datasResponse.cusName);
        else
            binding.tvName.setText(datasResponse.verifyMobile);
        binding.tvPhone.setText(datasResponse.verifyMobile);
        if (datasResponse.photo != null){
            ImageLoader.getInstance().loadImage(
                    activity, datasResponse.photo, R.drawable.img_head, binding.ivHead, true
            );
        } else {
            binding.ivHead.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_head));
        }
    }

    protected void bindListeners() {
        binding.rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });
        binding.rlChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditNameDialog();
            }
        });
    }

    /**
     * The first call inflates the layout and builds the dialog through DialogFactory. Later calls
     * call show on the same dialog. Everything after the if/else runs on every call, so the text
     * and button listeners always match the current state.
     */
    private void showEditNameDialog() {
        if (editDialog == null){
            View view = LayoutInflater.from(activity).inflate(R.layout.view_dialog_edit, null);
            editBinding = (ViewDialogEditBinding) DataBindingUtil.bind(view);
            editDialog = DialogFactory.getInstance().showCustomDialog(activity, view, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        }else {
            editDialog.show();
        }
        editBinding.etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // Prefills with whatever tvName shows, which can be the phone number when no nickname is
        // set. The cursor is moved to the end of the text.
        String name = binding.tvName.getText().toString();
        if (!TextUtils.isEmpty(name)){
            editBinding.etName.setText(name);
            editBinding.etName.setSelection(editBinding.etName.getText().length());
        }
        editBinding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissEditDialog();
                hideKeyboard();
            }
        });
        // An empty name shows a prompt and leaves the dialog open. Otherwise the request starts,
        // and its onStart closes the dialog.
        editBinding.btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = editBinding.etName.getText().toString();
                if (TextUtils.isEmpty(name)){
                    showMessage("请填写昵称");
                }else {
                    updateName(name);
                }
            }
        });
    }

    /**
     * photo is set to null so that only the new name is sent. On success the view shows the name
     * that was submitted, not the cusName from the response. onError and onFinish both call
     * hideLoadingDialog, and a repeated cancel on a dialog that is already closed is harmless.
     */
    protected void updateName(final String name) {
        UpPersonalDatasQuery query = new UpPersonalDatasQuery();
        query.cusName = name;
        query.id = UserPreference.getInstance().getUserId();
        query.photo = null;
        BaseRequest<UpPersonalDatasQuery> request = new BaseRequest<>(query);
        request.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass(
                "customer/update", request, UserDatasResponse.class, new ApiCallbackBase<UserDatasResponse>() {
                    @Override
                    public void onStart() {
                        dismissEditDialog();
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(UserDatasResponse response) {
                        showMessage("修改成功");
                        UserPreference.getInstance().edit().setUserDatas(response).apply();
                        binding.tvName.setText(name);
                    }

                    @Override
                    public void onError(Exception e) {
                        handleError(e);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingDialog();
                    }

                    @Override
                    public boolean onNetworkOff() {
                        return false;
                    }
                }
        );
    }

    /**
     * The album and camera options start ImagePicker with this fragment, so the result comes back
     * to this fragment's onActivityResult. The sheet then closes.
     */
    protected void showPhotoDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_camera_album, null);
        ViewCameraAlbumBinding cameraAlbumBinding = (ViewCameraAlbumBinding) DataBindingUtil.bind(view);

        if (photoDialog == null){
            photoDialog = new BottomSheetDialog(activity);
            photoDialog.setContentView(view);
            photoDialog.show();
        }else {
            photoDialog.show();
        }
        cameraAlbumBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPhotoDialog();
            }
        });
        cameraAlbumBinding.tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.startPick(PersonalInfoFragment.this);
                dismissPhotoDialog();
            }
        });
        cameraAlbumBinding.tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.startCamera(PersonalInfoFragment.this);
                dismissPhotoDialog();
            }
        });
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null){
            loadingDialog = DialogFactory.getInstance().showProgressDialog(
                    (AppBaseActivity) getActivity(), false, "修改中", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
        }else {
            loadingDialog.show();
        }
    }

    protected void hideLoadingDialog() {
        loadingDialog.cancel();
    }

    /**
     * Every result goes to both startCrop and compressImage along with its request and result
     * codes; ImagePicker decides which step applies. The compressed image is written to
     * pic/head.jpg under the app's external files directory. Only success is handled, by uploading
     * the bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker.startCrop(this, requestCode, resultCode, data);
        ImagePicker.compressImage(getContext(), getContext().getExternalFilesDir(null) + "/pic/head.jpg", requestCode, resultCode, data, new ImagePicker.ImageCallback() {
            @Override
            public void onStart(int requestCode) {
            }

            @Override
            public void onSuccess(int requestCode, Bitmap bitmap) {
                uploadPhoto(bitmap);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }
        });
    }

    /**
     * The bitmap is sent as a Base64 string with cusName null, so only the photo is changed. On
     * success the avatar is reloaded from the returned photo URL through Glide, center-cropped and
     * cached on disk, and set on ivHead when ready.
     */
    private void uploadPhoto(Bitmap bitmap) {
        UpPersonalDatasQuery query = new UpPersonalDatasQuery();
        query.photo = ImagePicker.bitmapToBase64(bitmap);
        query.id = UserPreference.getInstance().getUserId();
        query.cusName = null;
        BaseRequest<UpPersonalDatasQuery> request = new BaseRequest<>(query);
        request.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass(
                "customer/update", request, UserDatasResponse.class, new ApiCallbackBase<UserDatasResponse>() {
                    @Override
                    public void onStart() {
                        dismissEditDialog();
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(UserDatasResponse response) {
                        showMessage("修改成功");
                        UserPreference.getInstance().edit().setUserDatas(response).apply();
                        Glide.with(activity).load(response.photo).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                binding.ivHead.setImageBitmap(resource);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        handleError(e);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingDialog();
                    }

                    @Override
                    public boolean onNetworkOff() {
                        return false;
                    }
                }
        );
    }

    /**
     * The null check matters because uploadPhoto's onStart also calls this, and the edit dialog
     * may never have been created.
     */
    private void dismissEditDialog() {
        if (editDialog != null) {
            editDialog.cancel();
            hideKeyboard();
        }
    }

    private void dismissPhotoDialog() {
        if (photoDialog != null)
            photoDialog.cancel();
    }

    /**
     * Uses the window token of the activity's decor view, so it closes the keyboard no matter
     * which view has focus.
     */
    protected void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }

    }
}
