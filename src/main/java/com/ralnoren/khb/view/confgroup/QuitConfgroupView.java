/*
 * String callbacks: onQuitConfgroupSuccess for a result message, onError for failure text.
 */
package com.ralnoren.khb.view.confgroup;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface QuitConfgroupView extends BaseCommonView {

    void onQuitConfgroupSuccess(String message);

    void onError(String msg);
}
