/*
 * onGetSelfConfInfoSuccess takes a ConfBean, the same bean type GetConfInfoView delivers; onError
 * takes failure text.
 */
package com.ralnoren.khb.view.conf;

import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface GetSelfConfInfoView extends BaseCommonView {

    void onGetSelfConfInfoSuccess(ConfBean data);

    void onError(String msg);
}
