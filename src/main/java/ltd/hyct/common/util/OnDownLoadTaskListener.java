/*
 * Callback contract for download progress, completion and failure events.
 */
package ltd.hyct.common.util;

/**
 * 下载进度回调，在下载线程中调用
 */
public interface OnDownLoadTaskListener {

    void onProgress(int progress);

    void onSuccess();

    /**
     * 连接或写文件出错，下载未完成
     */
    void onFailed();
}
