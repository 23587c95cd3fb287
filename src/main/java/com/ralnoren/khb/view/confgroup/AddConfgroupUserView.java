/*
 * String-only callbacks: onAddConfgroupUserSuccess on success, onError with the failure message.
 */
package com.ralnoren.khb.view.confgroup;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface AddConfgroupUserView extends BaseCommonView {

    void onAddConfgroupUserSuccess(String message);

    void onError(String msg);
}
