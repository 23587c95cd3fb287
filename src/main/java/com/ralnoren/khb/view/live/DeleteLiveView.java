/*
 * A BaseBean, named success, goes to onDeleteLiveSuccess; failure text goes to onError.
 */
package com.ralnoren.khb.view.live;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface DeleteLiveView extends BaseCommonView {

    void onDeleteLiveSuccess(BaseBean success);

    void onError(String msg);
}
