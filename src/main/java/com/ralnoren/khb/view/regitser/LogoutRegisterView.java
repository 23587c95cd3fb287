/*
 * onLoginCallBackRegisterSuccess takes a String data value; onError takes the failure text.
 */
package com.ralnoren.khb.view.regitser;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface LogoutRegisterView extends BaseCommonView {

    void onLoginCallBackRegisterSuccess(String data);

    void onError(String msg);
}
