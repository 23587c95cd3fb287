/*
 * Takes a List of ConfBean through onGetConfListSuccess and error text through the inherited
 * onError, redeclared here.
 */
package com.ralnoren.khb.view.conf;

import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.view.common.BaseCommonView;

import java.util.List;

public interface GetConfListView extends BaseCommonView {

    void onGetConfListSuccess(List<ConfBean> confBeenList);

    void onError(String msg);
}
