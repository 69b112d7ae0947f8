/*
 * Runs an avatar flow across Activity results in three steps. First the user takes a photo
 * (request 11) or picks one from the gallery (request 22). Next the image is cropped to a square.
 * Last it is compressed with Luban, copied to a path the caller gives and reported through
 * ImageCallback. The steps share static state and must run in that order: startCamera stores
 * captureUri for startCrop, and startCrop stores cropPath for compressImage. Every step reads the
 * Activity from ActivityHolder, which must already hold a live one.
 */
package com.alnevex.zjy.alliance.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;

import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.file.FileUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 用来获取头像
 * 1.在主线程启动这里的任一方法
 * 2.在onActivityResult()中调用startCrop()
 * 3.在onActivityResult()中调用compressImage()
 */
public class ImagePicker {
    private static final String TAG = ImagePicker.class.getSimpleName();

    /*裁剪后的随机路径*/
    private static String cropPath;
    /*拍照后的文件随机路径*/
    private static String capturePath;
    /*拍照输出的Uri*/
    private static Uri captureUri;
    /*申请保存图片权限及裁剪图片的requestCode*/
    private static int PERMISSION_REQUEST_CODE = 0x37;

    public static void startCamera(Object caller) {
        checkCaller(caller);
        if (!isCameraAvailable()) {
            return;
        }
        // The file is named by the current time in milliseconds and sits in the app's external
        // cache directory. The camera app writes the photo there through EXTRA_OUTPUT.
        File tmpFile = new File(ActivityHolder.getInstance().getCurrentActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //sdk版本7.0及以上，使用FileProvider返回Uri
        if (Build.VERSION.SDK_INT >= 24) {
            captureUri = FileProvider.getUriForFile(ActivityHolder.getInstance().getCurrentActivity(), "com.alnevex.xxt.ruyue.fileprovider", tmpFile);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            captureUri = Uri.fromFile(tmpFile);
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        capturePath = tmpFile.getPath();
        // Only the three accepted caller types can reach this point, because checkCaller has
        // already thrown for any other.
        if (caller instanceof Activity) {
            ((Activity) caller).startActivityForResult(captureIntent, 11);
        } else if (caller instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) caller).startActivityForResult(captureIntent, 11);
        } else if (caller instanceof android.app.Fragment) {
            ((android.app.Fragment) caller).startActivityForResult(captureIntent, 11);
        }
    }

