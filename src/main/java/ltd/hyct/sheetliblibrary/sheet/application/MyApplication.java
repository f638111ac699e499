/*
 * Abstract Application that the host app extends to supply its province name and id, about-page
 * icon and client type strings.
 */
package ltd.hyct.sheetliblibrary.sheet.application;

import android.app.Application;

/**
 * 应用基类：由主应用提供省份、关于页图标和客户端类型
 */
public abstract class MyApplication extends Application {

    public abstract String getProvince();

    public abstract String getProvinceId();

    public abstract int getAboutIcon();

    public abstract String getMainAppType();

    public abstract String getSubjectTeacherAppType();
}
