/*
 * onAddContactSuccess and onError each take one String message.
 */
package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface AddContactView extends BaseCommonView {

    void onAddContactSuccess(String message);

    void onError(String msg);
}
