/*
 * onEditConfgroupSuccess takes a String message; onError takes the failure text.
 */
package com.ralnoren.khb.view.confgroup;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface EditConfgroupView extends BaseCommonView {

    void onEditConfgroupSuccess(String message);

    void onError(String msg);
}
