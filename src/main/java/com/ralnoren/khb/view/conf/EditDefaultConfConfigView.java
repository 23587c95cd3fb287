/*
 * onSuccess and onError both take a String; which one runs tells the outcome.
 */
package com.ralnoren.khb.view.conf;

import com.ralnoren.khb.view.common.BaseCommonView;

public interface EditDefaultConfConfigView extends BaseCommonView {

    void onSuccess(String msg);

    void onError(String msg);
}
