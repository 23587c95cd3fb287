/*
 * On success a CidBean is handed to onCreateConfSuccess; a failure passes its message to onError.
 */
package com.ralnoren.khb.view.conf;

import com.ralnoren.khb.bean.common.CidBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface CreateConfView extends BaseCommonView {

    void onCreateConfSuccess(CidBean cidBean);

    void onError(String msg);
}
