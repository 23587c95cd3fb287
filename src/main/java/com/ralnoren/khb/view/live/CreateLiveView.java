/*
 * onCreateLiveSuccess takes a BaseBean result; onError takes the failure message.
 */
package com.ralnoren.khb.view.live;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface CreateLiveView extends BaseCommonView {

    void onCreateLiveSuccess(BaseBean baseBean);

    void onError(String msg);
}
