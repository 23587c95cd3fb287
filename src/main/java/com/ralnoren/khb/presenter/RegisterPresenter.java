/*
 * Turns phone-number checks, verification codes, registration, password recovery and change, login
 * and logout into RegisterModel calls, and routes each reply to the regitser view interfaces the
 * constructor's view implements. The constructor stores the Context, fills up to eight view fields
 * by type, then builds the model with the eight callbacks declared in this class. Each public
 * method forwards its arguments unchanged, and the model answers through the matching callback,
 * which tests its view field for null before calling it. Most callbacks shrink the reply: some
 * pass the data inside a DataBean or a status, and some pass nothing at all.
 */
package com.ralnoren.khb.presenter;

import android.content.Context;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.DataBean;
import com.ralnoren.khb.bean.common.LoginDataBean;
import com.ralnoren.khb.model.RegisterModel;
import com.ralnoren.khb.view.common.BaseCommonView;
import com.ralnoren.khb.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khb.view.regitser.ConfirmMobileRegisterView;
import com.ralnoren.khb.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khb.view.regitser.LogoutRegisterView;
import com.ralnoren.khb.view.regitser.RecoverPasswordCallBackRegisterView;
import com.ralnoren.khb.view.regitser.RegisterCallBackView;
import com.ralnoren.khb.view.regitser.SendValidateRegisterView;
import com.ralnoren.khb.view.regitser.SetPasswordView;

/**
 * Registration, password and login requests, routed to the regitser views the given view
 * implements.
 */
public class RegisterPresenter {

    private Context mContext;
    private AvailableMobileRegisterView mAvailableMobileRegisterView;
    private SendValidateRegisterView mSendValidateRegisterView;
    private ConfirmMobileRegisterView mConfirmMobileRegisterView;
    private RegisterCallBackView mRegisterCallBackView;
    private RecoverPasswordCallBackRegisterView mRecoverPasswordCallBackRegisterView;
    private LoginCallBackRegisterView mLoginCallBackRegisterView;
    private SetPasswordView mSetPasswordView;
    private LogoutRegisterView mLogoutRegisterView;

    /**
     * Built once in the constructor from the eight callbacks below; every public method here goes
     * through it.
     */
    private RegisterModel mRegisterModel;

    /**
     * Separate ifs, as in CommonPresenter: a view implementing several of these interfaces is
     * wired to all of them.
     */
    public RegisterPresenter(Context context, BaseCommonView requestUI) {
        this.mContext = context;
        // A view that implements none of these interfaces leaves all eight fields null, and each
        // reply is then silently discarded.
        if (requestUI instanceof AvailableMobileRegisterView) {
            this.mAvailableMobileRegisterView = (AvailableMobileRegisterView) requestUI;
        }
        if (requestUI instanceof SendValidateRegisterView) {
            this.mSendValidateRegisterView = (SendValidateRegisterView) requestUI;
        }
        if (requestUI instanceof ConfirmMobileRegisterView) {
            this.mConfirmMobileRegisterView = (ConfirmMobileRegisterView) requestUI;
        }
        if (requestUI instanceof RegisterCallBackView) {
            this.mRegisterCallBackView = (RegisterCallBackView) requestUI;
        }
        if (requestUI instanceof RecoverPasswordCallBackRegisterView) {
            this.mRecoverPasswordCallBackRegisterView = (RecoverPasswordCallBackRegisterView) requestUI;
        }
        if (requestUI instanceof LoginCallBackRegisterView) {
            this.mLoginCallBackRegisterView = (LoginCallBackRegisterView) requestUI;
        }
        if (requestUI instanceof SetPasswordView) {
            this.mSetPasswordView = (SetPasswordView) requestUI;
        }
        if (requestUI instanceof LogoutRegisterView) {
            this.mLogoutRegisterView = (LogoutRegisterView) requestUI;
        }

        // The callback fields below are initialised before this constructor body runs.
        mRegisterModel = new RegisterModel(availableMobileInterface, sendValidateInterface, confirmMobileInterface, registerInterface, recoverPasswordInterface, loginInterface, setPasswordInterface, logoutInterface);
    }

    /**
     * The reply comes back through availableMobileInterface, which passes the Integer inside the
     * DataBean to the view without interpreting it here.
     */
    public void availableMobile(String mobile) {
        mRegisterModel.availableMobile(mobile);
    }

    /**
     * The send result carries no data to the view: onSendSuccess takes no argument, so the
     * BaseBean's contents go unused.
     */
    public void sendValidate(String mobile) {
        mRegisterModel.sendValidate(mobile);
    }

    /**
     * mobile and code are forwarded together; the String inside the reply's DataBean goes to the
     * view's onFinish.
     */
    public void confirmMobile(String mobile, String code) {
        mRegisterModel.confirmMobile(mobile, code);
    }

