/*
 * Connects one view to CommonModel for four requests: server list, conference pictures, find views
 * and find pictures. The constructor stores the view under each of the four view interfaces it
 * implements, then builds the model with four callback objects. Each public get method only
 * forwards to the model. The model answers through the matching callback, which passes onNext to
 * that view's success method and onError to its onError, and does nothing when the view lacks that
 * interface. onCompleted is ignored by all four callbacks.
 */
package com.ralnoren.khb.presenter;

import com.ralnoren.khb.bean.common.PictureList;
import com.ralnoren.khb.bean.common.ServerListBean;
import com.ralnoren.khb.model.CommonModel;
import com.ralnoren.khb.view.common.BaseCommonView;
import com.ralnoren.khb.view.common.GetConfPictureListView;
import com.ralnoren.khb.view.common.GetFindPictureListView;
import com.ralnoren.khb.view.common.GetFindViewListView;
import com.ralnoren.khb.view.common.GetServerListView;

public class CommonPresenter {

    private GetServerListView mGetServerListView;
    private GetConfPictureListView mGetConfPictureListView;
    private GetFindViewListView mGetFindViewListView;
    private GetFindPictureListView mGetFindPictureListView;

    private CommonModel mCommonModel;

    /**
     * A view that implements several view interfaces fills several fields. A view that implements
     * none leaves them all null, so results are dropped while requests still reach the model.
     */
    public CommonPresenter(BaseCommonView requestUI) {
        if (requestUI instanceof GetServerListView) {
            this.mGetServerListView = (GetServerListView) requestUI;
        }
        if(requestUI instanceof GetConfPictureListView) {
            this.mGetConfPictureListView = (GetConfPictureListView)requestUI;
        }
        if(requestUI instanceof GetFindPictureListView) {
            this.mGetFindPictureListView = (GetFindPictureListView)requestUI;
        }
        if(requestUI instanceof GetFindViewListView) {
            this.mGetFindViewListView = (GetFindViewListView)requestUI;
        }

        // The callback fields are declared below, but their initializers run before the
        // constructor body, so these arguments are never null here.
        mCommonModel = new CommonModel(mGetServerListInterface, getConfPictureListInterface, getFindViewListInterface, getFindPictureListInterface);
    }

    public void getServerList() {
        mCommonModel.getServerList();
    }

    /**
     * The conference ID is passed unchanged, with no null or empty check at this layer.
     */
    public void getConfPictureList(String confID){
        mCommonModel.getConfPictureList(confID);
    }

    public void getFindViewList(String token){
        mCommonModel.getFindViewList(token);
    }

    public void getFindPictureList(String token){
        mCommonModel.getFindPictureList(token);
    }

    /**
     * Handles server-list results. The view field is read when a result arrives, not when the
     * callback is built.
     */
    private GetServerListInterface mGetServerListInterface = new GetServerListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetServerListView) {
                mGetServerListView.onError(message);
            }
        }

        @Override
        public void onNext(ServerListBean serverListBean) {
            if (null != mGetServerListView) {
                mGetServerListView.onGetServerListSuccess(serverListBean);
            }
        }
    };

    /**
     * The callbacks for conference pictures, find views and find pictures all carry a PictureList.
     * They differ only in which view field they read and which success method they call.
     */
    private CommonInterfaceList.GetConfPictureListInterface getConfPictureListInterface = new CommonInterfaceList.GetConfPictureListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetConfPictureListView) {
                mGetConfPictureListView.onError(message);
            }
        }

        @Override
        public void onNext(PictureList pictureList) {
            if (null != mGetConfPictureListView) {
                mGetConfPictureListView.onGetConfPictureListSuccess(pictureList);
            }
        }
    };

    private CommonInterfaceList.GetFindViewListInterface getFindViewListInterface = new CommonInterfaceList.GetFindViewListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetFindViewListView) {
                mGetFindViewListView.onError(message);
            }
        }

        @Override
        public void onNext(PictureList pictureList) {
            if (null != mGetFindViewListView) {
                mGetFindViewListView.onGetFindViewListSuccess(pictureList);
            }
        }
    };

    private CommonInterfaceList.GetFindPictureListInterface getFindPictureListInterface = new CommonInterfaceList.GetFindPictureListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetFindPictureListView) {
                mGetFindPictureListView.onError(message);
            }
        }

        @Override
        public void onNext(PictureList pictureList) {
            if (null != mGetFindPictureListView) {
                mGetFindPictureListView.onGetFindPictureListView(pictureList);
            }
        }
    };

    /**
     * Declared here instead of in CommonInterfaceList, but it works the same way, fixing the
     * result type to ServerListBean.
     */
    public interface GetServerListInterface extends CommonInterface<ServerListBean> {

    }
}
