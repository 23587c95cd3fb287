/*
 * A DefaultConfConfigBean reaches onSuccess; on failure, onError receives the message instead.
 */
package com.ralnoren.khb.view.conf;

import com.ralnoren.khb.bean.common.DefaultConfConfigBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface GetDefaultConfConfigView extends BaseCommonView {

    void onSuccess(DefaultConfConfigBean bean);

    void onError(String msg);
}
