/*
 * Robolectric tests of shared BaseActivity behaviour, run through a minimal subclass. They cover
 * the common header's title, right-hand text and back button, and the loading and confirm dialogs.
 * They also cover the lost-network toast raised by a connectivity broadcast and ActivityUtil
 * finishing every tracked screen.
 */
package ltd.hyct.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ltd.hyct.common.R;
import ltd.hyct.common.util.ActivityUtil;
import ltd.hyct.musicapp.AppTest;
import ltd.hyct.musicapp.activity.LoginActivity;

public class BaseActivityTest extends AppTest {

    /** A screen with the common header. */
    public static class HeaderActivity extends BaseActivity {
        /**
         * Records the view passed to setRightAction, so a test can check that tapping the header's
         * right text reaches this hook.
         */
        View rightAction;

        @Override
        protected int getContentView() {
            return R.layout.activity_setting;
        }

        @Override
        protected void init(Bundle savedInstanceState) {
        }

        @Override
        protected void setRightAction(View v) {
            rightAction = v;
        }
    }

    /**
     * Reads a dialog's text view by id; it throws if the id is missing or is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void headerTitleAndRightAction() {
        HeaderActivity activity = Robolectric.buildActivity(HeaderActivity.class).setup().get();
        activity.setTitle("我的班级");
        activity.setRightText("编辑");
        assertEquals("我的班级", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        TextView right = activity.findViewById(R.id.tvOther);
        assertEquals("编辑", right.getText().toString());
        // BaseActivity hands the tapped right text view itself to setRightAction, which the next
        // assertion checks by identity.
        right.performClick();
        assertSame(right, activity.rightAction);
        // The header's back view finishes the activity.
        activity.findViewById(R.id.common_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingAndConfirmDialogs() {
        HeaderActivity activity = Robolectric.buildActivity(HeaderActivity.class).setup().get();
        activity.showLoadingDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        activity.dismissLoadingDialog();
        assertFalse(loading.isShowing());

        View[] sure = new View[1];
        boolean[] dismissed = new boolean[1];
        // The second argument is passed as null; the third is a dismiss listener that only records
        // that it ran.
        activity.showCommonConfirDialog(v -> sure[0] = v, null, dialog -> dismissed[0] = true, "提示", "确定删除吗？", "删除", "再想想", true);
        Dialog confirm = activity.confirmDialog;
        assertEquals("提示", text(confirm, R.id.tv_title));
        assertEquals("确定删除吗？", text(confirm, R.id.tv_layout_logout_content));
        assertEquals("删除", text(confirm, R.id.btn_layout_logout_sure));
        assertEquals("再想想", text(confirm, R.id.btn_layout_logout_cancel));
        // Tapping the sure button calls its listener with the button view but leaves the dialog
        // open, so callers must dismiss it themselves.
        confirm.findViewById(R.id.btn_layout_logout_sure).performClick();
        assertSame(confirm.findViewById(R.id.btn_layout_logout_sure), sure[0]);
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_layout_logout_cancel).performClick();
        // The main looper is idled so that work posted by the cancel tap, including the dismiss
        // callback, has run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertTrue(dismissed[0]);
    }

    @Test
    public void lostNetworkToasts() {
        Robolectric.buildActivity(HeaderActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        // With Robolectric's default active network, a connectivity broadcast must not raise the
        // toast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("网络连接已断开，请检查网络"));

        // Clearing the active network info makes the next broadcast look like a lost connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("网络连接已断开，请检查网络"));
    }

    @Test
    public void clearActivitysFinishesEveryScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HeaderActivity other = Robolectric.buildActivity(HeaderActivity.class).setup().get();
        // ActivityUtil tracks each created screen, so one call finishes the login screen and the
        // test screen alike.
        ActivityUtil.getInstance().clearActivitys();
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());
    }
}
