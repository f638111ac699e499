/*
 * Robolectric tests for the teacher's "mine" page inside TeacherMainActivity, covering the
 * profile, the share and VIP entries, ID card binding, avatar picking, logout and role switching.
 * Every test first calls openPage, which stores the activity in home; the text helper reads views
 * from that field. The tests treat the first backend user as the logged-in teacher. They check the
 * effects through the backend's user fields and the app's shared preferences. Later activities,
 * dialogs, popups and toasts are reached through Robolectric shadows. Activities the page starts
 * are only recorded and must be built by the test itself.
 */
package ltd.hyct.role_teacher.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import ltd.hyct.common.constant.Config;
import ltd.hyct.musicapp.AppTest;
import ltd.hyct.musicapp.activity.LoginActivity;
import ltd.hyct.role_teacher.R;
import ltd.hyct.role_teacher.activity.SettingActivity;
import ltd.hyct.role_teacher.activity.TeacherMainActivity;

public class MineFragmentTest extends AppTest {

    /**
     * This field is null until openPage runs, so text() can only be used after it.
     */
    private TeacherMainActivity home;

    /** Logs the teacher in and waits for the page's profile. */
    private TeacherMainActivity openPage() throws Exception {
        home = loginAsTeacher();
        // The profile counts as loaded once the position label is no longer empty.
        waitFor(() -> text(R.id.tv_position).length() > 0);
        return home;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static SharedPreferences preferences() {
        // Mode 0 is Context.MODE_PRIVATE. The file name comes from Config, so the tests read the
        // same preferences the app writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences(Config.SharedPreferences_URL, 0);
    }

    @Test
    public void pageShowsProfileShareAndVip() throws Exception {
        openPage();
        assertEquals("王芳老师", text(R.id.tv_position));
        assertTrue(home.findViewById(R.id.iv_teacher_vip_logo).isShown());

        home.findViewById(R.id.ll_share).performClick();
        waitForToast("此功能暂未开放，敬请期待");
        // In debug mode ARouter shows a toast naming the path when navigation finds no route. The
        // test reads the VIP button's target from that toast.
        ARouter.openDebug();
        home.findViewById(R.id.ll_teacher_join_vip).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("/introduction/vip"));
    }

    @Test
    public void bindingIdCardSavesItOnBackend() throws Exception {
        // This is set before login, so the profile the page loads already holds this number and
        // the bind popup is prefilled with it.
        backend.users.get(0).idNum = "110101199001011234";
        openPage();
        home.findViewById(R.id.ll_base_message).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText idCard = popup.getContentView().findViewById(R.id.cet_id_card);
        assertEquals("110101199001011234", idCard.getText().toString());

        idCard.setText("");
        popup.getContentView().findViewById(R.id.btn_bind).performClick();
        // This is checked straight after the click without waiting, so the empty-input toast comes
        // from the click itself and not from a backend reply.
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());

        idCard.setText("110101199202022345");
        popup.getContentView().findViewById(R.id.btn_bind).performClick();
        // A non-empty number reaches the backend. After the success toast, the popup is closed and
        // the first user's idNum is replaced.
        waitForToast("绑定成功");
        assertFalse(popup.isShowing());
        assertEquals("110101199202022345", backend.users.get(0).idNum);
    }

    @Test
    public void galleryPickIsCroppedAndUploaded() throws Exception {
        openPage();
        home.findViewById(R.id.circle_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_selec_photolist).performClick();
        ShadowActivity shadow = shadowOf(home);
        // The gallery choice starts a pick-for-result. The test completes it by hand with
        // receiveResult, because Robolectric starts no real gallery.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // An empty file is enough; it only gives the returned URI a real file to point at.
        new FileOutputStream(picked).close();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());

        // These are arbitrary bytes standing in for the cropped image. The test only checks that
        // the upload serves them back unchanged.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop's output URI is used as a file path, so this expects a file URI in
        // MediaStore.EXTRA_OUTPUT.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(image);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        // The upload finishes after receiveResult returns. It is complete once the backend has set
        // a non-empty image URL for the user.
        waitFor(() -> backend.users.get(0).image.length() > 0);
        // The URL points at the backend's images/ path, which replies with the stored bytes. A
        // single read must return all seven bytes.
        try (InputStream in = new URL(backend.users.get(0).image).openStream()) {
            byte[] served = new byte[image.length];
            assertEquals(image.length, in.read(served));
            assertArrayEquals(image, served);
        }
    }

    @Test
    public void cameraAsksForPermissionsFirstAndACancelledShotIsNotCropped() throws Exception {
        openPage();
        home.findViewById(R.id.circle_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_camera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The permission callback is fired directly with two denial codes, one for each of the two
        // permissions granted later in this test. The denial toast is checked right away.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("该功能需要授权方可使用", ShadowToast.getTextOfLatestToast());

        // Once both permissions are granted, the second tap on the camera option starts the
        // capture intent instead of asking again.
        shadowOf(home).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.circle_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_camera).performClick();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture output is a content URI with this authority, not a file URI.
        assertEquals("ltd.hyct.musicaiajx", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());

        // a cancelled shot leaves no photo to crop
        shadowOf(home).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // After the cancelled result, the next activity started for a result must not be a crop.
        assertNotEquals("com.android.camera.action.CROP", shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void settingsLogOut() throws Exception {
        openPage();
        home.findViewById(R.id.ll_setting).performClick();
        // Robolectric records the SettingActivity intent instead of launching it, so the test
        // waits for that intent and builds the activity from it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, waitForStarted(SettingActivity.class)).setup().get();
        setting.findViewById(R.id.bt_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_layout_logout_sure).performClick();
        // The null default tells the two cases apart: a removed key would read as null, while
        // logout stores an empty token.
        assertEquals("", preferences().getString("AUTHORIZATION", null));
        // Confirming logout finishes both the main page and settings, then starts LoginActivity.
        assertTrue(home.isFinishing());
        assertTrue(setting.isFinishing());
        waitForStarted(LoginActivity.class);
    }

    @Test
    public void switchRoleToParent() throws Exception {
        openPage();
        home.findViewById(R.id.ll_switch_role).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dialog item 1 is the parent role. The switch is saved on the backend and in USER_ROLE,
        // and the main page then finishes.
        shadowOf(dialog).clickOnItem(1);
        waitForToast("切换身份成功");
        assertEquals("PARENT", backend.users.get(0).currentRole);
        assertEquals("PARENT", preferences().getString("USER_ROLE", ""));
        assertTrue(home.isFinishing());
    }
}
