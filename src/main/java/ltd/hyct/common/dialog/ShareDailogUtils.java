/*
 * Shows a dialog pinned to the bottom of the window with a camera option and a photo-list option.
 * Either click first dismisses the dialog and then passes the clicked view to the caller's
 * DealLitener.
 */
package ltd.hyct.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import ltd.hyct.common.R;

public class ShareDailogUtils {

    public interface DealLitener {
        void dealClick(View view);
    }

    /**
     * 设置头像：拍照或从相册选择
     */
    public static void showSetUserImgDailog(Activity activity, final DealLitener litener) {
        final Dialog dialog = new Dialog(activity, R.style.DailogStyle);
        dialog.setContentView(R.layout.dialog_set_user_img);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                litener.dealClick(v);
            }
        };
        // Both options share one listener, so the callback must check v.getId() to tell which
        // option was chosen.
        dialog.findViewById(R.id.tv_take_camera).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_selec_photolist).setOnClickListener(listener);
        dialog.show();
    }
}
