/*
 * The implementer takes a PictureList via onGetFindViewListSuccess and error text via onError.
 */
package com.ralnoren.khb.view.common;

import com.ralnoren.khb.bean.common.PictureList;

public interface GetFindViewListView extends BaseCommonView {

    void onGetFindViewListSuccess(PictureList pictureList);

    void onError(String msg);
}
