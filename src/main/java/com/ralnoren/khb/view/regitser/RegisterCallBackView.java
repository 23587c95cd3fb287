/*
 * Success is signalled by onSuccess with no argument, failure by onError with its text.
 */
package com.ralnoren.khb.view.regitser;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface RegisterCallBackView extends BaseCommonView {

    void onSuccess();

    void onError(String msg);
}
