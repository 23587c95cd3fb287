/*
 * Hands a GroupBean to onCreateConfgroupSuccess, or a failure message to onError.
 */
package com.ralnoren.khb.view.confgroup;

import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface CreateConfgroupView extends BaseCommonView {

    void onCreateConfgroupSuccess(GroupBean groupBean);

    void onError(String msg);
}
