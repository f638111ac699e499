/*
 * Loading dialog that shows the dialog_load layout in DailogStyle and stays open when the user
 * touches outside it.
 */
package ltd.hyct.common.dialog;

import android.app.Dialog;
import android.content.Context;

import ltd.hyct.common.R;

/**
 * 加载中
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context, R.style.DailogStyle);
        setContentView(R.layout.dialog_load);
        setCanceledOnTouchOutside(false);
    }
}
