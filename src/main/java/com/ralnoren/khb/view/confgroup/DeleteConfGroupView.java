/*
 * onDeleteConfGroupSuccess and onError each receive one String message.
 */
package com.ralnoren.khb.view.confgroup;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface DeleteConfGroupView extends BaseCommonView {

    void onDeleteConfGroupSuccess(String message);

    void onError(String msg);
}
