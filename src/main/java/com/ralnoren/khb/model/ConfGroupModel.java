/*
 * Turns each discussion-group action into one asynchronous API request and reports the outcome to
 * the presenter callback given to the constructor for that action. Every method takes the same
 * path: it builds the call from ApiManager's service, runs it on the IO scheduler, delivers the
 * result on the Android main thread, and then routes it. A reply whose isSuccess() is true goes to
 * the callback's onNext. A refused reply sends its status string to onError, and a thrown
 * exception sends e.toString() to onError. The callbacks are the only state; each is set once and
 * checked for null before use.
 */
package com.ralnoren.khb.model;

import com.ralnoren.khb.api.ApiManager;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.DataBean;
import com.ralnoren.khb.bean.group.ConfGroupListBean;
import com.ralnoren.khb.bean.group.ConfGroupListUserBean;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.presenter.ConfGroupPresenter;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the discussion-group requests in CommonModel's way.
 */
public class ConfGroupModel {
    /**
     * Each method reports only to its own field, so a presenter that passes null for one of these
     * simply hears nothing from that request.
     */
    private ConfGroupPresenter.GetConfGroupListInterface getConfGroupListInterface;
    private ConfGroupPresenter.JoinConfgroupInterface joinConfgroupInterface;
    private ConfGroupPresenter.QuitConfgroupInterface quitConfgroupInterface;
    private ConfGroupPresenter.GetConfGroupUserListInterface getConfGroupUserListInterface;
    private ConfGroupPresenter.DeleteConfgroupInterface deleteConfgroupInterface;
    private ConfGroupPresenter.EditConfgroupInterface editConfgroupInterface;
    private ConfGroupPresenter.CreateConfgroupInterface createConfgroupInterface;
    private ConfGroupPresenter.AddConfgroupUserInterface addConfgroupUserInterface;
    private ConfGroupPresenter.DeleteConfgroupUserInterface deleteConfgroupUserInterface;
    private ConfGroupPresenter.ChangeConfgroupManagerInterface changeConfgroupManagerInterface;

    /**
     * Arguments are positional, but each has a distinct interface type, so passing two in the
     * wrong order fails to compile instead of crossing results.
     */
    public ConfGroupModel(ConfGroupPresenter.GetConfGroupListInterface getConfGroupListInterface,
                          ConfGroupPresenter.JoinConfgroupInterface joinConfgroupInterface,
                          ConfGroupPresenter.QuitConfgroupInterface quitConfgroupInterface,
                          ConfGroupPresenter.GetConfGroupUserListInterface getConfGroupUserListInterface,
                          ConfGroupPresenter.DeleteConfgroupInterface deleteConfgroupInterface,
                          ConfGroupPresenter.EditConfgroupInterface editConfgroupInterface,
                          ConfGroupPresenter.CreateConfgroupInterface createConfgroupInterface,
                          ConfGroupPresenter.AddConfgroupUserInterface addConfgroupUserInterface,
                          ConfGroupPresenter.DeleteConfgroupUserInterface deleteConfgroupUserInterface,
                          ConfGroupPresenter.ChangeConfgroupManagerInterface changeConfgroupManagerInterface) {
        // Stored as given, null included; nothing is validated or wrapped here.
        this.getConfGroupListInterface = getConfGroupListInterface;
        this.joinConfgroupInterface = joinConfgroupInterface;
        this.quitConfgroupInterface = quitConfgroupInterface;
        this.getConfGroupUserListInterface = getConfGroupUserListInterface;
        this.deleteConfgroupInterface = deleteConfgroupInterface;
        this.editConfgroupInterface = editConfgroupInterface;
        this.createConfgroupInterface = createConfgroupInterface;
        this.addConfgroupUserInterface = addConfgroupUserInterface;
        this.deleteConfgroupUserInterface = deleteConfgroupUserInterface;
        this.changeConfgroupManagerInterface = changeConfgroupManagerInterface;
    }

