/*
 * Robolectric tests for the personal-info screen: editing the nickname, and changing the avatar
 * from the album or the camera. The avatar tests stand in for the gallery, camera and crop apps.
 * They read the intent the screen starts for a result, write a JPEG where that intent points, and
 * answer through ShadowActivity.receiveResult, which moves the screen to its next step. The checks
 * cover three places: the screen's views, the user cached in UserPreference, and the user stored
 * by the backend, read through Personal.storedUser.
 */
package com.alnevex.zjy.alliance.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.personal.personalinfo.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /** The name row's dialog refuses an empty name, then saves the nickname through customer/update. */
    @Test
    public void changeNickname() {
        // The returned phone number is also the name shown before any nickname is set.
        String phone = Personal.login();
        PersonalInfoActivity info = Personal.start(PersonalInfoActivity.class);
        assertEquals(phone, ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        Ui.click(info, "昵称");
        // The dialog's field starts filled with the current name, here the phone number.
        TextView edit = Personal.dialog().findViewById(R.id.et_name);
        assertEquals(phone, edit.getText().toString());
        edit.setText("");
        // The 确定 button belongs to the dialog's window, so the click searches the dialog's decor
        // view and not the activity's.
        Ui.click(Personal.dialog().getWindow().getDecorView(), "确定");
        // An empty name is refused with this toast, and the dialog stays open for the next
        // attempt.
        assertEquals("请填写昵称", Personal.toast());
        edit.setText("海上客");
        Ui.click(Personal.dialog().getWindow().getDecorView(), "确定");
        // The update finishes asynchronously; the toast marks the point where views and preference
        // are updated.
        Personal.waitToast("修改成功");
        assertEquals("海上客", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("海上客", UserPreference.getInstance().getUserDatas().cusName);
        // The backend's stored user must carry the same name as the local cache.
        assertEquals("海上客", Personal.field(Personal.storedUser(), "cusName"));
    }

    /** Album → crop → compress → upload; the backend keeps the picture and serves it at the returned URL. */
    @Test
    public void changeAvatarFromAlbum() throws Exception {
        Personal.login();
        Personal.forgetFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        // WRITE_EXTERNAL_STORAGE is granted up front, so the album path is tested with the
        // permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity info = Personal.start(PersonalInfoActivity.class);
        ShadowActivity screen = shadowOf(info);
        Ui.click(info, "头像");
        Ui.click(Personal.dialog().getWindow().getDecorView(), "从相册选择");
        // The picker is started for a result; the shadow's record holds the intent the result must
        // be matched to.
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The gallery answers with a picture; the crop app then writes its square result to the given output.
        File picked = new File(app.getCacheDir(), "picked.jpg");
        writeJpeg(picked, 2000, 2000);
        // Answering with a file Uri as data makes the screen start the crop step.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output is a FileProvider content Uri and not a plain file Uri.
        assertEquals("com.alnevex.xxt.ruyue.fileprovider", output.getAuthority());
        // (the file behind the FileProvider Uri: external_cache/<name>, see res/xml/file_paths.xml)
        assertEquals("external_cache", output.getPathSegments().get(0));
        // The crop app is simulated by writing to the file behind that Uri, named by the Uri's
        // last segment inside the external cache folder.
        writeJpeg(new File(app.getExternalCacheDir(), output.getLastPathSegment()), 2000, 2000);
        // The crop result carries no data, so the screen has to read the output file it chose
        // itself.
        screen.receiveResult(crop, Activity.RESULT_OK, null);

        Personal.waitToast("修改成功");
        String url = UserPreference.getInstance().getUserDatas().photo;
        assertEquals(url, Personal.field(Personal.storedUser(), "photo"));
        try (InputStream in = new URL(url).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertNotNull(served);
            // A 2000×2000 crop is served 1000 pixels wide, so the upload path scales the picture
            // down before sending it.
            assertEquals(1000, served.getWidth());
        }
    }

    /** The picture by camera: the photo goes into a FileProvider file, and that file is what the crop gets. */
    @Test
    public void avatarFromCameraGoesToCrop() throws Exception {
        Personal.login();
        Personal.forgetFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        // A ResolveInfo registered for ACTION_IMAGE_CAPTURE gives the package manager a camera to
        // resolve the capture intent to.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        PersonalInfoActivity info = Personal.start(PersonalInfoActivity.class);
        Ui.click(info, "头像");
        Ui.click(Personal.dialog().getWindow().getDecorView(), "拍照");
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.alnevex.xxt.ruyue.fileprovider", photo.getAuthority());
        // The photo is 800×600 and not square; making it square is left to the crop step.
        writeJpeg(new File(app.getExternalCacheDir(), photo.getLastPathSegment()), 800, 600);
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop must receive exactly the Uri the camera wrote to.
        assertEquals(photo, crop.getData());
    }

    /**
     * Writes a solid blue JPEG at quality 90, replacing any existing file; only its size and that
     * it decodes matter to the tests.
     */
    private static void writeJpeg(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
