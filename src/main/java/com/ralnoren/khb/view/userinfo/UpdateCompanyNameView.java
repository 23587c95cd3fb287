/*
 * UpdateCompanyNameSuccess receives a BaseBean result; onError receives the failure message as
 * text.
 */
package com.ralnoren.khb.view.userinfo;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface UpdateCompanyNameView extends BaseCommonView {

    void UpdateCompanyNameSuccess(BaseBean baseBean);

    void onError(String msg);
}
