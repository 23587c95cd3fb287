/*
 * onJoinConfGroupSuccess receives a String message; onError receives failure text.
 */
package com.ralnoren.khb.view.confgroup;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface JoinConfgroupView extends BaseCommonView {

    void onJoinConfGroupSuccess(String message);

    void onError(String msg);
}
