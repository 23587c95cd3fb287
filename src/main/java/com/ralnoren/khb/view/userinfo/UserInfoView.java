/*
 * getUserInfoSuccess receives a UserInfoBean, the type SpUtils.getUserInfo also builds; onError
 * receives failure text.
 */
package com.ralnoren.khb.view.userinfo;

import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface UserInfoView extends BaseCommonView {

    void getUserInfoSuccess(UserInfoBean data);

    void onError(String msg);
}
