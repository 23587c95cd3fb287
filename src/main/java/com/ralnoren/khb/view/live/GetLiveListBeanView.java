/*
 * Hands a LiveListBean to onGetLiveListSuccess, or failure text to onError.
 */
package com.ralnoren.khb.view.live;

import com.ralnoren.khb.bean.live.LiveListBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface GetLiveListBeanView extends BaseCommonView {

    void onGetLiveListSuccess(LiveListBean success);

    void onError(String msg);
}
