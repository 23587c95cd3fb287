package com.ralnoren.khb.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 所有 Tab 页的基类：mContext 是宿主页面（一个 BaseActivity），在 onAttach 时设好。
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
