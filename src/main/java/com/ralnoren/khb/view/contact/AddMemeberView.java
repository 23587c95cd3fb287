/*
 * onAddMemberSuccess gets the BaseBean result; onError gets the failure text.
 */
package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface AddMemeberView extends BaseCommonView {

    void onAddMemberSuccess(BaseBean baseBean);

    void onError(String msg);
}
