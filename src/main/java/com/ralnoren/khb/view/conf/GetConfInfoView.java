/*
 * One ConfBean goes to onGetConfInfoSuccess; errors go to onError, the same method BaseCommonView
 * declares.
 */
package com.ralnoren.khb.view.conf;

import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface GetConfInfoView extends BaseCommonView {

    void onGetConfInfoSuccess(ConfBean confBean);

    void onError(String msg);
}
