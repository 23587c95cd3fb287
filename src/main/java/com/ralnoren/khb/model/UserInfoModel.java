/*
 * Sends four profile requests through ApiManager's service: fetch the profile, change the company
 * name, set profile fields and upload an avatar. Each one reports to the callback given for it in
 * the constructor. Every request is an RxJava 1 Observable that runs on the I/O scheduler and
 * delivers on the Android main thread, so callbacks may touch views directly. All four subscribers
 * follow one rule: a reply whose isSuccess() is true goes to onNext, a reply that is not a success
 * goes to onError with its status, and a thrown exception goes to onError with its toString().
 */
package com.ralnoren.khb.model;

import android.graphics.Bitmap;
import android.util.Base64;

import com.ralnoren.khb.api.ApiManager;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.DataBean;
import com.ralnoren.khb.bean.common.ImageBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.UserInfoPresenter;

import java.io.ByteArrayOutputStream;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the profile requests in CommonModel's way.
 */
public class UserInfoModel {
    /**
     * One callback per request, and any may be null. Every subscriber checks before calling, so a
     * null callback drops that request's outcome; only the printed stack trace remains.
     */
    private UserInfoPresenter.GetUserInfoInterface getUserInfoInterface;
    private UserInfoPresenter.UpdateCompanyNameInterface updateCompanyNameInterface;
    private UserInfoPresenter.SetUserInfoInterface setUserInfoInterface;
    private UserInfoPresenter.UploadImageInterface uploadImageInterface;

    /**
     * Only stores the callbacks. With no other state, one instance can send any number of
     * requests, and each reports to the same callback.
     */
    public UserInfoModel(UserInfoPresenter.GetUserInfoInterface getUserInfoInterface,
                         UserInfoPresenter.UpdateCompanyNameInterface updateCompanyNameInterface,
                         UserInfoPresenter.SetUserInfoInterface setUserInfoInterface,
                         UserInfoPresenter.UploadImageInterface uploadImageInterface) {
        this.getUserInfoInterface = getUserInfoInterface;
        this.updateCompanyNameInterface = updateCompanyNameInterface;
        this.setUserInfoInterface = setUserInfoInterface;
        this.uploadImageInterface = uploadImageInterface;
    }

    public void getUserInfo(String token) {
        // subscribeOn(Schedulers.io()) runs the call off the caller's thread, and
        // observeOn(mainThread()) brings the subscriber's methods back to the main thread.
        // subscribe starts the request at once. The returned Subscription is not kept, so nothing
        // here can cancel a request already under way.
        ApiManager.getApiService()
                .getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataBean<UserInfoBean>>() {
                    // Left empty, so this model never calls a callback's onCompleted. A caller
                    // learns that a request has ended only through onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUserInfoInterface != null) {
                            // Throwable.toString() gives the exception's class name, followed by a
                            // colon and its message when the message is not null.
                            getUserInfoInterface.onError(e.toString());
                        }
                        // Runs whether or not a callback is set, so failures still reach the log.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DataBean<UserInfoBean> dataBean) {
                        if (getUserInfoInterface != null) {
                            // onNext is reached only inside this branch, so the callback sees only
                            // successful beans. A reply that arrives but fails the check becomes
                            // an error carrying its status string.
                            if (dataBean.isSuccess()) {
                                getUserInfoInterface.onNext(dataBean);
                            } else {
                                getUserInfoInterface.onError(dataBean.getStatus());
                            }
                        }
                    }
                });
    }

    public void updateCompanyName(String token, String companyName) {
        // Same pipeline and success check as getUserInfo; only the reply type, BaseBean, and the
        // callback differ.
        ApiManager.getApiService()
                .updateCompanyName(token, companyName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (updateCompanyNameInterface != null) {
                            updateCompanyNameInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (updateCompanyNameInterface != null) {
                            if (baseBean.isSuccess()) {
                                updateCompanyNameInterface.onNext(baseBean);
                            } else {
                                updateCompanyNameInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 空字符串的项不修改；position 职位，member 公司人数。
     */
    public void setUserInfo(String token, String nickname, String email, String sex, String department, String position, String member) {
        // The seven values go to the service unchanged and in this order; nothing here checks
        // them.
        ApiManager.getApiService()
                .setUserInfo(token, nickname, email, sex, department, position, member)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (setUserInfoInterface != null) {
                            setUserInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (setUserInfoInterface != null) {
                            if (baseBean.isSuccess()) {
                                setUserInfoInterface.onNext(baseBean);
                            } else {
                                setUserInfoInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 头像：上传第一张图片。
     */
    public void upLoadImage(String token, List<Bitmap> bitmaps) {
        // The first picture is sent as JPEG in Base64; the reply carries the stored face.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The list must hold at least one bitmap, because get(0) on an empty list throws before
        // any request is made; later bitmaps are ignored. Quality 90 is on the 0 to 100 JPEG
        // scale. Compressing and encoding run on the calling thread, before subscribeOn takes
        // effect.
        bitmaps.get(0).compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the Base64 text free of inserted line breaks. Every 3 bytes become 4
        // characters, so a 30,000-byte JPEG becomes a 40,000-character string.
        String image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        ApiManager.getApiService()
                .upLoadImage(token, image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImageBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (uploadImageInterface != null) {
                            uploadImageInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ImageBean imageBean) {
                        if (uploadImageInterface != null) {
                            if (imageBean.isSuccess()) {
                                uploadImageInterface.onNext(imageBean);
                            } else {
                                uploadImageInterface.onError(imageBean.getStatus());
                            }
                        }
                    }
                });
    }
}
