/*
 * onSuccess carries no value; onError carries the failure message.
 */
package com.ralnoren.khb.view.regitser;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface RecoverPasswordCallBackRegisterView extends BaseCommonView {

    void onSuccess();

    void onError(String msg);
}
