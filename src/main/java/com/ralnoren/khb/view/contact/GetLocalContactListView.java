/*
 * The implementer receives a List of LocalContactBean in onGetLocalContactListSuccess, or failure
 * text in onError, the same method BaseCommonView declares.
 */
package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.bean.contact.LocalContactBean;
import com.ralnoren.khb.view.common.BaseCommonView;

import java.util.List;

public interface GetLocalContactListView extends BaseCommonView {

    void onGetLocalContactListSuccess(List<LocalContactBean> localContactBeans);

    void onError(String msg);
}
