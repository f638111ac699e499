/*
 * Settings screen whose logout button asks for confirmation in the shared confirm dialog. Once the
 * user confirms, it ends the session: it blanks the stored authorization token, finishes every
 * tracked screen and opens the login route.
 */
package ltd.hyct.role_teacher.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import ltd.hyct.common.base.BaseActivity;
import ltd.hyct.common.enums.SPEnum;
import ltd.hyct.common.util.ActivityUtil;
import ltd.hyct.common.util.SharePUtils;
import ltd.hyct.role_teacher.R;

/**
 * 设置：退出登录
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("设置");
        findViewById(R.id.bt_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommonConfirDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                }, null, null, "退出登录", "确定要退出登录吗？", "退出", "取消", true);
            }
        });
    }

    private void logout() {
        // The sure button does not close the confirm dialog by itself, so it is dismissed here
        // before the screens are cleared.
        dismissConfirDialog();
        SharePUtils.getInstence().putStringData(SPEnum.AUTHORIZATION.getKey(), "");
        ActivityUtil.getInstance().clearActivitys();
        ARouter.getInstance().build("/app/login").navigation();
    }
}
