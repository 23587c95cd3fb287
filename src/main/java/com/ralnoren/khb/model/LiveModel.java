/*
 * Sends five live-room requests through ApiManager's service, each on an RxJava io thread, and
 * hands each reply back on the Android main thread to the matching callback given to the
 * constructor. Every method follows one path: a reply whose isSuccess() is true goes to the
 * callback's onNext, any other reply goes to its onError with getStatus(), and a failure signalled
 * by the observable goes to onError with the exception's toString() before its stack trace is
 * printed. Callbacks are fixed at construction, so no call order is required. The create and edit
 * requests first copy their field map so that null values go out as empty strings.
 */
package com.ralnoren.khb.model;

import com.ralnoren.khb.api.ApiManager;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.live.LiveDetailsBean;
import com.ralnoren.khb.bean.live.LiveListBean;
import com.ralnoren.khb.presenter.CommonInterfaceList;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the live-room requests in CommonModel's way, with the callback types of
 * CommonInterfaceList.
 */
public class LiveModel {
    /**
     * Each of these five callbacks serves only its own request method. Any of them may be null;
     * that request then still runs, but its reply and error text are dropped, and a failure still
     * prints a stack trace.
     */
    private CommonInterfaceList.GetLiveListBeanInterface getLiveListBeanInterface;
    private CommonInterfaceList.DeleteLiveInterface deleteLiveInterface;
    private CommonInterfaceList.CreateLiveInterface createLiveInterface;
    private CommonInterfaceList.EditLiveInterface editLiveInterface;
    private CommonInterfaceList.GetLiveDetailsInterface getLiveDetailsInterface;

    /**
     * Stores the callbacks as given, without checks or copies. There are no setters, so a callback
     * can't be swapped later; a new LiveModel is needed for that.
     */
    public LiveModel(CommonInterfaceList.GetLiveListBeanInterface getLiveListBeanInterface,
                     CommonInterfaceList.DeleteLiveInterface deleteLiveInterface,
                     CommonInterfaceList.CreateLiveInterface createLiveInterface,
                     CommonInterfaceList.EditLiveInterface editLiveInterface,
                     CommonInterfaceList.GetLiveDetailsInterface getLiveDetailsInterface) {
        this.getLiveListBeanInterface = getLiveListBeanInterface;
        this.deleteLiveInterface = deleteLiveInterface;
        this.createLiveInterface = createLiveInterface;
        this.editLiveInterface = editLiveInterface;
        this.getLiveDetailsInterface = getLiveDetailsInterface;
    }

    /**
     * The Subscription returned by subscribe is not kept, so nothing here can cancel the request
     * once it is sent. The callback can therefore fire after its caller has moved on.
     */
    public void getLiveListBeanView(String token) {
        ApiManager.getApiService()
                .getLiveList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveListBean>() {
                    // Left empty because onNext has already routed the reply; completion carries
                    // nothing more to report.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.toString() gives the exception's class name, followed by ": "
                        // and its message when there is one. The callback therefore gets a string
                        // that names the kind of failure, not the Throwable itself.
                        if (getLiveListBeanInterface != null) {
                            getLiveListBeanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(LiveListBean liveListBean) {
                        if (getLiveListBeanInterface != null) {
                            // A reply that parsed but reports failure becomes an onError carrying
                            // its status string. Callers therefore see server-side refusals and
                            // transport failures through the same method, and can tell them apart
                            // only by the text.
                            if (liveListBean.isSuccess()) {
                                getLiveListBeanInterface.onNext(liveListBean);
                            } else {
                                getLiveListBeanInterface.onError(liveListBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Deletes the room cid with the same routing as the list request. Only the BaseBean's success
     * flag decides which callback method runs.
     */
    public void deleteLive(String token, String cid) {
        ApiManager.getApiService()
                .deleteLive(token, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (deleteLiveInterface != null) {
                            deleteLiveInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (deleteLiveInterface != null) {
                            if (baseBean.isSuccess()) {
                                deleteLiveInterface.onNext(baseBean);
                            } else {
                                deleteLiveInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * params 的键与 LiveDetailsBean 的字段同名。
     */
    public void createLive(String token, Map<String, String> params) {
        // Retrofit refuses a null value in a field map; an unset field goes out empty.
        Map<String, String> fields = new HashMap<>();
        // Walks params once, so a null params map throws before any request is sent. For example,
        // {title=null, cover=abc} becomes {title=, cover=abc}, and the caller's map is left
        // unchanged.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            fields.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        ApiManager.getApiService()
                .createLive(token, fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (createLiveInterface != null) {
                            createLiveInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (createLiveInterface != null) {
                            if (baseBean.isSuccess()) {
                                createLiveInterface.onNext(baseBean);
                            } else {
                                createLiveInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Does the same null-to-empty copy as createLive, but the reply type is LiveDetailsBean. A
     * successful edit therefore hands the callback the details object the server sent back, not a
     * bare status.
     */
    public void editLive(String token, String liveId, Map<String, String> params) {
        // Retrofit refuses a null value in a field map; an unset field goes out empty.
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            fields.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        ApiManager.getApiService()
                .editLive(token, liveId, fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveDetailsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (editLiveInterface != null) {
                            editLiveInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(LiveDetailsBean liveDetailsBean) {
                        if (editLiveInterface != null) {
                            if (liveDetailsBean.isSuccess()) {
                                editLiveInterface.onNext(liveDetailsBean);
                            } else {
                                editLiveInterface.onError(liveDetailsBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Loads one room by liveId; the routing matches editLive but uses its own callback.
     */
    public void getLiveDetails(String token, String liveId) {
        ApiManager.getApiService()
                .getLiveDetails(token, liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveDetailsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getLiveDetailsInterface != null) {
                            getLiveDetailsInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(LiveDetailsBean liveDetailsBean) {
                        if (getLiveDetailsInterface != null) {
                            if (liveDetailsBean.isSuccess()) {
                                getLiveDetailsInterface.onNext(liveDetailsBean);
                            } else {
                                getLiveDetailsInterface.onError(liveDetailsBean.getStatus());
                            }
                        }
                    }
                });
    }
}
