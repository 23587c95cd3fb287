/*
 * A LoginDataBean goes to onSuccess; on failure, onError receives the message instead.
 */
package com.ralnoren.khb.view.regitser;

import com.ralnoren.khb.bean.common.LoginDataBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface LoginCallBackRegisterView extends BaseCommonView {

    void onSuccess(LoginDataBean loginDataBean);

    void onError(String msg);
}
