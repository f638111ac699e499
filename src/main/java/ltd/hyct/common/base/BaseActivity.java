/*
 * Base for the app's activities: onCreate sets dark status-bar icons, screenshot blocking,
 * pan-on-keyboard and portrait lock, inflates the subclass layout from getContentView, wires the
 * shared back header and right-hand text when the layout has them, registers a network receiver
 * and an ActivityUtil entry, and only then calls the subclass's init. onDestroy undoes the
 * receiver and ActivityUtil steps. Shared helpers cover toasts, the soft keyboard, the title, one
 * lazily built loading dialog and one reused confirm dialog.
 */
package ltd.hyct.common.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import ltd.hyct.common.R;
import ltd.hyct.common.dialog.LoadDialog;
import ltd.hyct.common.receiver.NetworkChangeReceiver;
import ltd.hyct.common.util.ActivityUtil;
import ltd.hyct.common.util.ToastUtils;
import ltd.hyct.common.util.UIUtils;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Built on the first showLoadingDialog call and then reused for the activity's life.
     */
    private LoadDialog LoadingDialog;
    /**
     * Inflated once, then reused by every showCommonConfirDialog call.
     */
    protected Dialog confirmDialog;

    /**
     * Null when the layout has no R.id.tvOther, in which case setRightText and the right-action
     * click do nothing.
     */
    private TextView tvOther;

    private IntentFilter intentFilter;
    public NetworkChangeReceiver networkChangeReceiver;

    /**
     * Guards onDestroy, since unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private boolean isRegistered = false;

    protected static final String DATA1 = "DATA1";
    protected static final String DATA2 = "DATA2";
    protected static final String DATA3 = "DATA3";
    protected static final String DATA4 = "DATA4";
    protected static final String DATA5 = "DATA5";

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window settings that follow (pan on keyboard, FLAG_SECURE, portrait) apply to every
        // subclass; FLAG_SECURE also blanks the activity's thumbnail in recent apps.
        super.onCreate(savedInstanceState);
        //初始化状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        //虚拟键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //防截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A subclass returning 0 skips setContentView; findViewById below then finds nothing, so
        // the header and tvOther hooks are skipped too.
        int id = getContentView();
        if (0 != id) {
            setContentView(id);
        }
        // Any layout that includes a view with id common_back gets back navigation without extra
        // code: a click finishes the activity.
        LinearLayout header = (LinearLayout) findViewById(R.id.common_back);
        if (header != null) {
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        }
        tvOther = (TextView) findViewById(R.id.tvOther);
        if (tvOther != null) {
            tvOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards to setRightAction, empty by default, so a subclass overrides it to
                    // react to the right-hand header text.
                    setRightAction(v);
                }
            });
        }

        // One receiver per activity instance, listening for Wi-Fi state, network state and
        // connectivity broadcasts until onDestroy.
        networkChangeReceiver = new NetworkChangeReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        isRegistered = true;

        ActivityUtil.getInstance().addActivity(this);

        init(savedInstanceState);
    }

    /**
     * Overridable host used by showCommonConfirDialog as the dialog context and for its finishing
     * check.
     */
    protected BaseActivity getHostActivity() {
        return this;
    }

    protected void toast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToast(message);
    }
    protected void toast(@StringRes int id) {
        String msg = getResources().getString(id);
        toast(msg);
    }

    protected void showInput(EditText et) {
        if (et == null) {
            return;
        }
        InputMethodManager inm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inm != null) {
            inm.showSoftInput(et, 0);
        }

    }


    public void closeSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Does nothing without a focused view, since the window token comes from it;
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
            if (inputMethodManager.isActive() && getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void setRightText(String text) {
        if (tvOther != null) {
            tvOther.setText(text);
        }
    }

    /**
     * Overloads Activity.setTitle(CharSequence) for String arguments and writes to the layout's
     * own tvTitle instead; an empty title leaves the current text.
     */
    protected void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }
    }

    protected abstract int getContentView();

    /**
     * Subclass setup hook, called at the end of onCreate with the saved state, which is null on a
     * fresh start.
     */
    protected abstract void init(Bundle savedInstanceState);

    protected void setRightAction(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegistered) {
            unregisterReceiver(networkChangeReceiver);
        }
        ActivityUtil.getInstance().removeActivity(this);
    }

    /**
     * Does nothing if the dialog is already up, and never shows while the activity is finishing,
     * where adding a window can throw BadTokenException.
     */
    public void showLoadingDialog() {
        if (LoadingDialog == null) {
            LoadingDialog = new LoadDialog(BaseActivity.this);
        }

        if (LoadingDialog.isShowing()) {
            return;
        }
        if (!isFinishing()) {
            LoadingDialog.show();
        }
    }

    /**
     * Exceptions from dismiss, for example when the window is no longer attached, are printed and
     * swallowed.
     */
    public void dismissLoadingDialog() {
        try {
            if (LoadingDialog != null) {
                if (LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通用的确认对话框
    protected void dismissConfirDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * A null sure or cancel listener makes that button just dismiss; a non-null one replaces that
     * behaviour and must dismiss the dialog itself if needed. cancelAble controls both the back
     * key and outside touches.
     */
    protected void showCommonConfirDialog(View.OnClickListener sureListener, View.OnClickListener cancelListener,
                                          DialogInterface.OnDismissListener dismissListener,
                                          String title,
                                          String content,
                                          String sureText,
                                          String cancelText,
                                          boolean cancelAble) {

        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new Dialog(getHostActivity(), R.style.animateDialog);
            LayoutInflater inflater = LayoutInflater.from(getHostActivity());
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.dialog_common_confirm, null);
            confirmDialog.setContentView(layout);
        }
        RelativeLayout close_layoutRl = (RelativeLayout) confirmDialog.findViewById(R.id.btn_layout_logout_close_dialog);
        LinearLayout logoutTextLayout = (LinearLayout) confirmDialog.findViewById(R.id.ll_layout_logout_change_role_tv);
        TextView titleTv = (TextView) confirmDialog.findViewById(R.id.tv_title);
        LinearLayout logoutPicLayout = (LinearLayout) confirmDialog.findViewById(R.id.ll_layout_logout_change_role_pic);
        TextView logoutContent = (TextView) confirmDialog.findViewById(R.id.tv_layout_logout_content);
        Button logoutSureButton = (Button) confirmDialog.findViewById(R.id.btn_layout_logout_sure);
        Button logoutCancelButton = (Button) confirmDialog.findViewById(R.id.btn_layout_logout_cancel);

        // The close area always dismisses, whatever listeners were passed; dismissListener still
        // runs for it.
        close_layoutRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        // Empty texts keep whatever the reused views hold: with sureText "Delete" on one call and
        // "" on the next, the button still reads "Delete".
        if (!TextUtils.isEmpty(sureText)) {
            logoutSureButton.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            logoutCancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(content)) {
            logoutContent.setText(content);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        confirmDialog.setCancelable(cancelAble);
        confirmDialog.setCanceledOnTouchOutside(cancelAble);

        // setOnClickListener replaces the listener from any earlier call, so only the latest
        // arguments respond.
        logoutSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener == null) {
                    confirmDialog.dismiss();
                } else {
                    sureListener.onClick(v);
                }
            }
        });
        logoutCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener == null) {
                    confirmDialog.dismiss();
                } else {
                    cancelListener.onClick(v);
                }
            }
        });
        // Rewrapped on each call; a null dismissListener therefore also clears the one passed
        // earlier.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
        Window window = confirmDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Width is the display width minus UIUtils.dip2px(40): if that returns 120 on the device,
        // a 1080 px display gives a 960 px dialog, centered, with height fitting its content.
        p.width = display.getWidth() - UIUtils.dip2px(getHostActivity(), 40);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        confirmDialog.show();
    }
}
