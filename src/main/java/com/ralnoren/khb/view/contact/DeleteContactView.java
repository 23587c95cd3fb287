/*
 * A String message goes to onDeleteContactSuccess, and failure text goes to onError.
 */
package com.ralnoren.khb.view.contact;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface DeleteContactView extends BaseCommonView {

    void onDeleteContactSuccess(String message);

    void onError(String msg);
}