    public static void startPick(Object caller) {
        checkCaller(caller);
        // Without write-storage permission this only requests it with PERMISSION_REQUEST_CODE and
        // returns. Nothing here restarts the pick after the permission is granted.
        if (PermissionDispatcher.hasPermissions(ActivityHolder.getInstance().getCurrentActivity(), new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        })) {
            Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK);
            pickPhotoIntent.setType("image/*");
            if (caller instanceof Activity) {
                ((Activity) caller).startActivityForResult(pickPhotoIntent, 22);
            } else if (caller instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) caller).startActivityForResult(pickPhotoIntent, 22);
            } else if (caller instanceof android.app.Fragment) {
                ((android.app.Fragment) caller).startActivityForResult(pickPhotoIntent, 22);
            }
        } else {
            PermissionDispatcher.requestPermissions(caller, null, PERMISSION_REQUEST_CODE, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    private static void saveToGallery(File file, Bitmap bitmap, Context context) {
        // insertImage adds a copy of the bitmap to the MediaStore with an empty title and
        // description. The scan broadcast that follows asks the system to index the file itself.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            scannerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            contentUri = Uri.fromFile(file);
        } else {
            contentUri = Uri.fromFile(file);
        }

        scannerIntent.setData(contentUri);
        context.sendBroadcast(scannerIntent);
    }

    public static void startCrop(Object caller, int requestCode, int resultCode, Intent data) {
        // Because && binds tighter than ||, this reads as resultCode not OK, or the request code
        // is neither 11 nor 22. For example, a camera result of 11 with RESULT_CANCELED returns
        // here.
        if (resultCode != Activity.RESULT_OK || requestCode != 11 && requestCode != 22) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // For a pick, the source is the Uri in the result data. For the camera, it is captureUri
        // from startCamera, which is still null if startCamera has not run in this process.
        if (requestCode == 22) {
            // 选择图片
            intent.setDataAndType(data.getData(), "image/*");
        }
        if (requestCode == 11) {
            // 拍摄图片
            intent.setDataAndType(captureUri, "image/*");
        }

        // These extras follow the com.android.camera.action.CROP convention: aspectX and aspectY
        // of 1 ask for a square crop, and "scale" lets the crop app resize the image.
        intent.putExtra("crop", "true");// 可裁剪
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);

        File tmpFile = new File(ActivityHolder.getInstance().getCurrentActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri cropUri = null;
        //Android 7.0及以上通过FileProvider共享文件，并给能处理裁剪的应用授权
        if (Build.VERSION.SDK_INT >= 24) {
            cropUri = FileProvider.getUriForFile(ActivityHolder.getInstance().getCurrentActivity(), "com.alnevex.xxt.ruyue.fileprovider", tmpFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // The intent's grant flags cover its data Uri, but cropUri travels only as an extra.
            // So each activity that resolves the crop intent is granted read and write on cropUri
            // explicitly.
            List<ResolveInfo> resInfoList = ActivityHolder.getInstance().getCurrentActivity().getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                ActivityHolder.getInstance().getCurrentActivity().grantUriPermission(packageName, cropUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            cropUri = Uri.fromFile(tmpFile);
        }
        // compressImage later loads this path, so it must be set before the crop activity returns.
        cropPath = tmpFile.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false, the crop app writes to EXTRA_OUTPUT instead of returning a
        // bitmap in the result intent.
        intent.putExtra("return-data", false); // 若为false则表示不返回数据
        intent.putExtra("noFaceDetection", true);
        // The crop is launched with PERMISSION_REQUEST_CODE (0x37), the same code startPick uses
        // for its permission request. compressImage continues only for this code.
        if (caller instanceof Activity) {
            ((Activity) caller).startActivityForResult(intent, PERMISSION_REQUEST_CODE);
        } else if (caller instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) caller).startActivityForResult(intent, PERMISSION_REQUEST_CODE);
        } else if (caller instanceof android.app.Fragment) {
            ((android.app.Fragment) caller).startActivityForResult(intent, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 压缩图片
     */
    public static void compressImage(Context activity, String destPath, int requestCode, int resultCode, Intent data, ImageCallback callback) {

        // Cancelled results, other request codes and an empty cropPath all end silently, and the
        // callback is not invoked for them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (!TextUtils.isEmpty(cropPath)) {
                // callback is used without a null check, so it must be non-null. Luban passes the
                // compressed file to onSuccess.
                Luban.with(activity).load(new File(cropPath)).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        callback.onStart(requestCode);
                    }

                    @Override
                    public void onSuccess(File file) {
                        File to = new File(destPath);

                        // If copying to destPath fails, onError is reported, and both the gallery
                        // save and onSuccess are skipped.
                        try {
                            // 复制到目标路径
                            FileUtil.copyFile(file.getPath(), to.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(requestCode, e);
                            return;
                        }

                        // The bitmap is decoded at full size from the copied file. The same object
                        // goes to the gallery insert and to onSuccess.
                        Bitmap bitmap = BitmapFactory.decodeFile(to.getPath());
                        saveToGallery(to, bitmap, activity);
                        callback.onSuccess(requestCode, bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(requestCode, e);
                    }
                }).launch();

            }
        }
    }

    /**
     * An Activity or a support Fragment is accepted on any SDK, and an android.app.Fragment only
     * on API 23 (M) or higher. For example, an android.app.Fragment on API 21 gets the SDK
     * message, and a plain Object gets the generic one.
     */
    private static void checkCaller(Object caller) {
        boolean isActivity = caller instanceof Activity;
        boolean isV4Fragment = caller instanceof android.support.v4.app.Fragment;
        boolean isV5Fragment = caller instanceof android.app.Fragment;
        boolean isHighSDK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (!isV4Fragment && !isActivity) {
            if (!isV5Fragment || !isHighSDK) {
                if (isV5Fragment) {
                    throw new IllegalArgumentException("Target SDK needs to be greater than 23 if caller is android.app.Fragment");
                } else {
                    throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
                }
            }
        }
    }

    private static boolean isCameraAvailable() {
        // This is true when at least one activity handles ACTION_IMAGE_CAPTURE. Otherwise
        // startCamera returns without doing anything.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        int resolveNum = ActivityHolder.getInstance().getCurrentActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size();
        return resolveNum > 0;
    }

    /**
     * bitmap图片转换成Base64字符串（"+"替换为"-"）
     *
     * @param bitmap bitmap对象
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // The result stays null for a null bitmap or when an IOException is caught.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 90 does not change the bytes.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output. Only "+" is replaced
                // afterwards, while "/" and "=" are kept.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                result = result.replace("+", "-");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Each callback carries the request code that was passed to compressImage.
     */
    public interface ImageCallback {
        void onStart(int requestCode);

        void onSuccess(int requestCode, Bitmap bitmap);

        void onError(int requestCode, Throwable e);

    }

}
