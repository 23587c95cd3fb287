/*
 * Sends the course and meeting-room requests (list, read, create, edit, delete, and the account's
 * default meeting settings) and reports each outcome to the presenter callback for that action.
 * Each method builds its call from ApiManager's service, runs it on the IO scheduler, and delivers
 * results on the Android main thread. A reply whose isSuccess() is true goes to the callback's
 * onNext. A refused reply sends its status string to onError, and a thrown exception sends
 * e.toString() there too. The eight callbacks set in the constructor are the only state, and a
 * null one means that action's outcome is dropped after any stack trace is printed.
 */
package com.ralnoren.khb.model;

import com.ralnoren.khb.api.ApiManager;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.CidBean;
import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.bean.common.DataBean;
import com.ralnoren.khb.bean.common.DefaultConfConfigBean;
import com.ralnoren.khb.bean.common.ListBean;
import com.ralnoren.khb.presenter.ConfPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the course requests in CommonModel's way.
 */
public class ConfModel {
    /**
     * Each field serves exactly one method below, so a null field silences only that method's
     * result.
     */
    private ConfPresenter.GetConfListInterface getConfListInterface;
    private ConfPresenter.DeleteConfInterface deleteConfInterface;
    private ConfPresenter.GetConfInfoInterface getConfInfoInterface;
    private ConfPresenter.CreateConfInterface createConfInterface;
    private ConfPresenter.EditConfInterface editConfInterface;
    private ConfPresenter.GetSelfConfInfoInterface getSelfConfInfoInterface;
    private ConfPresenter.GetDefaultConfConfigInterface getDefaultConfConfigInterface;
    private ConfPresenter.EditDefaultConfConfigInterface editDefaultConfConfigInterface;

    /**
     * All eight parameters have distinct interface types, so a misordered call does not compile.
     */
    public ConfModel(ConfPresenter.GetConfListInterface getConfListInterface,
                     ConfPresenter.DeleteConfInterface deleteConfInterface,
                     ConfPresenter.GetConfInfoInterface getConfInfoInterface,
                     ConfPresenter.CreateConfInterface createConfInterface,
                     ConfPresenter.EditConfInterface editConfInterface,
                     ConfPresenter.GetSelfConfInfoInterface getSelfConfInfoInterface,
                     ConfPresenter.GetDefaultConfConfigInterface getDefaultConfConfigInterface,
                     ConfPresenter.EditDefaultConfConfigInterface editDefaultConfConfigInterface) {
        this.getConfListInterface = getConfListInterface;
        this.deleteConfInterface = deleteConfInterface;
        this.getConfInfoInterface = getConfInfoInterface;
        this.createConfInterface = createConfInterface;
        this.editConfInterface = editConfInterface;
        this.getSelfConfInfoInterface = getSelfConfInfoInterface;
        this.getDefaultConfConfigInterface = getDefaultConfConfigInterface;
        this.editDefaultConfConfigInterface = editDefaultConfConfigInterface;
    }

