/*
 * Receives a ConfGroupListBean through onGetConfGroupListSuccess; any failure arrives as text in
 * onError.
 */
package com.ralnoren.khb.view.confgroup;

import com.ralnoren.khb.bean.group.ConfGroupListBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface GetConfGroupListView extends BaseCommonView {

    void onGetConfGroupListSuccess(ConfGroupListBean entity);

    void onError(String msg);
}
