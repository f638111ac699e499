/*
 * Broadcast receiver that shows a toast when there is no active network or the active one is not
 * connected; it stays silent when connectivity returns.
 */
package ltd.hyct.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ltd.hyct.common.util.ToastUtils;

/**
 * 网络断开时提示
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtils.showToast("网络连接已断开，请检查网络");
        }
    }
}
