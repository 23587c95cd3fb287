/*
 * Delivers a List of SearchBean to onSuccess, or a failure message to onError.
 */
package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.bean.common.SearchBean;
import com.ralnoren.khb.view.common.BaseCommonView;

import java.util.List;

public interface GetGroupAndUserListView extends BaseCommonView {

    void onSuccess(List<SearchBean> searchBeans);

    void onError(String msg);
}
