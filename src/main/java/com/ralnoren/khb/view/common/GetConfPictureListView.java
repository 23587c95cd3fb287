/*
 * Screen callbacks: a PictureList reaches onGetConfPictureListSuccess, and failure text reaches
 * onError.
 */
package com.ralnoren.khb.view.common;

import com.ralnoren.khb.bean.common.PictureList;

public interface GetConfPictureListView extends BaseCommonView {

    void onGetConfPictureListSuccess(PictureList pictureList);

    void onError(String msg);
}
