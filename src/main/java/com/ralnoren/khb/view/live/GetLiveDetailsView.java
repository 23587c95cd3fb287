/*
 * A LiveDetailsBean reaches onGetLiveDetailsSuccess; any failure reaches onError as a String
 * message.
 */
package com.ralnoren.khb.view.live;

import com.ralnoren.khb.bean.live.LiveDetailsBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface GetLiveDetailsView extends BaseCommonView {

    void onGetLiveDetailsSuccess(LiveDetailsBean liveDetailsBean);

    void onError(String msg);
}
