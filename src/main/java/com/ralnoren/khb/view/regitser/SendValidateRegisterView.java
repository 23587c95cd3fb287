/*
 * onSendSuccess passes nothing; onError passes the failure text as a String.
 */
package com.ralnoren.khb.view.regitser;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface SendValidateRegisterView extends BaseCommonView {

    void onSendSuccess();

    void onError(String msg);
}