    /**
     * mine 为 false 时是所有讨论组（加入讨论组用），true 时是自己所在的。
     */
    public void getConfGroupList(String token, int start, int count, boolean mine) {
        // subscribeOn moves the network call onto the IO pool so the caller is not blocked.
        // observeOn then hands every callback below to the main thread, where the presenter can
        // touch views. The method itself returns at once with no value.
        ApiManager.getApiService()
                .getConfGroupList(token, start, count, mine)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfGroupListBean>() {
                    // Left empty because a single response is fully handled in onNext or onError,
                    // so completion after onNext adds nothing.
                    @Override
                    public void onCompleted() {

                    }

                    // Receives any exception raised while making or reading the request. The
                    // callback gets e.toString(), which is the exception's class name followed by
                    // a colon and its message when one is present.
                    @Override
                    public void onError(Throwable e) {
                        if (getConfGroupListInterface != null) {
                            getConfGroupListInterface.onError(e.toString());
                        }
                        // The trace is printed even when no callback is registered, so the failure
                        // still shows in the log.
                        e.printStackTrace();
                    }

                    // A parsed reply can still be a refusal, and isSuccess() decides which it is.
                    // A refused reply goes to onError with its status text, so server refusals and
                    // transport failures both arrive through the same String-taking method and
                    // look alike to the presenter.
                    @Override
                    public void onNext(ConfGroupListBean confGroupListBean) {
                        if (getConfGroupListInterface != null) {
                            if (confGroupListBean.isSuccess()) {
                                getConfGroupListInterface.onNext(confGroupListBean);
                            } else {
                                getConfGroupListInterface.onError(confGroupListBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Joins group gid. The reply carries nothing beyond success and status, so the presenter
     * receives the BaseBean itself.
     */
    public void joinConfgroup(String token, long gid) {
        ApiManager.getApiService()
                .joinConfgroup(token, gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (joinConfgroupInterface != null) {
                            joinConfgroupInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (joinConfgroupInterface != null) {
                            // Same routing as every method here: success goes to onNext, and
                            // anything else sends getStatus() to onError.
                            if (baseBean.isSuccess()) {
                                joinConfgroupInterface.onNext(baseBean);
                            } else {
                                joinConfgroupInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * uid 为空时自己退出；管理员退出时管理员交给下一个成员，没人了讨论组就删除。
     */
    public void quitConfgroup(String token, long gid, String uid) {
        // uid is passed on exactly as received, including an empty value. The model neither
        // inspects it nor checks the caller's role.
        ApiManager.getApiService()
                .quitConfgroup(token, gid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // As everywhere in this class, this runs on the main thread because of
                    // observeOn above.
                    @Override
                    public void onError(Throwable e) {
                        if (quitConfgroupInterface != null) {
                            quitConfgroupInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (quitConfgroupInterface != null) {
                            if (baseBean.isSuccess()) {
                                quitConfgroupInterface.onNext(baseBean);
                            } else {
                                quitConfgroupInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 成员，管理员的 role 是 "manager"，其他人 "member"。
     */
    public void getConfGroupUserList(String token, long gid) {
        // Takes no paging arguments, so the whole member list of gid arrives in one reply.
        ApiManager.getApiService()
                .getConfGroupUserList(token, gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfGroupListUserBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getConfGroupUserListInterface != null) {
                            getConfGroupUserListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ConfGroupListUserBean confGroupListUserBean) {
                        // The list bean reaches the presenter untouched; no filtering or sorting
                        // happens in the model.
                        if (getConfGroupUserListInterface != null) {
                            if (confGroupListUserBean.isSuccess()) {
                                getConfGroupUserListInterface.onNext(confGroupListUserBean);
                            } else {
                                getConfGroupUserListInterface.onError(confGroupListUserBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Deletes group gid. The result is only success or a status, delivered through
     * deleteConfgroupInterface.
     */
    public void deleteConfgroup(String token, long gid) {
        ApiManager.getApiService()
                .deleteConfgroup(token, gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (deleteConfgroupInterface != null) {
                            deleteConfgroupInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (deleteConfgroupInterface != null) {
                            if (baseBean.isSuccess()) {
                                deleteConfgroupInterface.onNext(baseBean);
                            } else {
                                deleteConfgroupInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the new name exactly as given; no trimming or length check happens here, so any
     * validation must happen before this call.
     */
    public void editConfgroup(String token, long gid, String name) {
        ApiManager.getApiService()
                .editConfgroup(token, gid, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (editConfgroupInterface != null) {
                            editConfgroupInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (editConfgroupInterface != null) {
                            if (baseBean.isSuccess()) {
                                editConfgroupInterface.onNext(baseBean);
                            } else {
                                editConfgroupInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 新建讨论组，自己是管理员；kind 1 公司讨论组，0 普通讨论组；uids 是其他成员。
     */
    public void createConfgroup(String token, String name, int kind, List<String> uids) {
        // uids are joined with commas into one value, so ["u1", "u2", "u3"] is sent as "u1,u2,u3".
        // The list keeps its own order, and duplicates are not removed.
        ApiManager.getApiService()
                .createConfgroup(token, name, kind, android.text.TextUtils.join(",", uids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataBean<GroupBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (createConfgroupInterface != null) {
                            createConfgroupInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    // Unlike the BaseBean calls, a successful create returns a DataBean wrapping a
                    // GroupBean, which onNext passes on whole for the presenter to unwrap.
                    @Override
                    public void onNext(DataBean<GroupBean> dataBean) {
                        if (createConfgroupInterface != null) {
                            if (dataBean.isSuccess()) {
                                createConfgroupInterface.onNext(dataBean);
                            } else {
                                createConfgroupInterface.onError(dataBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Adds members to the existing group gid, using the same comma-joined form as createConfgroup;
     * for example, two ids a and b become "a,b".
     */
    public void addConfgroupUser(String token, long gid, List<String> uids) {
        ApiManager.getApiService()
                .addConfgroupUser(token, gid, android.text.TextUtils.join(",", uids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addConfgroupUserInterface != null) {
                            addConfgroupUserInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (addConfgroupUserInterface != null) {
                            // Success carries no member data, so the presenter only learns that
                            // the add was accepted.
                            if (baseBean.isSuccess()) {
                                addConfgroupUserInterface.onNext(baseBean);
                            } else {
                                addConfgroupUserInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 管理员把 uids 移出讨论组。
     */
    public void deleteConfgroupUser(String token, long gid, List<String> uids) {
        // Uses the same comma-joined uids as addConfgroupUser. The model does not check that the
        // caller is the manager, so any refusal comes back as a status through onError.
        ApiManager.getApiService()
                .deleteConfgroupUser(token, gid, android.text.TextUtils.join(",", uids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (deleteConfgroupUserInterface != null) {
                            deleteConfgroupUserInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (deleteConfgroupUserInterface != null) {
                            if (baseBean.isSuccess()) {
                                deleteConfgroupUserInterface.onNext(baseBean);
                            } else {
                                deleteConfgroupUserInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 管理员把管理员交给成员 uid。
     */
    public void changeConfgroupManager(String token, long gid, String uid) {
        // Takes a single uid rather than a list, so no joining is needed; the new manager's id is
        // sent as given.
        ApiManager.getApiService()
                .changeConfgroupManager(token, gid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the same failure path as the other nine requests: exception text
                        // goes to the callback, then the stack trace is printed.
                        if (changeConfgroupManagerInterface != null) {
                            changeConfgroupManagerInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (changeConfgroupManagerInterface != null) {
                            if (baseBean.isSuccess()) {
                                changeConfgroupManagerInterface.onNext(baseBean);
                            } else {
                                changeConfgroupManagerInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }
}
