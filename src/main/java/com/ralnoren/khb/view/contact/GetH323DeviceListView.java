/*
 * A List of H323DeviceBean reaches onGetH323DeviceListSuccess; a failure's message reaches onError
 * instead.
 */
package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.bean.contact.H323DeviceBean;
import com.ralnoren.khb.view.common.BaseCommonView;

import java.util.List;

public interface GetH323DeviceListView extends BaseCommonView {

    void onGetH323DeviceListSuccess(List<H323DeviceBean> deviceList);

    void onError(String msg);
}
