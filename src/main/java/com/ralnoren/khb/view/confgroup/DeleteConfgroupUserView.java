/*
 * A String message goes to onDeleteConfgroupUserSuccess; failure text goes to onError.
 */
package com.ralnoren.khb.view.confgroup;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface DeleteConfgroupUserView extends BaseCommonView {

    void onDeleteConfgroupUserSuccess(String message);

    void onError(String msg);
}
