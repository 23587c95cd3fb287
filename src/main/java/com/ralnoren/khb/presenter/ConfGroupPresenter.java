/*
 * Connects the discussion-group screens to ConfGroupModel. Each public method passes its arguments
 * straight to the model, and ten callback objects given to the model turn each outcome into a call
 * on the matching view field. The constructor keeps the given view once for each interface it
 * implements and leaves the rest null; every callback checks its field before calling, so a view
 * hears only about the requests it is typed for. On success, status-only replies reach the view as
 * getStatus(), the create reply as the GroupBean from getData(), and the two list replies as the
 * whole bean. Errors reach the view's onError with the model's message unchanged.
 */
package com.ralnoren.khb.presenter;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.DataBean;
import com.ralnoren.khb.bean.group.ConfGroupListBean;
import com.ralnoren.khb.bean.group.ConfGroupListUserBean;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.model.ConfGroupModel;
import com.ralnoren.khb.view.common.BaseCommonView;
import com.ralnoren.khb.view.confgroup.AddConfgroupUserView;
import com.ralnoren.khb.view.confgroup.ChangeConfgroupManagerView;
import com.ralnoren.khb.view.confgroup.CreateConfgroupView;
import com.ralnoren.khb.view.confgroup.DeleteConfGroupView;
import com.ralnoren.khb.view.confgroup.DeleteConfgroupUserView;
import com.ralnoren.khb.view.confgroup.EditConfgroupView;
import com.ralnoren.khb.view.confgroup.GetConfGroupListView;
import com.ralnoren.khb.view.confgroup.GetConfGroupUserListView;
import com.ralnoren.khb.view.confgroup.JoinConfgroupView;
import com.ralnoren.khb.view.confgroup.QuitConfgroupView;

import java.util.List;

/**
 * Discussion-group requests, routed to the confgroup views the given view implements.
 */
public class ConfGroupPresenter {

    /**
     * Each of these is set only when the constructor's view implements that interface and
     * otherwise stays null, which the callbacks below use to skip delivery.
     */
    private GetConfGroupListView mGetConfGroupListView;
    private JoinConfgroupView mJoinConfgroupView;
    private QuitConfgroupView mQuitConfgroupView;
    private GetConfGroupUserListView mGetConfGroupUserListView;
    private DeleteConfGroupView mDeleteConfGroupView;
    private EditConfgroupView mEditConfgroupView;
    private CreateConfgroupView mCreateConfgroupView;
    private AddConfgroupUserView mAddConfgroupUserView;
    private DeleteConfgroupUserView mDeleteConfgroupUserView;
    private ChangeConfgroupManagerView mChangeConfgroupManagerView;

    /**
     * Built once, in the constructor, from the ten callbacks; all ten public methods forward to
     * it.
     */
    private ConfGroupModel mConfGroupModel;

    /**
     * Separate ifs, as in CommonPresenter: a view implementing several of these interfaces is
     * wired to all of them.
     */
    public ConfGroupPresenter(BaseCommonView requestUI) {
        // A null requestUI fails every instanceof test, so all view fields stay null while the
        // model is still built. Example: a screen implementing only GetConfGroupListView and
        // JoinConfgroupView gets those two fields set. If it calls quitConfgroup, the request
        // still goes to the model, but quitConfgroupInterface finds mQuitConfgroupView null and
        // the result reaches no view.
        if (requestUI instanceof GetConfGroupListView) {
            this.mGetConfGroupListView = (GetConfGroupListView) requestUI;
        }
        if (requestUI instanceof JoinConfgroupView) {
            this.mJoinConfgroupView = (JoinConfgroupView) requestUI;
        }
        if (requestUI instanceof QuitConfgroupView) {
            this.mQuitConfgroupView = (QuitConfgroupView) requestUI;
        }
        if (requestUI instanceof GetConfGroupUserListView) {
            this.mGetConfGroupUserListView = (GetConfGroupUserListView) requestUI;
        }
        if (requestUI instanceof DeleteConfGroupView) {
            this.mDeleteConfGroupView = (DeleteConfGroupView) requestUI;
        }
        if (requestUI instanceof EditConfgroupView) {
            this.mEditConfgroupView = (EditConfgroupView) requestUI;
        }
        if (requestUI instanceof CreateConfgroupView) {
            this.mCreateConfgroupView = (CreateConfgroupView) requestUI;
        }
        if (requestUI instanceof AddConfgroupUserView) {
            this.mAddConfgroupUserView = (AddConfgroupUserView) requestUI;
        }
        if (requestUI instanceof DeleteConfgroupUserView) {
            this.mDeleteConfgroupUserView = (DeleteConfgroupUserView) requestUI;
        }
        if (requestUI instanceof ChangeConfgroupManagerView) {
            this.mChangeConfgroupManagerView = (ChangeConfgroupManagerView) requestUI;
        }

        // The callback fields below are initialised before this constructor body runs.
        mConfGroupModel = new ConfGroupModel(getConfGroupListInterface, joinConfgroupInterface, quitConfgroupInterface, getConfGroupUserListInterface, deleteConfgroupInterface, editConfgroupInterface, createConfgroupInterface, addConfgroupUserInterface, deleteConfgroupUserInterface, changeConfgroupManagerInterface);
    }

