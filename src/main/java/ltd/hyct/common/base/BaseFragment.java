/*
 * Base fragment that inflates the layout id returned by setContentView, hands the new view to
 * init, and runs lazyLoad once, on the first resume where the fragment is neither hidden nor
 * marked invisible by its user-visible hint. Its loading-dialog methods forward to the host
 * activity only when that activity is a BaseActivity; otherwise they do nothing.
 */
package ltd.hyct.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    /**
     * Set to true the first time lazyLoad runs and never reset, so every later resume skips the
     * load.
     */
    private boolean isLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        init(savedInstanceState, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 第一次显示时加载数据
        if (!isLoaded && !isHidden() && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected abstract int setContentView();

    public abstract void init(Bundle savedInstanceState, View view);

    protected void lazyLoad() {
    }

    public void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }
}
