/*
 * Lists provinces from the server and saves the one the user taps. The list loads once in init
 * behind the loading dialog; a tap posts the choice, and the name and id are stored locally only
 * after the server accepts it. Opened without isFirst the screen simply closes; with isFirst it
 * finishes the tracked screens and opens the home route for the stored role, falling back to
 * RoleSelectActivity when no known role is saved.
 */
package ltd.hyct.musicapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;

import ltd.hyct.common.base.BaseActivity;
import ltd.hyct.common.enums.SPEnum;
import ltd.hyct.common.model.result.ResultProvinceRankProvinceModel;
import ltd.hyct.common.net.BaseCallback;
import ltd.hyct.common.net.HttpRequestUtil;
import ltd.hyct.common.util.ActivityUtil;
import ltd.hyct.common.util.GsonUtil;
import ltd.hyct.common.util.SharePUtils;
import ltd.hyct.common.util.ToastUtils;
import ltd.hyct.musicapp.R;
import ltd.hyct.readoveruilibrary.adapter.ProvinceRankProvinceAdapter;

/**
 * 选择省份；第一次选择（isFirst）后进入身份对应的主页
 */
@Route(path = "/app/province")
public class ProvinceSelectActivity extends BaseActivity {

    /**
     * Filled as a whole by setNewData once the list arrives; item clicks index into its current
     * data.
     */
    private ProvinceRankProvinceAdapter provinceAdapter = new ProvinceRankProvinceAdapter();

    @Override
    protected int getContentView() {
        return R.layout.activity_province_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("选择省份");
        RecyclerView rv_province = (RecyclerView) findViewById(R.id.rv_province);
        rv_province.setLayoutManager(new LinearLayoutManager(this));
        rv_province.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectProvince(provinceAdapter.getData().get(position));
            }
        });
        showLoadingDialog();
        HttpRequestUtil.mRequestInterface.queryScoreLineProvinceList().enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String error, String result) {
                dismissLoadingDialog();
                if (!isFailed) {
                    // The data is expected to be a JSON array of objects whose fields match
                    // ResultProvinceRankProvinceModel.
                    ResultProvinceRankProvinceModel[] models = GsonUtil.getInstance().getGson().fromJson(result, ResultProvinceRankProvinceModel[].class);
                    provinceAdapter.setNewData(Arrays.asList(models));
                } else {
                    // On failure, result holds the server message or the exception text.
                    ToastUtils.showShort(ProvinceSelectActivity.this, result);
                }
            }
        });
    }

    /**
     * The province is final so the callback can store its name and id after the server confirms
     * the choice.
     */
    private void selectProvince(final ResultProvinceRankProvinceModel province) {
        showLoadingDialog();
        HttpRequestUtil.mRequestInterface.insertUserSelectProvince(province.getProvinceId()).enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String error, String result) {
                dismissLoadingDialog();
                if (isFailed) {
                    ToastUtils.showShort(ProvinceSelectActivity.this, result);
                    return;
                }
                // Both keys are written only after success, so a failed request leaves the earlier
                // province in place.
                SharePUtils.getInstence().putStringData(SPEnum.USER_PROVINCE.getKey(), province.getProvinceName());
                SharePUtils.getInstence().putStringData(SPEnum.USER_PROVINCE_ID.getKey(), province.getProvinceId());
                // isFirst defaults to false, so any caller that leaves it out gets a plain return
                // to the previous screen.
                if (!getIntent().getBooleanExtra("isFirst", false)) {
                    finish();
                    return;
                }
                // Every activity registered with ActivityUtil is finished before navigating, so
                // the home screen does not sit on top of these setup screens.
                ActivityUtil.getInstance().clearActivitys();
                // 与登录后相同：按身份进入主页
                String role = SharePUtils.getInstence().getStringData(SPEnum.USER_ROLE.getKey(), "");
                // The role strings are the exact uppercase values RoleSelectActivity stores; any
                // other or empty value falls through to the last branch.
                if ("STUDENT".equals(role)) {
                    ARouter.getInstance().build("/home1/student").navigation();
                } else if ("TEACHER".equals(role)) {
                    ARouter.getInstance().build("/home2/teacher").navigation();
                } else if ("PARENT".equals(role)) {
                    ARouter.getInstance().build("/home3/parent").navigation();
                } else {
                    // Starts role selection from this activity's context, after the clear call.
                    startActivity(new Intent(ProvinceSelectActivity.this, RoleSelectActivity.class));
                }
            }
        });
    }
}
