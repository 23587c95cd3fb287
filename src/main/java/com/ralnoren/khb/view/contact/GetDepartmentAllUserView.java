/*
 * onGetDepartmentAllUserSuccess receives a List of UserBean; onError receives the failure text
 * instead.
 */
package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.view.common.BaseCommonView;

import java.util.List;

public interface GetDepartmentAllUserView extends BaseCommonView {

    void onGetDepartmentAllUserSuccess(List<UserBean> userBeanList);

    void onError(String msg);
}
