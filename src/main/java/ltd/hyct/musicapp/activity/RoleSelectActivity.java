/*
 * Lets the user pick student, teacher or parent. The choice is sent with the app client id and
 * stored under USER_ROLE only once the server accepts it; province selection then opens with
 * isFirst set, so that screen goes on to the role's home.
 */
package ltd.hyct.musicapp.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import ltd.hyct.common.base.BaseActivity;
import ltd.hyct.common.constant.Config;
import ltd.hyct.common.enums.SPEnum;
import ltd.hyct.common.net.BaseCallback;
import ltd.hyct.common.net.HttpRequestUtil;
import ltd.hyct.common.util.SharePUtils;
import ltd.hyct.common.util.ToastUtils;
import ltd.hyct.musicapp.R;

/**
 * 选择身份：学生、老师、家长，然后选择省份
 */
public class RoleSelectActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_role_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.tv_role_student).setOnClickListener(this);
        findViewById(R.id.tv_role_teacher).setOnClickListener(this);
        findViewById(R.id.tv_role_parent).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_role_student) {
            switchRole("STUDENT");
        } else if (view.getId() == R.id.tv_role_teacher) {
            switchRole("TEACHER");
        } else if (view.getId() == R.id.tv_role_parent) {
            switchRole("PARENT");
        }
    }

    /**
     * The role is final for use in the callback; the uppercase literal must match what
     * ProvinceSelectActivity compares against.
     */
    private void switchRole(final String role) {
        showLoadingDialog();
        HttpRequestUtil.mRequestInterface.switchRole(Config.APP_CLIENT_ID, role).enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String error, String result) {
                dismissLoadingDialog();
                if (!isFailed) {
                    SharePUtils.getInstence().putStringData(SPEnum.USER_ROLE.getKey(), role);
                    // isFirst set to true makes the province screen clear the stack and route by
                    // role rather than just closing.
                    ARouter.getInstance().build("/app/province").withBoolean("isFirst", true).navigation();
                    // This screen finishes right after navigating, so pressing back does not
                    // return to it.
                    finish();
                } else {
                    ToastUtils.showShort(RoleSelectActivity.this, result);
                }
            }
        });
    }
}
