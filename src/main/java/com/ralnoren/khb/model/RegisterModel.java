/*
 * Wraps eight account requests as RxJava calls that run on an io thread and report on the Android
 * main thread, each to the one callback fixed for it at construction. Three replies carry more
 * than a status: availableMobile yields a DataBean<Integer>, confirmMobile a DataBean<String> and
 * login a LoginDataBean, while the rest yield a bare BaseBean. The model keeps no state between
 * calls. Any value one step produces, such as confirmMobile's data or a token needed by
 * setPassword and logout, must be carried by the caller into the next call's arguments.
 */
package com.ralnoren.khb.model;

import com.ralnoren.khb.api.ApiManager;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.DataBean;
import com.ralnoren.khb.bean.common.LoginDataBean;
import com.ralnoren.khb.presenter.RegisterPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the register, password and login requests in CommonModel's way: a reply that is not a
 * success goes to onError with its status, a transport failure with the exception's text.
 */
public class RegisterModel {
    /**
     * One callback per request method, none shared. A null callback silences only its own request;
     * the others are unaffected.
     */
    private RegisterPresenter.AvailableMobileInterface availableMobileInterface;
    private RegisterPresenter.SendValidateInterface sendValidateInterface;
    private RegisterPresenter.ConfirmMobileInterface confirmMobileInterface;
    private RegisterPresenter.RegisterInterface registerInterface;
    private RegisterPresenter.RecoverPasswordInterface recoverPasswordInterface;
    private RegisterPresenter.LoginInterface loginInterface;
    private RegisterPresenter.SetPasswordInterface setPasswordInterface;
    private RegisterPresenter.LogoutInterface logoutInterface;

    /**
     * The eight callbacks are distinct RegisterPresenter types, so passing them in the wrong order
     * fails to compile. A screen that needs only a few of them can pass null for the rest, and
     * those requests then run but report nowhere.
     */
    public RegisterModel(RegisterPresenter.AvailableMobileInterface availableMobileInterface,
                         RegisterPresenter.SendValidateInterface sendValidateInterface,
                         RegisterPresenter.ConfirmMobileInterface confirmMobileInterface,
                         RegisterPresenter.RegisterInterface registerInterface,
                         RegisterPresenter.RecoverPasswordInterface recoverPasswordInterface,
                         RegisterPresenter.LoginInterface loginInterface,
                         RegisterPresenter.SetPasswordInterface setPasswordInterface,
                         RegisterPresenter.LogoutInterface logoutInterface) {
        this.availableMobileInterface = availableMobileInterface;
        this.sendValidateInterface = sendValidateInterface;
        this.confirmMobileInterface = confirmMobileInterface;
        this.registerInterface = registerInterface;
        this.recoverPasswordInterface = recoverPasswordInterface;
        this.loginInterface = loginInterface;
        this.setPasswordInterface = setPasswordInterface;
        this.logoutInterface = logoutInterface;
    }

    /**
     * data 为 1：号码可用（未注册）；0：已注册。
     */
    public void availableMobile(String mobile) {
        // Only the mobile number is sent, with no token, so this check can run before any login or
        // confirmation.
        ApiManager.getApiService()
                .availableMobile(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataBean<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (availableMobileInterface != null) {
                            availableMobileInterface.onError(e.toString());
                        }
                        // The stack trace is printed after the callback and whether or not a
                        // callback exists, so a failure still reaches the log when null was passed
                        // for this request.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DataBean<Integer> dataBean) {
                        if (availableMobileInterface != null) {
                            // isSuccess() reflects the request, not the availability answer. A
                            // successful reply whose data is 0 still arrives through onNext, and
                            // the callback must read data itself to tell the two cases apart.
                            if (dataBean.isSuccess()) {
                                availableMobileInterface.onNext(dataBean);
                            } else {
                                availableMobileInterface.onError(dataBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * The reply is a bare BaseBean, so the callback learns only whether the send succeeded;
     * nothing else from it is kept here.
     */
    public void sendValidate(String mobile) {
        ApiManager.getApiService()
                .sendValidate(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (sendValidateInterface != null) {
                            sendValidateInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (sendValidateInterface != null) {
                            if (baseBean.isSuccess()) {
                                sendValidateInterface.onNext(baseBean);
                            } else {
                                sendValidateInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * data 是注册或找回密码时要带上的令牌。
     */
    public void confirmMobile(String mobile, String code) {
        ApiManager.getApiService()
                .confirmMobile(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataBean<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (confirmMobileInterface != null) {
                            confirmMobileInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DataBean<String> dataBean) {
                        if (confirmMobileInterface != null) {
                            // This model stores nothing from the reply, so the callback must hold
                            // on to dataBean's data itself until the next step is called.
                            if (dataBean.isSuccess()) {
                                confirmMobileInterface.onNext(dataBean);
                            } else {
                                confirmMobileInterface.onError(dataBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * type 1 是手机号注册（openid 为空）；token 是 confirmMobile 返回的令牌。
     */
    public void register(int type, String openid, String mobile, String password, String token) {
        // All five values go to the service exactly as given, and nothing is validated here. A
        // reply that is not a success reaches onError with its status, and the caller's inputs are
        // not retried or altered.
        ApiManager.getApiService()
                .register(type, openid, mobile, password, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (registerInterface != null) {
                            registerInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (registerInterface != null) {
                            if (baseBean.isSuccess()) {
                                registerInterface.onNext(baseBean);
                            } else {
                                registerInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Takes the same five arguments in the same order as register but calls a different service
     * method with its own callback. Swapping the two calls therefore compiles fine but sends the
     * request to the other endpoint.
     */
    public void recoverPassword(int type, String openid, String mobile, String password, String token) {
        ApiManager.getApiService()
                .recoverPassword(type, openid, mobile, password, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (recoverPasswordInterface != null) {
                            recoverPasswordInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (recoverPasswordInterface != null) {
                            if (baseBean.isSuccess()) {
                                recoverPasswordInterface.onNext(baseBean);
                            } else {
                                recoverPasswordInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Unlike register and recoverPassword, this takes no token argument. setPassword and logout do
     * take one and this class never stores it, so the caller must supply it on each of those
     * calls.
     */
    public void login(int type, String openid, String mobile, String password) {
        ApiManager.getApiService()
                .login(type, openid, mobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loginInterface != null) {
                            loginInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(LoginDataBean loginDataBean) {
                        if (loginInterface != null) {
                            // A LoginDataBean that reports failure goes to onError with its
                            // status, so the callback's onNext only ever receives replies whose
                            // isSuccess() is true.
                            if (loginDataBean.isSuccess()) {
                                loginInterface.onNext(loginDataBean);
                            } else {
                                loginInterface.onError(loginDataBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Old and new passwords are sent as given, alongside the token. Nothing here compares or
     * checks them, so equal or empty values pass straight through to the service.
     */
    public void setPassword(String token, String oldPassword, String newPassword) {
        ApiManager.getApiService()
                .setPassword(token, oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (setPasswordInterface != null) {
                            setPasswordInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (setPasswordInterface != null) {
                            if (baseBean.isSuccess()) {
                                setPasswordInterface.onNext(baseBean);
                            } else {
                                setPasswordInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Only the success flag of the reply matters. Nothing local is cleared by this method, so
     * discarding any stored token is left to the caller.
     */
    public void logout(String token) {
        ApiManager.getApiService()
                .logout(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    // Empty as in the other requests, because onNext has already routed the reply.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (logoutInterface != null) {
                            logoutInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (logoutInterface != null) {
                            if (baseBean.isSuccess()) {
                                logoutInterface.onNext(baseBean);
                            } else {
                                logoutInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }
}
