/*
 * An ImageBean reaches onUploadImageSuccess; a failure's text reaches onError instead.
 */
package com.ralnoren.khb.view.userinfo;

import com.ralnoren.khb.bean.common.ImageBean;
import com.ralnoren.khb.view.common.BaseCommonView;

public interface UploadImageView extends BaseCommonView {

    void onUploadImageSuccess(ImageBean data);

    void onError(String msg);
}
