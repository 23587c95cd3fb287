package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface AddContactView extends BaseCommonView {

    void onAddContactSuccess(String bean);

    void onError(String msg);
}
