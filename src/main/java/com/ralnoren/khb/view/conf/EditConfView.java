/*
 * Two callbacks, both taking a String: onEditConfSuccess and onError.
 */
package com.ralnoren.khb.view.conf;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface EditConfView extends BaseCommonView {

    void onEditConfSuccess(String msg);

    void onError(String msg);
}