    /**
     * Arguments go to the model unchanged. This class checks no ranges, nulls or empty lists, here
     * or in any other forwarding method.
     */
    public void getConfGroupList(String token, int start, int count, boolean mine) {
        mConfGroupModel.getConfGroupList(token, start, count, mine);
    }

    public void joinConfgroup(String token, long gid) {
        mConfGroupModel.joinConfgroup(token, gid);
    }

    public void quitConfgroup(String token, long gid, String uid) {
        mConfGroupModel.quitConfgroup(token, gid, uid);
    }

    public void getConfGroupUserList(String token, long gid) {
        mConfGroupModel.getConfGroupUserList(token, gid);
    }

    public void deleteConfgroup(String token, long gid) {
        mConfGroupModel.deleteConfgroup(token, gid);
    }

    public void editConfgroup(String token, long gid, String name) {
        mConfGroupModel.editConfgroup(token, gid, name);
    }

    public void createConfgroup(String token, String name, int kind, List<String> uids) {
        mConfGroupModel.createConfgroup(token, name, kind, uids);
    }

    /**
     * The uids list goes to the model as received, and an empty list is not stopped here.
     */
    public void addConfgroupUser(String token, long gid, List<String> uids) {
        mConfGroupModel.addConfgroupUser(token, gid, uids);
    }

    public void deleteConfgroupUser(String token, long gid, List<String> uids) {
        mConfGroupModel.deleteConfgroupUser(token, gid, uids);
    }

    public void changeConfgroupManager(String token, long gid, String uid) {
        mConfGroupModel.changeConfgroupManager(token, gid, uid);
    }

