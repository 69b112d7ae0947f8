package com.alnevex.zjy.alliance.widget.actonresult;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * 启动activity获取返回值
 */

public class ActivityResultHelper {

    private EasyActivityOnResultFragment fragment;

    /**
     * The fragment is looked up or attached during construction, so the Activity must be able to
     * run fragment transactions at that point.
     */
    public ActivityResultHelper(Activity activity) {
        fragment = getOrCreateFragment(activity);
    }

    /**
     * 找到或创建Fragment
     *
     * @return EasyActivityOnResultFragment
     */
    private EasyActivityOnResultFragment getOrCreateFragment(Activity activity) {
        // The tag lookup reuses a fragment that is already attached, so several helpers on one
        // Activity share one fragment and its callback map.
        EasyActivityOnResultFragment fragment = findFragment(activity);
        if (fragment == null) {
            fragment = new EasyActivityOnResultFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the Activity state has
            // been saved.
            fragmentManager.beginTransaction().add(fragment, "EasyActivityOnResult").commitAllowingStateLoss();
            // Pending transactions are executed right away, so the fragment is attached before
            // startForResult can use it.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * 找到已添加的Fragment
     *
     * @return EasyActivityOnResultFragment
     */
    private EasyActivityOnResultFragment findFragment(Activity activity) {
        return (EasyActivityOnResultFragment) activity.getFragmentManager()
                .findFragmentByTag("EasyActivityOnResult");
    }

    /**
     * 启动页面，带Callback获取数据
     */
    public void startForResult(Intent intent, int requestCode, ResultCallback callback) {
        // The fragment starts the activity, so the result comes back to that fragment's
        // onActivityResult, where the callback is then called.
        fragment.startForResult(intent, requestCode, callback);
    }

    /**
     * 回调方法
     */
    public interface ResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
