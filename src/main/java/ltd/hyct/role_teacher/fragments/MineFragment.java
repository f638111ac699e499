/*
 * Drives the teacher's profile tab: it loads the user record from the server, caches key fields in
 * shared preferences, shows avatar, name and VIP badge, and reacts to taps on the tab's rows.
 * Changing the avatar is a chain of activity results: camera capture or gallery pick, then a
 * system crop that writes to the file behind mCutUri, then an upload, then a fresh user-info
 * fetch. The camera file and its Uri are kept in fields between takePhoto and the result handler,
 * so those steps must run in that order on the same instance. ID-card binding and role switching
 * each make one server call and act in its callback.
 */
package ltd.hyct.role_teacher.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.zhouwei.library.CustomPopWindow;
import com.shehuan.niv.NiceImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ltd.hyct.common.base.BaseFragment;
import ltd.hyct.common.dialog.ShareDailogUtils;
import ltd.hyct.common.enums.SPEnum;
import ltd.hyct.common.file.FileManager;
import ltd.hyct.common.model.CompleteUserInfo;
import ltd.hyct.common.model.result.ResultUserDetailModel;
import ltd.hyct.common.net.BaseCallback;
import ltd.hyct.common.net.HttpRequestUtil;
import ltd.hyct.common.util.ActivityUtil;
import ltd.hyct.common.util.GlideApp;
import ltd.hyct.common.util.GsonUtil;
import ltd.hyct.common.util.SharePUtils;
import ltd.hyct.common.util.ToastUtils;
import ltd.hyct.common.widget.ClearEditTextView;
import ltd.hyct.role_teacher.R;
import ltd.hyct.role_teacher.activity.SettingActivity;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes telling the three image steps apart in onActivityResult; they must stay
     * distinct from each other.
     */
    private static final int REQUEST_TAKE_PHOTO_CODE = 7;
    private static final int PICK_IMAGE_CODE = 8;
    private static final int IMAGE_CROP = 9;
    private LinearLayout ll_setting, ll_teacher_join_vip;
    private ImageView iv_vip_logo, iv_teacher_join_vip;
    private NiceImageView niv;
    private CustomPopWindow baseMessagePop;
    private TextView user_name;
    private ClearEditTextView cet_id_card;
    private Button btn_bind;
    private LinearLayout ll_base_message;
    private LinearLayout ll_share;
    private RelativeLayout ll_fragment_mine;
    /**
     * Uri handed to the camera as its output target; read back when the capture result arrives to
     * start the crop.
     */
    private Uri uri;
    /**
     * File the camera writes to; on the camera path it is also the crop's output file.
     */
    private File cameraSavePath;
    /**
     * Where the crop writes its result; set in cropImage and uploaded when the crop result
     * arrives.
     */
    private Uri mCutUri;
    /**
     * Latest server user record; null until the first fetch succeeds, which keeps the base-message
     * popup from opening.
     */
    private ResultUserDetailModel userInfo;
    /**
     * Set after an avatar upload succeeds; from then on, refreshes in this instance leave the name
     * label as it is.
     */
    private boolean isSwitchImage;
    /**
     * Matched in onRequestPermissionsResult to pick out the camera and storage request.
     */
    private static final int REQUEST_PERMISSION_CODE = 101;


    @Override
    protected int setContentView() {
        return R.layout.frag_teacher_mine_layout;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        initView(view);
    }

    /**
     * Fetching here leaves the timing to BaseFragment's lazy-load hook; the callback writes to
     * views bound in initView, so that must have run first.
     */
    @Override
    protected void lazyLoad() {
        GetUserinfo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Registers this fragment as the one click listener for every clickable row, and onClick tells
     * them apart by id. The switch-role row is not kept in a field because only its listener is
     * needed.
     */
    private void initView(View view) {
        ll_teacher_join_vip = view.findViewById(R.id.ll_teacher_join_vip);
        ll_teacher_join_vip.setOnClickListener(this);
        iv_vip_logo = view.findViewById(R.id.iv_teacher_vip_logo);
        iv_teacher_join_vip = view.findViewById(R.id.iv_teacher_join_vip);
        niv = view.findViewById(R.id.circle_img);
        niv.setOnClickListener(this);
        user_name = view.findViewById(R.id.tv_position);
        ll_base_message = view.findViewById(R.id.ll_base_message);
        ll_base_message.setOnClickListener(this);
        ll_share = view.findViewById(R.id.ll_share);
        ll_share.setOnClickListener(this);
        ll_setting = view.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(this);
        ll_fragment_mine = view.findViewById(R.id.ll_fragment_mine);
        view.findViewById(R.id.ll_switch_role).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Avatar tap opens a chooser: the camera option goes through the permission check in
        // setUserImg, the album option opens the gallery. The share row only shows a toast that
        // the feature is not open yet.
        if (v.getId() == R.id.circle_img) {
            ShareDailogUtils.showSetUserImgDailog(getActivity(), new ShareDailogUtils.DealLitener() {
                @Override
                public void dealClick(View view) {
                    if (view.getId() == R.id.tv_take_camera) {
                        setUserImg();
                    } else if (view.getId() == R.id.tv_selec_photolist) {
                        salePhotoGrab();
                    }
                }
            });
        } else if (v.getId() == R.id.ll_base_message) {
            showBaseMessageDialog();
        } else if (v.getId() == R.id.ll_share) {
            ToastUtils.showShort(MineFragment.this.getActivity(), "此功能暂未开放，敬请期待");
        } else if (v.getId() == R.id.ll_setting) {
            getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (v.getId() == R.id.ll_teacher_join_vip) {
            ARouter.getInstance().build("/introduction/vip").navigation();
        } else if (v.getId() == R.id.ll_switch_role) {
            // Item index 0 is student and 1 parent, and the index maps straight to the role string
            // sent; e.g. tapping the second item sends PARENT.
            new AlertDialog.Builder(getActivity()).setTitle("切换身份").setItems(new String[]{"学生", "家长"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    roleSelect(which == 0 ? "STUDENT" : "PARENT");
                }
            }).show();
        }
    }

    /**
     * Builds a full-screen popup with the ID-number field prefilled from userInfo, and returns
     * without showing anything until userInfo has loaded. The bind button resends the current
     * username and sex along with the entered ID number.
     */
    private void showBaseMessageDialog() {
        if (userInfo == null) {
            return;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_teacher_base_message, null);
        contentView.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseMessagePop.dissmiss();
            }
        });
        cet_id_card = contentView.findViewById(R.id.cet_id_card);
        if (!TextUtils.isEmpty(userInfo.getIdNum())) {
            cet_id_card.setText(userInfo.getIdNum());
        }
        btn_bind = contentView.findViewById(R.id.btn_bind);
        btn_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idNum = cet_id_card.getText().toString().trim();
                // Input is trimmed first, so a field of only spaces counts as empty and shows a
                // prompt instead of calling the server.
                if (idNum.length() > 0) {
                    completeUserInfo(idNum, userInfo.getUsername(), userInfo.getSex(), baseMessagePop);
                } else {
                    ToastUtils.showShort(MineFragment.this.getActivity(), "请输入身份证号码");
                }
            }
        });
        // The popup is built only while the host activity is alive and not finishing, since it
        // needs a live window; its size is the display's full width and height.
        if (getActivity() != null && !getActivity().isFinishing()) {
            baseMessagePop = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(contentView)
                    .setAnimationStyle(R.style.CustomPopWindowStyle)
                    .size(getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                            getActivity().getWindowManager().getDefaultDisplay().getHeight())
                    .create()
                    .showAtLocation(ll_fragment_mine, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * On success it closes the passed popup and refetches user info, so userInfo and the cached
     * preferences pick up the new ID. On failure it shows the server message and leaves the popup
     * open for another try. The loading dialog is dismissed in both branches.
     */
    private void completeUserInfo(String idNum, String username, int sex, CustomPopWindow baseMessagePop) {
        showLoadingDialog();
        HttpRequestUtil.mRequestInterface.completeUserInfo(new CompleteUserInfo(idNum, username, sex)).enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String respCode, String msg) {
                if (!isFailed) {
                    dismissLoadingDialog();
                    ToastUtils.showShort(MineFragment.this.getActivity(), "绑定成功");
                    baseMessagePop.dissmiss();
                    GetUserinfo();
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showShort(MineFragment.this.getActivity(), msg);
                }
            }
        });
    }

    /**
     * Asks the server to switch the current role. Only after success does it store the role, call
     * clearActivitys and open the matching home route; only STUDENT and PARENT are mapped to
     * routes here.
     */
    private void roleSelect(String roleStr) {

        HttpRequestUtil.mRequestInterface.switchRole("CLIENT_ID_music_assist_app", roleStr).enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String respCode, String msg) {
                if (!isFailed) {
                    // The role is cached only on success, so a failed call leaves the stored role
                    // unchanged.
                    SharePUtils.getInstence().putStringData(getActivity(), SPEnum.USER_ROLE.getKey(), roleStr);
                    ToastUtils.showShort(getActivity(), "切换身份成功");
                    ActivityUtil.getInstance().clearActivitys();
                    if (roleStr.equals("STUDENT")) {
                        ARouter.getInstance().build("/home1/student").navigation();
                    } else if (roleStr.equals("PARENT")) {
                        ARouter.getInstance().build("/home3/parent").navigation();
                    }
                } else {
                    ToastUtils.showShort(getActivity(), msg);
                }
            }
        });
    }

    /**
     * When a permission is missing, no photo is taken here; onRequestPermissionsResult opens the
     * camera once both permissions come back granted.
     */
    private void setUserImg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果 API level 是大于等于 23(Android 6.0) 时
            if (checkPermissions()) {
                //拥有权限，执行操作
                takePhoto();
            } else {
                //没有权限，向用户请求权限
                reuestPermission();
            }
        } else {
            //API level 是小于 23(Android 6.0) ，仍然使用原方法
            takePhoto();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void reuestPermission() {
        // Asks for the same two permissions checkPermissions tests: the camera, and storage write
        // for the photo file under external storage.
        String[] permisssions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permisssions, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // The flag turns true only after a granted entry and is reset at the first denial. For
            // example, results [GRANTED, DENIED] give false, and an empty array such as from a
            // cancelled request also gives false.
            boolean isAllGranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
                isAllGranted = true;
            }
            if (isAllGranted) {
                //所有的权限都授予了
                takePhoto();
            } else {
                ToastUtils.showShort(getActivity(), "该功能需要授权方可使用");
            }
        }
    }

    /**
     * The chosen image's Uri comes back as the result data under PICK_IMAGE_CODE. The picker is
     * started on the host activity, so the result goes to the activity's onActivityResult first.
     */
    private void salePhotoGrab() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getActivity().startActivityForResult(intent, PICK_IMAGE_CODE);
    }

    /**
     * Creates a timestamped .png path in a take_photo folder on external storage, keeps it in
     * cameraSavePath and uri, and starts the camera with that Uri as EXTRA_OUTPUT so the full-size
     * image is written to the file.
     */
    private void takePhoto() {
        // 激活相机,初始化数据
        String filename = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        String filepath = Environment.getExternalStorageDirectory() + "/take_photo";
        File path = new File(filepath);
        if (!path.exists()) {
            path.mkdirs();
        }
        cameraSavePath = new File(path, filename + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(getActivity(), "ltd.hyct.musicaiajx", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        getActivity().startActivityForResult(intent, REQUEST_TAKE_PHOTO_CODE);
    }

    /**
     * byUri 从URI 转换成File
     *
     * @param uri URI
     * @return file 文件
     */
    public File uriToFile(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = getActivity().managedQuery(uri, proj, null, null, null);
        String img_path;
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor
                    .getString(actual_image_column_index);
        }
        return new File(img_path);
    }


    /**
     * Uploads the file behind the cropped Uri. On success it sets isSwitchImage and refetches user
     * info so the new avatar loads; on failure it shows the server message.
     */
    public void sendImgToServer(Uri uri) {
        FileManager.getInstance().uploadFileToSetUserImg(uriToFile(uri), new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String respCode, String msg) {
                if (!isFailed) {
                    isSwitchImage = true;
                    GetUserinfo();
                } else {
                    ToastUtils.showShort(getActivity(), msg);
                }
            }
        });
    }

    /**
     * Parses the JSON message into userInfo and caches id, name, sex, role and VIP level in shared
     * preferences before touching any view. The loading dialog is dismissed before the success
     * check, so it also closes on failure.
     */
    public void GetUserinfo() {
        showLoadingDialog();
        HttpRequestUtil.mRequestInterface.getUserInfo().enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String respCode, String msg) {
                dismissLoadingDialog();
                if (!isFailed) {
                    userInfo = GsonUtil.getInstance().getGson().fromJson(msg, ResultUserDetailModel.class);
                    SharePUtils.getInstence().putStringData(getActivity(), SPEnum.USER_ID.getKey(), userInfo.getId());
                    SharePUtils.getInstence().putStringData(getActivity(), SPEnum.USER_NAME.getKey(), userInfo.getUsername());
                    SharePUtils.getInstence().putIntData(getActivity(), SPEnum.USER_SEX.getKey(), userInfo.getSex());
                    SharePUtils.getInstence().putStringData(getActivity(), SPEnum.USER_ROLE.getKey(), userInfo.getCurrentRole());
                    SharePUtils.getInstence().putStringData(getActivity(), SPEnum.USER_VIP_LEVEL.getKey(), userInfo.getVipLevel());
                    // Sex 1 falls back to the male placeholder when the image fails to load, and
                    // any other value uses the female one. The early returns handle a fragment
                    // detached before the response arrived, and they also skip the VIP and name
                    // updates below.
                    if (1 == userInfo.getSex()) {
                        if (getActivity() == null) {
                            return;
                        }
                        GlideApp.with(getActivity()).load(userInfo.getImage()).circleCrop().error(R.mipmap.img_portrait_teacher_male).into(niv);
                    } else {
                        if (getActivity() == null) {
                            return;
                        }
                        GlideApp.with(getActivity()).load(userInfo.getImage()).circleCrop().error(R.mipmap.img_portrait_teacher_female).into(niv);
                    }
                    // Reads back the VIP level just cached: the badge shows for any non-empty
                    // value other than NONE, and is hidden for NONE or empty.
                    if (!TextUtils.isEmpty(SharePUtils.getInstence().getStringData(SPEnum.USER_VIP_LEVEL.getKey(), "")) && !SharePUtils.getInstence().getStringData(SPEnum.USER_VIP_LEVEL.getKey(), "").equals("NONE")) {
                        iv_vip_logo.setVisibility(View.VISIBLE);
                    } else {
                        iv_vip_logo.setVisibility(View.GONE);
                    }
                    // Appends the 老师 (teacher) suffix unless the name already ends with it; e.g. X
                    // is shown as X老师, while X老师 stays unchanged.
                    if (!isSwitchImage && !TextUtils.isEmpty(userInfo.getUsername())) {
                        if (userInfo.getUsername().endsWith("老师")) {
                            user_name.setText(userInfo.getUsername());
                        } else {
                            user_name.setText(userInfo.getUsername() + "老师");
                        }
                    }
                }
            }
        });
    }

    /**
     * Routes each finished step of the avatar chain: the camera result crops the saved file, the
     * gallery result crops the picked Uri if data came back, and the crop result uploads mCutUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop screen leaves nothing to crop or upload
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO_CODE:
                // Uses the uri field rather than data, because a camera given EXTRA_OUTPUT writes
                // to that file; this relies on the field still holding the value set in takePhoto.
                cropImage(uri, true);
                break;
            case PICK_IMAGE_CODE:
                //相册
                if (data != null) {
                    cropImage(data.getData(), false);
                }
                break;
            case IMAGE_CROP:
                //裁剪
                sendImgToServer(mCutUri);
                break;
            default:
                break;
        }
    }


    /**
     * True only when both camera and external-storage write are granted; one missing is enough to
     * trigger a request.
     */
    private boolean checkPermissions() {
        int result1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        boolean is1Granted = result1 == PackageManager.PERMISSION_GRANTED;

        int result2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean is2Granted = result2 == PackageManager.PERMISSION_GRANTED;

        return is1Granted && is2Granted;
    }


    /**
     * 裁剪图片
     */
    public void cropImage(Uri uri, boolean isTakePhoto) {
        // Requests a square 1:1 crop scaled to 200x200. The result is written to mCutUri instead
        // of being returned as data, and it arrives under IMAGE_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);
        // A camera shot is cropped into its own file, overwriting it. A gallery image gets a new
        // timestamped file in the same take_photo folder, so the picked original is left
        // untouched.
        if (isTakePhoto) {
            mCutUri = Uri.fromFile(cameraSavePath);
        } else {
            //时间格式化格式
            String filename = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            //图片名称 时间命名
            File imgFile = new File(Environment.getExternalStorageDirectory() + "/take_photo", filename + ".png");

            if (!imgFile.getParentFile().exists()) {
                //判断文件目录是否存在
                imgFile.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(imgFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Sends a media-scan broadcast for the source Uri before the crop activity starts.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        getActivity().sendBroadcast(mediaScanIntent);
        getActivity().startActivityForResult(intent, IMAGE_CROP);
    }

}
