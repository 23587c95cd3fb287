/*
 * A ServerListBean arrives through onGetServerListSuccess; any failure text arrives through
 * onError.
 */
package com.ralnoren.khb.view.common;

import com.ralnoren.khb.bean.common.ServerListBean;

public interface GetServerListView extends BaseCommonView {

    void onGetServerListSuccess(ServerListBean serverListBean);

    void onError(String msg);
}
