/*
 * onDeleteConfSuccess gets a String result; onError gets the failure text.
 */
package com.ralnoren.khb.view.conf;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface DeleteConfView extends BaseCommonView {

    void onDeleteConfSuccess(String data);

    void onError(String msg);
}