    /**
     * register and recoverPassword take the same five arguments in the same order, and both end in
     * a no-argument onSuccess on their own view.
     */
    public void register(int type, String openid, String mobile, String password, String token) {
        mRegisterModel.register(type, openid, mobile, password, token);
    }

    public void recoverPassword(int type, String openid, String mobile, String password, String token) {
        mRegisterModel.recoverPassword(type, openid, mobile, password, token);
    }

    /**
     * Unlike register, recoverPassword, setPassword and logout, login takes no token; its reply is
     * the one kept whole, a LoginDataBean handed straight to the view.
     */
    public void login(int type, String openid, String mobile, String password) {
        mRegisterModel.login(type, openid, mobile, password);
    }

    /**
     * Old and new passwords are forwarded as given with the token; success reaches the view as a
     * bare onSuccess with no data.
     */
    public void setPassword(String token, String oldPassword, String newPassword) {
        mRegisterModel.setPassword(token, oldPassword, newPassword);
    }

    public void logout(String token) {
        mRegisterModel.logout(token);
    }

    /**
     * onCompleted is empty in each callback of this class, so onNext and onError are the only
     * signals a view receives.
     */
    private AvailableMobileInterface availableMobileInterface = new AvailableMobileInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mAvailableMobileRegisterView) {
                mAvailableMobileRegisterView.onError(message);
            }
        }

        @Override
        public void onNext(DataBean<Integer> dataBean) {
            if (null != mAvailableMobileRegisterView) {
                mAvailableMobileRegisterView.onAvailableMobileSuccess(dataBean.getData());
            }
        }
    };

    private SendValidateInterface sendValidateInterface = new SendValidateInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mSendValidateRegisterView) {
                mSendValidateRegisterView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mSendValidateRegisterView) {
                mSendValidateRegisterView.onSendSuccess();
            }
        }
    };

    private ConfirmMobileInterface confirmMobileInterface = new ConfirmMobileInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mConfirmMobileRegisterView) {
                mConfirmMobileRegisterView.onError(message);
            }
        }

        @Override
        public void onNext(DataBean<String> dataBean) {
            if (null != mConfirmMobileRegisterView) {
                mConfirmMobileRegisterView.onFinish(dataBean.getData());
            }
        }
    };

    private RegisterInterface registerInterface = new RegisterInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mRegisterCallBackView) {
                mRegisterCallBackView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mRegisterCallBackView) {
                mRegisterCallBackView.onSuccess();
            }
        }
    };

    private RecoverPasswordInterface recoverPasswordInterface = new RecoverPasswordInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mRecoverPasswordCallBackRegisterView) {
                mRecoverPasswordCallBackRegisterView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mRecoverPasswordCallBackRegisterView) {
                mRecoverPasswordCallBackRegisterView.onSuccess();
            }
        }
    };

    private LoginInterface loginInterface = new LoginInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            // A failed login reaches the view as the message string alone; no bean is passed on
            // this path.
            if (null != mLoginCallBackRegisterView) {
                mLoginCallBackRegisterView.onError(message);
            }
        }

        @Override
        public void onNext(LoginDataBean loginDataBean) {
            if (null != mLoginCallBackRegisterView) {
                mLoginCallBackRegisterView.onSuccess(loginDataBean);
            }
        }
    };

    private SetPasswordInterface setPasswordInterface = new SetPasswordInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mSetPasswordView) {
                mSetPasswordView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mSetPasswordView) {
                mSetPasswordView.onSuccess();
            }
        }
    };

    private LogoutInterface logoutInterface = new LogoutInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mLogoutRegisterView) {
                mLogoutRegisterView.onError(message);
            }
        }

        // Only the status of the BaseBean reaches the view, through the method LogoutRegisterView
        // names onLoginCallBackRegisterSuccess.
        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mLogoutRegisterView) {
                mLogoutRegisterView.onLoginCallBackRegisterSuccess(baseBean.getStatus());
            }
        }
    };

    /**
     * Each interface pins CommonInterface to its request's reply type, so the model can give
     * availableMobile a DataBean<Integer> and confirmMobile a DataBean<String> through separate
     * callback types.
     */
    public interface AvailableMobileInterface extends CommonInterface<DataBean<Integer>> {

    }

    public interface SendValidateInterface extends CommonInterface<BaseBean> {

    }

    public interface ConfirmMobileInterface extends CommonInterface<DataBean<String>> {

    }

    public interface RegisterInterface extends CommonInterface<BaseBean> {

    }

    public interface RecoverPasswordInterface extends CommonInterface<BaseBean> {

    }

    public interface LoginInterface extends CommonInterface<LoginDataBean> {

    }

    public interface SetPasswordInterface extends CommonInterface<BaseBean> {

    }

    public interface LogoutInterface extends CommonInterface<BaseBean> {

    }
}
