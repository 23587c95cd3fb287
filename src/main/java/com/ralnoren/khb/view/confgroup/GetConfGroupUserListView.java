/*
 * The implementer gets a ConfGroupListUserBean in onGetConfGroupUserListSuccess, or failure text
 * in onError, which BaseCommonView also declares.
 */
package com.ralnoren.khb.view.confgroup;

import com.ralnoren.khb.bean.group.ConfGroupListUserBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface GetConfGroupUserListView extends BaseCommonView {

    void onGetConfGroupUserListSuccess(ConfGroupListUserBean bean);

    void onError(String msg);
}
