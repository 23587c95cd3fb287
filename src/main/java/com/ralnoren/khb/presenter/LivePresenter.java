/*
 * Turns live-room requests (list, details, create, edit, delete) into LiveModel calls and sends
 * each reply back to the live view interfaces the constructor's view implements. The constructor
 * fills up to five view fields by type, then builds the model with five callback objects, all
 * typed by nested interfaces of CommonInterfaceList. Each public method forwards its arguments to
 * the model unchanged, and the matching callback later calls onNext or onError. Each callback
 * skips the view when its field is null. Every callback here hands the whole bean to the view,
 * with no status or list pulled out of it.
 */
package com.ralnoren.khb.presenter;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.live.LiveDetailsBean;
import com.ralnoren.khb.bean.live.LiveListBean;
import com.ralnoren.khb.model.LiveModel;
import com.ralnoren.khb.view.common.BaseCommonView;
import com.ralnoren.khb.view.live.CreateLiveView;
import com.ralnoren.khb.view.live.DeleteLiveView;
import com.ralnoren.khb.view.live.EditLiveView;
import com.ralnoren.khb.view.live.GetLiveDetailsView;
import com.ralnoren.khb.view.live.GetLiveListBeanView;

import java.util.Map;

/**
 * Live-room requests, routed to the live views the given view implements.
 */
public class LivePresenter {

    private GetLiveListBeanView mGetLiveListBeanView;
    private DeleteLiveView mDeleteLiveView;
    private CreateLiveView mCreateLiveView;
    private EditLiveView mEditLiveView;
    private GetLiveDetailsView mGetLiveDetailsView;

    /**
     * Set once in the constructor, after the view fields; all five request methods depend on it
     * holding the callback objects declared below.
     */
    private LiveModel mLiveModel;

    /**
     * Separate ifs, as in CommonPresenter: a view implementing several of these interfaces is
     * wired to all of them.
     */
    public LivePresenter(BaseCommonView requestUI) {
        // A view implementing none of these interfaces leaves all five fields null; requests still
        // go out, but their replies are dropped.
        if (requestUI instanceof GetLiveListBeanView) {
            this.mGetLiveListBeanView = (GetLiveListBeanView) requestUI;
        }
        if (requestUI instanceof DeleteLiveView) {
            this.mDeleteLiveView = (DeleteLiveView) requestUI;
        }
        if (requestUI instanceof CreateLiveView) {
            this.mCreateLiveView = (CreateLiveView) requestUI;
        }
        if (requestUI instanceof EditLiveView) {
            this.mEditLiveView = (EditLiveView) requestUI;
        }
        if (requestUI instanceof GetLiveDetailsView) {
            this.mGetLiveDetailsView = (GetLiveDetailsView) requestUI;
        }

        // The callback fields below are initialised before this constructor body runs.
        mLiveModel = new LiveModel(getLiveListBeanInterface, deleteLiveInterface, createLiveInterface, editLiveInterface, getLiveDetailsInterface);
    }

    /**
     * Requests the live list for the token; the reply reaches the view as one LiveListBean, not
     * unpacked into items here.
     */
    public void getLiveListBeanView(String token) {
        mLiveModel.getLiveListBeanView(token);
    }

    public void deleteLive(String token, String cid) {
        mLiveModel.deleteLive(token, cid);
    }

    /**
     * No key in params is checked here; the map is forwarded as given, and a successful create
     * returns the whole BaseBean through createLiveInterface.
     */
    public void createLive(String token, Map<String, String> params) {
        mLiveModel.createLive(token, params);
    }

    /**
     * A successful edit comes back as a LiveDetailsBean, the same type getLiveDetails returns, not
     * a bare BaseBean as create and delete do.
     */
    public void editLive(String token, String liveId, Map<String, String> params) {
        mLiveModel.editLive(token, liveId, params);
    }

    public void getLiveDetails(String token, String liveId) {
        mLiveModel.getLiveDetails(token, liveId);
    }

    /**
     * onCompleted is empty in every callback of this class, so nothing reaches a view after the
     * last onNext or onError.
     */
    private CommonInterfaceList.GetLiveListBeanInterface getLiveListBeanInterface = new CommonInterfaceList.GetLiveListBeanInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetLiveListBeanView) {
                mGetLiveListBeanView.onError(message);
            }
        }

        @Override
        public void onNext(LiveListBean liveListBean) {
            if (null != mGetLiveListBeanView) {
                mGetLiveListBeanView.onGetLiveListSuccess(liveListBean);
            }
        }
    };

    /**
     * Delete results pass the full BaseBean to onDeleteLiveSuccess, leaving the view to read its
     * status.
     */
    private CommonInterfaceList.DeleteLiveInterface deleteLiveInterface = new CommonInterfaceList.DeleteLiveInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mDeleteLiveView) {
                mDeleteLiveView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mDeleteLiveView) {
                mDeleteLiveView.onDeleteLiveSuccess(baseBean);
            }
        }
    };

    private CommonInterfaceList.CreateLiveInterface createLiveInterface = new CommonInterfaceList.CreateLiveInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mCreateLiveView) {
                mCreateLiveView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mCreateLiveView) {
                mCreateLiveView.onCreateLiveSuccess(baseBean);
            }
        }
    };

    private CommonInterfaceList.EditLiveInterface editLiveInterface = new CommonInterfaceList.EditLiveInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mEditLiveView) {
                mEditLiveView.onError(message);
            }
        }

        @Override
        public void onNext(LiveDetailsBean liveDetailsBean) {
            if (null != mEditLiveView) {
                mEditLiveView.onEditLiveSuccess(liveDetailsBean);
            }
        }
    };

    private CommonInterfaceList.GetLiveDetailsInterface getLiveDetailsInterface = new CommonInterfaceList.GetLiveDetailsInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetLiveDetailsView) {
                mGetLiveDetailsView.onError(message);
            }
        }

        @Override
        public void onNext(LiveDetailsBean liveDetailsBean) {
            if (null != mGetLiveDetailsView) {
                mGetLiveDetailsView.onGetLiveDetailsSuccess(liveDetailsBean);
            }
        }
    };

}
