/*
 * onAvailableMobileSuccess receives an int count; onError receives the failure text.
 */
package com.ralnoren.khb.view.regitser;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface AvailableMobileRegisterView extends BaseCommonView {

    void onAvailableMobileSuccess(int count);

    void onError(String msg);
}
