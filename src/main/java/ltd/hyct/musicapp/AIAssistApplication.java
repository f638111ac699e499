/*
 * Sets up the app's shared services when the process starts: toasts, utilities, routing, shared
 * preferences, files, crash handling, crash reporting and analytics. It also starts a timer that
 * sends a login-log request every 30 minutes. It gives the parent MyApplication the stored
 * province name and id, a fixed about icon and fixed app-type strings.
 */
package ltd.hyct.musicapp;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Timer;
import java.util.TimerTask;

import ltd.hyct.common.enums.SPEnum;
import ltd.hyct.common.file.FileManager;
import ltd.hyct.common.net.BaseCallback;
import ltd.hyct.common.net.HttpRequestUtil;
import ltd.hyct.common.util.SharePUtils;
import ltd.hyct.common.util.UIUtils;
import ltd.hyct.sheetliblibrary.sheet.application.MyApplication;

public class AIAssistApplication extends MyApplication {
    /**
     * Set in onCreate, so getInstance returns null if it is called before the application has been
     * created.
     */
    private static AIAssistApplication instance;

    public static AIAssistApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before the later lines here, because CrashHandler init, isApkInDebug
        // and initRouter all read instance.
        instance = this;
        ToastUtils.init(this);
        Utils.init(this);
        initRouter(this);
        SharePUtils.getInstence().init(this);
        FileManager.init();
        CrashHandler.getInstance().init(AIAssistApplication.getInstance());
        // The third argument turns on Bugly's debug mode only when the APK is a debug build.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", UIUtils.isApkInDebug(instance));
        UMConfigure.init(instance,UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.setLogEnabled(UIUtils.isApkInDebug(instance));
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Both the delay and the period are 1000*60*30 ms = 1,800,000 ms, so the first log is sent
        // 30 minutes after start and then every 30 minutes on the timer's background thread. The
        // response is ignored.
        Timer timer  = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                HttpRequestUtil.mRequestInterface.createLoginLog("senior").enqueue(new BaseCallback() {
                    @Override
                    public void responseInfo(boolean isFailed, String des, String json) {
                    }
                });
            }
        },1000*60*30,1000*60*30);
    }

    private void initRouter(AIAssistApplication application) {
        // ARouter log and debug output is switched on only for debug builds, and this must happen
        // before ARouter.init.
        if (UIUtils.isApkInDebug(instance)) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
    }


    @Override
    public String getProvince() {
        // Returns "" when no province has been saved yet. LoginActivity.getProvince stores the
        // name and id read by these getters.
        return SharePUtils.getInstence().getStringData(SPEnum.USER_PROVINCE.getKey(),"");
    }

    @Override
    public String getProvinceId() {
        return SharePUtils.getInstence().getStringData(SPEnum.USER_PROVINCE_ID.getKey(),"");
    }

    @Override
    public int getAboutIcon() {
        return R.mipmap.ic_ai_about_new;
    }

    @Override
    public String getMainAppType() {
        return "CLIENT_ID_music_assist_jx_app";
    }

    @Override
    public String getSubjectTeacherAppType() {
        return "CLIENT_ID_music_assist_jx_subject_teacher";
    }
}
