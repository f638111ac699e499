/*
 * Teacher home screen that hosts a single MineFragment in its container and forwards every
 * activity result to that fragment.
 */
package ltd.hyct.role_teacher.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import ltd.hyct.common.base.BaseActivity;
import ltd.hyct.role_teacher.R;
import ltd.hyct.role_teacher.fragments.MineFragment;

/**
 * 老师端主页
 */
@Route(path = "/home2/teacher")
public class TeacherMainActivity extends BaseActivity {

    /**
     * Kept so that onActivityResult can reach the fragment; it is only set in init, so results
     * must not arrive before init has run.
     */
    private MineFragment mineFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_teacher_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mineFragment = new MineFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_teacher_main, mineFragment).commit();
    }

    /**
     * MineFragment 通过 getActivity() 启动拍照、相册和裁剪，结果交给它处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code, so the fragment has to ignore codes it did not start
        // itself.
        mineFragment.onActivityResult(requestCode, resultCode, data);
    }
}
