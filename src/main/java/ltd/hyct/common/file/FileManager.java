/*
 * Holds the app's external-storage paths and uploads a profile image. init must run before
 * ROOT_PATH or UPDATEFILE are read, because both stay null until then; it also creates the update
 * folder. Uploads go through the token-carrying HttpRequestUtil client and report back through the
 * given BaseCallback.
 */
package ltd.hyct.common.file;

import android.os.Environment;

import java.io.File;

import ltd.hyct.common.net.BaseCallback;
import ltd.hyct.common.net.HttpRequestUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 应用的文件目录与文件上传
 */
public class FileManager {

    public static String ROOT_PATH;
    /**
     * 下载的安装包
     */
    public static String UPDATEFILE;

    private static final FileManager instance = new FileManager();

    public static FileManager getInstance() {
        return instance;
    }

    public static void init() {
        ROOT_PATH = Environment.getExternalStorageDirectory() + "/hyct_music/";
        UPDATEFILE = ROOT_PATH + "update/music_app.apk";
        new File(UPDATEFILE).getParentFile().mkdirs();
    }

    /**
     * 上传头像
     */
    public void uploadFileToSetUserImg(File file, BaseCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The image goes out as the multipart form field "file", with the file's own name as the
        // filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpRequestUtil.mRequestInterface.swichUserImage(part).enqueue(callback);
    }
}
