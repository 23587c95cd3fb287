/*
 * onFinish receives a String token; onError receives the failure text.
 */
package com.ralnoren.khb.view.regitser;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface ConfirmMobileRegisterView extends BaseCommonView {

    void onFinish(String token);

    void onError(String msg);
}
