/*
 * Receives a PictureList in onGetFindPictureListView or a failure message in onError.
 */
package com.ralnoren.khb.view.common;

import com.ralnoren.khb.bean.common.PictureList;

public interface GetFindPictureListView extends BaseCommonView {

    void onGetFindPictureListView(PictureList pictureList);

    void onError(String msg);
}
