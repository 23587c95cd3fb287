/*
 * Connects the course, own-room and classroom-default screens to ConfModel in the same way as
 * ConfGroupPresenter. Public methods forward their arguments to the model, and eight callbacks
 * given to the model deliver each outcome to whichever view field the constructor set. Fields stay
 * null for interfaces the given view does not implement, and each callback checks before calling.
 * Successes reach the view as the list from getList(), the ConfBean from a DataBean's getData(),
 * or the status string; the create and default-config replies pass their beans whole.
 */
package com.ralnoren.khb.presenter;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.CidBean;
import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.bean.common.DataBean;
import com.ralnoren.khb.bean.common.DefaultConfConfigBean;
import com.ralnoren.khb.bean.common.ListBean;
import com.ralnoren.khb.model.ConfModel;
import com.ralnoren.khb.view.common.BaseCommonView;
import com.ralnoren.khb.view.conf.CreateConfView;
import com.ralnoren.khb.view.conf.DeleteConfView;
import com.ralnoren.khb.view.conf.EditConfView;
import com.ralnoren.khb.view.conf.EditDefaultConfConfigView;
import com.ralnoren.khb.view.conf.GetConfInfoView;
import com.ralnoren.khb.view.conf.GetConfListView;
import com.ralnoren.khb.view.conf.GetDefaultConfConfigView;
import com.ralnoren.khb.view.conf.GetSelfConfInfoView;

/**
 * Course, own-room and classroom-default requests, routed to the conf views the given view
 * implements.
 */
public class ConfPresenter {

    /**
     * Set by the constructor only for the interfaces its view implements; a null field makes its
     * callback skip delivery.
     */
    private GetConfListView mGetConfListView;
    private DeleteConfView mDeleteConfView;
    private GetConfInfoView mGetConfInfoView;
    private CreateConfView mCreateConfView;
    private EditConfView mEditConfView;
    private GetSelfConfInfoView mGetSelfConfInfoView;
    private GetDefaultConfConfigView mGetDefaultConfConfigView;
    private EditDefaultConfConfigView mEditDefaultConfConfigView;

    /**
     * Built once from the eight callbacks; all eight public methods forward to it.
     */
    private ConfModel mConfModel;

    /**
     * Separate ifs, as in CommonPresenter: a view implementing several of these interfaces is
     * wired to all of them.
     */
    public ConfPresenter(BaseCommonView requestUI) {
        // Separate tests mean one view can fill several fields. A view implementing both
        // default-config interfaces receives the read result and the edit status through two
        // onSuccess methods told apart by parameter type. A null requestUI leaves every field
        // null.
        if (requestUI instanceof GetConfListView) {
            this.mGetConfListView = (GetConfListView) requestUI;
        }
        if (requestUI instanceof DeleteConfView) {
            this.mDeleteConfView = (DeleteConfView) requestUI;
        }
        if (requestUI instanceof GetConfInfoView) {
            this.mGetConfInfoView = (GetConfInfoView) requestUI;
        }
        if (requestUI instanceof CreateConfView) {
            this.mCreateConfView = (CreateConfView) requestUI;
        }
        if (requestUI instanceof EditConfView) {
            this.mEditConfView = (EditConfView) requestUI;
        }
        if (requestUI instanceof GetSelfConfInfoView) {
            this.mGetSelfConfInfoView = (GetSelfConfInfoView) requestUI;
        }
        if (requestUI instanceof GetDefaultConfConfigView) {
            this.mGetDefaultConfConfigView = (GetDefaultConfConfigView) requestUI;
        }
        if (requestUI instanceof EditDefaultConfConfigView) {
            this.mEditDefaultConfConfigView = (EditDefaultConfConfigView) requestUI;
        }

        // The callback fields below are initialised before this constructor body runs.
        mConfModel = new ConfModel(getConfListInterface, deleteConfInterface, getConfInfoInterface, createConfInterface, editConfInterface, getSelfConfInfoInterface, getDefaultConfConfigInterface, editDefaultConfConfigInterface);
    }

    /**
     * All five arguments go to the model unchanged; this class checks nothing in any forwarding
     * method.
     */
    public void getConfList(String token, String type, int start, int count, int kind) {
        mConfModel.getConfList(token, type, start, count, kind);
    }

    public void deleteConf(String token, String cid) {
        // The cid String is passed as given, and the result goes to its own view field, so one
        // screen may implement the delete view, the info view or both.
        mConfModel.deleteConf(token, cid);
    }

    public void getConfInfo(String token, String cid) {
        mConfModel.getConfInfo(token, cid);
    }

    /**
     * Eighteen values are forwarded in the order received. Seventeen are Strings, so a swapped
     * pair here or in the model's signature would still compile and send the wrong field.
     */
    public void createConfInfo(String token, String name, String startTime, String stopTime, String normalPassword, String mainPassword, String hostVideo, String memberVideo, String beforeHost, String userOnly, String publicConf, String liveConf, String bannerContent, String bannerColor, String bannerSize, String bannerBackground, int repeat, String detail) {
        mConfModel.createConfInfo(token, name, startTime, stopTime, normalPassword, mainPassword, hostVideo, memberVideo, beforeHost, userOnly, publicConf, liveConf, bannerContent, bannerColor, bannerSize, bannerBackground, repeat, detail);
    }