    /**
     * 自己的课程，按开始时间排列；type "list"，start/count 分页，kind 1 是课程。
     */
    public void getConfList(String token, String type, int start, int count, int kind) {
        // Every argument goes out unchanged. The model keeps no paging state between calls, so the
        // caller must track start and count itself.
        ApiManager.getApiService()
                .getConfList(token, type, start, count, kind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListBean<ConfBean>>() {
                    // Empty because the single reply is already fully handled in onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    // Exceptions from the request or its parsing arrive here. The callback gets
                    // e.toString(), and the stack trace is printed whether or not a callback is
                    // set.
                    @Override
                    public void onError(Throwable e) {
                        if (getConfListInterface != null) {
                            getConfListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    // The whole ListBean<ConfBean> is forwarded, so an empty list with isSuccess()
                    // true still arrives through onNext rather than as an error.
                    @Override
                    public void onNext(ListBean<ConfBean> listBean) {
                        if (getConfListInterface != null) {
                            if (listBean.isSuccess()) {
                                getConfListInterface.onNext(listBean);
                            } else {
                                getConfListInterface.onError(listBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Course ids here are Strings (cid), unlike the long gid used by the discussion-group
     * requests.
     */
    public void deleteConf(String token, String cid) {
        ApiManager.getApiService()
                .deleteConf(token, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (deleteConfInterface != null) {
                            deleteConfInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (deleteConfInterface != null) {
                            if (baseBean.isSuccess()) {
                                deleteConfInterface.onNext(baseBean);
                            } else {
                                deleteConfInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Reads one course by cid. Success delivers a DataBean<ConfBean>, so the presenter unwraps the
     * course itself.
     */
    public void getConfInfo(String token, String cid) {
        ApiManager.getApiService()
                .getConfInfo(token, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataBean<ConfBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getConfInfoInterface != null) {
                            getConfInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DataBean<ConfBean> dataBean) {
                        if (getConfInfoInterface != null) {
                            if (dataBean.isSuccess()) {
                                // The DataBean is forwarded as received; nothing is unwrapped or
                                // cached in the model.
                                getConfInfoInterface.onNext(dataBean);
                            } else {
                                getConfInfoInterface.onError(dataBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 时间是服务器格式 yyyy-MM-dd HH:mm:ss，开关是 "1"/"0"。
     */
    public void createConfInfo(String token, String name, String startTime, String stopTime, String normalPassword, String mainPassword, String hostVideo, String memberVideo, String beforeHost, String userOnly, String publicConf, String liveConf, String bannerContent, String bannerColor, String bannerSize, String bannerBackground, int repeat, String detail) {
        // Eighteen arguments, seventeen of them Strings, are passed by position. Swapping two
        // String values such as startTime and stopTime still compiles and sends wrong data, so
        // keep this order in step with the service method.
        ApiManager.getApiService()
                .createConfInfo(token, name, startTime, stopTime, normalPassword, mainPassword, hostVideo, memberVideo, beforeHost, userOnly, publicConf, liveConf, bannerContent, bannerColor, bannerSize, bannerBackground, repeat, detail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CidBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (createConfInterface != null) {
                            createConfInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    // Creation answers with a CidBean instead of a plain BaseBean, and onNext
                    // forwards it whole to createConfInterface.
                    @Override
                    public void onNext(CidBean cidBean) {
                        if (createConfInterface != null) {
                            if (cidBean.isSuccess()) {
                                createConfInterface.onNext(cidBean);
                            } else {
                                createConfInterface.onError(cidBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Takes the same fields in the same order as createConfInfo, with cid inserted after token.
     * The reply is only a BaseBean, so no updated course comes back; to see the stored values,
     * call getConfInfo afterwards.
     */
    public void editConfInfo(String token, String cid, String name, String startTime, String stopTime, String normalPassword, String mainPassword, String hostVideo, String memberVideo, String beforeHost, String userOnly, String publicConf, String liveConf, String bannerContent, String bannerColor, String bannerSize, String bannerBackground, int repeat, String detail) {
        ApiManager.getApiService()
                .editConfInfo(token, cid, name, startTime, stopTime, normalPassword, mainPassword, hostVideo, memberVideo, beforeHost, userOnly, publicConf, liveConf, bannerContent, bannerColor, bannerSize, bannerBackground, repeat, detail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (editConfInterface != null) {
                            editConfInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (editConfInterface != null) {
                            if (baseBean.isSuccess()) {
                                editConfInterface.onNext(baseBean);
                            } else {
                                editConfInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 自己的会议室（cid 是 self_conf）。
     */
    public void getSelfConfInfo(String token) {
        // Takes no cid; the token is the only argument, and the reply has the same
        // DataBean<ConfBean> shape as getConfInfo.
        ApiManager.getApiService()
                .getSelfConfInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataBean<ConfBean>>() {
                    // Empty, as in every request here, because the outcome is already settled by
                    // onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getSelfConfInfoInterface != null) {
                            getSelfConfInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DataBean<ConfBean> dataBean) {
                        if (getSelfConfInfoInterface != null) {
                            if (dataBean.isSuccess()) {
                                getSelfConfInfoInterface.onNext(dataBean);
                            } else {
                                getSelfConfInfoInterface.onError(dataBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Reads the account's default meeting switches as one DefaultConfConfigBean.
     */
    public void getDefaultConfConfig(String token) {
        ApiManager.getApiService()
                .getDefaultConfConfig(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultConfConfigBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getDefaultConfConfigInterface != null) {
                            getDefaultConfConfigInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DefaultConfConfigBean defaultConfConfigBean) {
                        if (getDefaultConfConfigInterface != null) {
                            // The bean reaches the presenter only when isSuccess() is true;
                            // otherwise its status text becomes the error.
                            if (defaultConfConfigBean.isSuccess()) {
                                getDefaultConfConfigInterface.onNext(defaultConfConfigBean);
                            } else {
                                getDefaultConfConfigInterface.onError(defaultConfConfigBean.getStatus());
                            }
                        }
                    }
                });
    }

    public void editDefaultConfConfig(String token, String audioAutoLink, String autoSilence, String autoCameraOn, String showConfDuration, String beautyCamera) {
        // The five switches are Strings passed by position in this order: audioAutoLink,
        // autoSilence, autoCameraOn, showConfDuration, beautyCamera. Only success or a status
        // comes back.
        ApiManager.getApiService()
                .editDefaultConfConfig(token, audioAutoLink, autoSilence, autoCameraOn, showConfDuration, beautyCamera)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (editDefaultConfConfigInterface != null) {
                            editDefaultConfConfigInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (editDefaultConfConfigInterface != null) {
                            if (baseBean.isSuccess()) {
                                // A success carries no settings, so the presenter still holds
                                // whatever values it sent.
                                editDefaultConfConfigInterface.onNext(baseBean);
                            } else {
                                editDefaultConfConfigInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }
}
