/*
 * A List of UserBean arrives in onGetContactListSuccess; failure text arrives in onError.
 */
package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.view.common.BaseCommonView;

import java.util.List;

public interface GetContactListView extends BaseCommonView {

    void onGetContactListSuccess(List<UserBean> userBeans);

    void onError(String msg);
}
