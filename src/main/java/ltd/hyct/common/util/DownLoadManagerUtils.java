/*
 * Downloads a file from a URL to FileManager.UPDATEFILE on a background thread, reporting
 * progress, success or failure to a listener, and can then hand the file to the system package
 * installer. startDownLoad stores the listener and Context in the shared singleton before the
 * thread starts, and installApk reads that same Context, so startDownLoad must run first. A second
 * download replaces the listener and Context that a running one still reads.
 */
package ltd.hyct.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import ltd.hyct.common.file.FileManager;

/**
 * 功能描述:下载apk管理类
 */

public class DownLoadManagerUtils {
    //单例
    public static volatile DownLoadManagerUtils downLoadManager;
    private Context mContext;
    private OnDownLoadTaskListener downLoadTaskListener;
    /**
     * Written by the download thread from the response length; -1 when the server gives none.
     */
    private int fileLength = 0;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still create one
     * instance.
     */
    public static DownLoadManagerUtils getInstance() {

        if (downLoadManager == null) {//判断对象是否实例化
            synchronized (DownLoadManagerUtils.class) {//防止多线程同时进入
                if (downLoadManager == null) {
                    downLoadManager = new DownLoadManagerUtils();
                }
            }
        }
        return downLoadManager;
    }

    /**
     * 方法描述：开启下载
     *
     * @param url
     */
    public void startDownLoad(String url, OnDownLoadTaskListener downLoadTaskListener, Context mContext) {
        // The catch covers only storing the fields and starting the thread; download errors go to
        // onFailed instead.
        try {
            this.downLoadTaskListener = downLoadTaskListener;
            this.mContext = mContext;
            DownLoadApkFromServer(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 功能描述：安装APK
     * @param file
     */
    public void installApk(File file) {
        // 安装apk

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below Android N a file Uri is passed directly; from N on, handing a file Uri to
            // another app throws FileUriExposedException, so a FileProvider content Uri with a
            // read grant is used.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            Uri apkUri = FileProvider.getUriForFile(mContext, "ltd.hyct.musicaiajx", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

    /***
     * 功能描述：从服务器下载APK
     * @param pURL
     */
    public void DownLoadApkFromServer(final String pURL) {
        // Listener callbacks run on this worker thread, not the main thread, so UI updates must be
        // posted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file;
                try {
                    file = new File(FileManager.UPDATEFILE);
                    URL url = new URL(pURL);
                    URLConnection conn = url.openConnection();
                    conn.setDoInput(true);

                    conn.connect();
                    // mkdir creates one level only; if more are missing, FileOutputStream throws
                    // and onFailed runs.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdir();
                    }
                    if (!file.exists()) {
                        file.delete();
                    }
                    // Both streams close even on failure; opening the output truncates any earlier
                    // file.
                    try (FileOutputStream fos = new FileOutputStream(file);
                         BufferedInputStream bis = new BufferedInputStream(conn.getInputStream())) {
                        // -1 when the server sends no length: read to the end, without progress
                        fileLength = conn.getContentLength();
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        do {
                            int len = bis.read(buffer);
                            if (len == -1) {
                                break;
                            }
                            fos.write(buffer, 0, len);
                            total += len;
                            if (fileLength > 0) {
                                // The float cast avoids integer division: with fileLength 2048,
                                // reads of 1024 bytes report 50 then 100.
                                downLoadTaskListener.onProgress((int) ((float) total / fileLength * 100f));
                            }
                        } while (fileLength < 0 || total < fileLength);
                        downLoadTaskListener.onSuccess();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    downLoadTaskListener.onFailed();
                }
            }
        }).start();
    }
}
