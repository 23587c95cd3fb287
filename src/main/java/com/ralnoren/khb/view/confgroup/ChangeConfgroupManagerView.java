/*
 * onChangeConfgroupManagerSuccess receives a String message; onError receives the error text
 * instead.
 */
package com.ralnoren.khb.view.confgroup;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface ChangeConfgroupManagerView extends BaseCommonView {

    void onChangeConfgroupManagerSuccess(String message);

    void onError(String msg);
}
