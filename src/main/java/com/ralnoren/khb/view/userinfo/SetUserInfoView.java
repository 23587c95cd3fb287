/*
 * onSetUserInfoSuccess and onError both take a single String.
 */
package com.ralnoren.khb.view.userinfo;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface SetUserInfoView extends BaseCommonView {

    void onSetUserInfoSuccess(String msg);

    void onError(String msg);
}