    /**
     * Same values as createConfInfo, with cid inserted after token: nineteen in all.
     */
    public void editConfInfo(String token, String cid, String name, String startTime, String stopTime, String normalPassword, String mainPassword, String hostVideo, String memberVideo, String beforeHost, String userOnly, String publicConf, String liveConf, String bannerContent, String bannerColor, String bannerSize, String bannerBackground, int repeat, String detail) {
        mConfModel.editConfInfo(token, cid, name, startTime, stopTime, normalPassword, mainPassword, hostVideo, memberVideo, beforeHost, userOnly, publicConf, liveConf, bannerContent, bannerColor, bannerSize, bannerBackground, repeat, detail);
    }

    public void getSelfConfInfo(String token) {
        mConfModel.getSelfConfInfo(token);
    }

    public void getDefaultConfConfig(String token) {
        mConfModel.getDefaultConfConfig(token);
    }

    /**
     * Five String settings follow the token and are forwarded in order.
     */
    public void editDefaultConfConfig(String token, String audioAutoLink, String autoSilence, String autoCameraOn, String showConfDuration, String beautyCamera) {
        mConfModel.editDefaultConfConfig(token, audioAutoLink, autoSilence, autoCameraOn, showConfDuration, beautyCamera);
    }

    /**
     * Reads mGetConfListView when a reply arrives, so it sees the value assigned in the
     * constructor after this initializer ran. The other seven callbacks do the same.
     */
    private GetConfListInterface getConfListInterface = new GetConfListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetConfListView) {
                // A view serving several of these interfaces has one onError(String) for all of
                // them, so the message alone does not say which request failed.
                mGetConfListView.onError(message);
            }
        }

        @Override
        public void onNext(ListBean<ConfBean> listBean) {
            if (null != mGetConfListView) {
                // Only the list from getList() reaches the view; anything else the ListBean
                // carries is dropped here.
                mGetConfListView.onGetConfListSuccess(listBean.getList());
            }
        }
    };

    private DeleteConfInterface deleteConfInterface = new DeleteConfInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mDeleteConfView) {
                mDeleteConfView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mDeleteConfView) {
                // The view gets the reply's status string, not the bean.
                mDeleteConfView.onDeleteConfSuccess(baseBean.getStatus());
            }
        }
    };

    private GetConfInfoInterface getConfInfoInterface = new GetConfInfoInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetConfInfoView) {
                mGetConfInfoView.onError(message);
            }
        }

        @Override
        public void onNext(DataBean<ConfBean> dataBean) {
            if (null != mGetConfInfoView) {
                // Unwraps the DataBean to the ConfBean from getData(); the wrapper's status goes
                // no further.
                mGetConfInfoView.onGetConfInfoSuccess(dataBean.getData());
            }
        }
    };

    private CreateConfInterface createConfInterface = new CreateConfInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mCreateConfView) {
                mCreateConfView.onError(message);
            }
        }

        @Override
        public void onNext(CidBean cidBean) {
            if (null != mCreateConfView) {
                // CidBean arrives unwrapped and is passed on whole.
                mCreateConfView.onCreateConfSuccess(cidBean);
            }
        }
    };

    private EditConfInterface editConfInterface = new EditConfInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mEditConfView) {
                mEditConfView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mEditConfView) {
                mEditConfView.onEditConfSuccess(baseBean.getStatus());
            }
        }
    };

    private GetSelfConfInfoInterface getSelfConfInfoInterface = new GetSelfConfInfoInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetSelfConfInfoView) {
                mGetSelfConfInfoView.onError(message);
            }
        }

        @Override
        public void onNext(DataBean<ConfBean> dataBean) {
            if (null != mGetSelfConfInfoView) {
                // Same unwrapping as getConfInfoInterface, but delivered to the own-room view.
                mGetSelfConfInfoView.onGetSelfConfInfoSuccess(dataBean.getData());
            }
        }
    };

    private GetDefaultConfConfigInterface getDefaultConfConfigInterface = new GetDefaultConfConfigInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetDefaultConfConfigView) {
                mGetDefaultConfConfigView.onError(message);
            }
        }

        @Override
        public void onNext(DefaultConfConfigBean defaultConfConfigBean) {
            if (null != mGetDefaultConfConfigView) {
                // The whole config bean goes to onSuccess.
                mGetDefaultConfConfigView.onSuccess(defaultConfConfigBean);
            }
        }
    };

    private EditDefaultConfConfigInterface editDefaultConfConfigInterface = new EditDefaultConfConfigInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mEditDefaultConfConfigView) {
                mEditDefaultConfConfigView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mEditDefaultConfConfigView) {
                // Status string only, through the view's onSuccess.
                mEditDefaultConfConfigView.onSuccess(baseBean.getStatus());
            }
        }
    };

    /**
     * The type argument is what the model hands to onNext. The separate names keep apart callbacks
     * that share BaseBean or DataBean<ConfBean>.
     */
    public interface GetConfListInterface extends CommonInterface<ListBean<ConfBean>> {

    }

    public interface DeleteConfInterface extends CommonInterface<BaseBean> {

    }

    public interface GetConfInfoInterface extends CommonInterface<DataBean<ConfBean>> {

    }

    /**
     * CidBean is the type argument itself, not wrapped in a DataBean as the two info replies are.
     */
    public interface CreateConfInterface extends CommonInterface<CidBean> {

    }

    public interface EditConfInterface extends CommonInterface<BaseBean> {

    }

    public interface GetSelfConfInfoInterface extends CommonInterface<DataBean<ConfBean>> {

    }

    public interface GetDefaultConfConfigInterface extends CommonInterface<DefaultConfConfigBean> {

    }

    public interface EditDefaultConfConfigInterface extends CommonInterface<BaseBean> {

    }
}