    /**
     * The anonymous class reads mGetConfGroupListView when a reply arrives, not when this field is
     * initialised, so it sees the value the constructor assigned afterwards. The other nine
     * callbacks work the same way.
     */
    private GetConfGroupListInterface getConfGroupListInterface = new GetConfGroupListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            // A view implementing several of these interfaces has a single onError(String) serving
            // all of them, so the message alone does not tell it which request failed.
            if (null != mGetConfGroupListView) {
                mGetConfGroupListView.onError(message);
            }
        }

        @Override
        public void onNext(ConfGroupListBean confGroupListBean) {
            if (null != mGetConfGroupListView) {
                // The list reply is passed on as the whole bean, unlike the status-only callbacks.
                mGetConfGroupListView.onGetConfGroupListSuccess(confGroupListBean);
            }
        }
    };

    private JoinConfgroupInterface joinConfgroupInterface = new JoinConfgroupInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mJoinConfgroupView) {
                mJoinConfgroupView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mJoinConfgroupView) {
                // Only the reply's status string reaches the view, and the bean itself goes no
                // further. The other BaseBean callbacks here do the same.
                mJoinConfgroupView.onJoinConfGroupSuccess(baseBean.getStatus());
            }
        }
    };

    private QuitConfgroupInterface quitConfgroupInterface = new QuitConfgroupInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mQuitConfgroupView) {
                mQuitConfgroupView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mQuitConfgroupView) {
                mQuitConfgroupView.onQuitConfgroupSuccess(baseBean.getStatus());
            }
        }
    };

    private GetConfGroupUserListInterface getConfGroupUserListInterface = new GetConfGroupUserListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetConfGroupUserListView) {
                mGetConfGroupUserListView.onError(message);
            }
        }

        @Override
        public void onNext(ConfGroupListUserBean confGroupListUserBean) {
            if (null != mGetConfGroupUserListView) {
                // The member list also goes to the view as the whole bean.
                mGetConfGroupUserListView.onGetConfGroupUserListSuccess(confGroupListUserBean);
            }
        }
    };

    private DeleteConfgroupInterface deleteConfgroupInterface = new DeleteConfgroupInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mDeleteConfGroupView) {
                mDeleteConfGroupView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mDeleteConfGroupView) {
                // Reports to the delete-group view only; removing members has its own callback and
                // view field.
                mDeleteConfGroupView.onDeleteConfGroupSuccess(baseBean.getStatus());
            }
        }
    };

    private EditConfgroupInterface editConfgroupInterface = new EditConfgroupInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mEditConfgroupView) {
                mEditConfgroupView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mEditConfgroupView) {
                mEditConfgroupView.onEditConfgroupSuccess(baseBean.getStatus());
            }
        }
    };

    private CreateConfgroupInterface createConfgroupInterface = new CreateConfgroupInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mCreateConfgroupView) {
                mCreateConfgroupView.onError(message);
            }
        }

        @Override
        public void onNext(DataBean<GroupBean> dataBean) {
            if (null != mCreateConfgroupView) {
                // Unwraps the DataBean: the view gets the GroupBean from getData(), and the
                // wrapper's status is not passed on.
                mCreateConfgroupView.onCreateConfgroupSuccess(dataBean.getData());
            }
        }
    };

    private AddConfgroupUserInterface addConfgroupUserInterface = new AddConfgroupUserInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mAddConfgroupUserView) {
                mAddConfgroupUserView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mAddConfgroupUserView) {
                // Status string only, as for the other membership changes.
                mAddConfgroupUserView.onAddConfgroupUserSuccess(baseBean.getStatus());
            }
        }
    };

    private DeleteConfgroupUserInterface deleteConfgroupUserInterface = new DeleteConfgroupUserInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mDeleteConfgroupUserView) {
                mDeleteConfgroupUserView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mDeleteConfgroupUserView) {
                mDeleteConfgroupUserView.onDeleteConfgroupUserSuccess(baseBean.getStatus());
            }
        }
    };

    private ChangeConfgroupManagerInterface changeConfgroupManagerInterface = new ChangeConfgroupManagerInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mChangeConfgroupManagerView) {
                mChangeConfgroupManagerView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mChangeConfgroupManagerView) {
                // Status string only; the view receives no bean here.
                mChangeConfgroupManagerView.onChangeConfgroupManagerSuccess(baseBean.getStatus());
            }
        }
    };

    /**
     * The type argument is the type onNext receives. The distinct names also let parameters typed
     * with them tell apart callbacks that share a type argument, as the seven BaseBean ones here
     * do.
     */
    public interface GetConfGroupListInterface extends CommonInterface<ConfGroupListBean> {

    }

    public interface JoinConfgroupInterface extends CommonInterface<BaseBean> {

    }

    public interface QuitConfgroupInterface extends CommonInterface<BaseBean> {

    }

    public interface GetConfGroupUserListInterface extends CommonInterface<ConfGroupListUserBean> {

    }

    public interface DeleteConfgroupInterface extends CommonInterface<BaseBean> {

    }

    public interface EditConfgroupInterface extends CommonInterface<BaseBean> {

    }

    /**
     * onNext here receives the DataBean wrapper; createConfgroupInterface unwraps it before the
     * view sees it.
     */
    public interface CreateConfgroupInterface extends CommonInterface<DataBean<GroupBean>> {

    }

    public interface AddConfgroupUserInterface extends CommonInterface<BaseBean> {

    }

    public interface DeleteConfgroupUserInterface extends CommonInterface<BaseBean> {

    }

    public interface ChangeConfgroupManagerInterface extends CommonInterface<BaseBean> {

    }
}
