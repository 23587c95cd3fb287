/*
 * A BaseBean reaches onAddH323DeviceSuccess; a failure's message reaches onError instead.
 */
package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface AddH323DeviceView extends BaseCommonView {

    void onAddH323DeviceSuccess(BaseBean baseBean);

    void onError(String msg);
}
