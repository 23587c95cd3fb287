/*
 * Forwards four own-profile requests (fetch profile, change company name, set profile fields,
 * upload images) to a UserInfoModel and routes each reply to the matching view interface. The
 * constructor records the given view once for each interface it implements, then builds the model
 * with the four callback objects held in fields. Each callback forwards onError and onNext only
 * when its view field is set, so a reply for an interface the view does not implement is dropped.
 * onCompleted is ignored in all four.
 */
package com.ralnoren.khb.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.DataBean;
import com.ralnoren.khb.bean.common.ImageBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.model.UserInfoModel;
import com.ralnoren.khb.view.common.BaseCommonView;
import com.ralnoren.khb.view.userinfo.SetUserInfoView;
import com.ralnoren.khb.view.userinfo.UpdateCompanyNameView;
import com.ralnoren.khb.view.userinfo.UploadImageView;
import com.ralnoren.khb.view.userinfo.UserInfoView;

import java.util.List;

/**
 * Own profile requests, routed to the userinfo views the given view implements.
 */
public class UserInfoPresenter {

    private Context mContext;
    /**
     * These four fields stay null unless the constructor's view implements that interface. One
     * view may fill several of them, and none is reassigned after construction.
     */
    private UserInfoView mUserInfoView;
    private UpdateCompanyNameView mUpdateCompanyNameView;
    private SetUserInfoView mSetUserInfoView;
    private UploadImageView mUploadImageView;

    /**
     * Built once in the constructor and shared by all four request methods; it holds one callback
     * per request type.
     */
    private UserInfoModel mUserInfoModel;

    /**
     * Separate ifs, as in CommonPresenter: a view implementing several of these interfaces is
     * wired to all of them.
     */
    public UserInfoPresenter(Context context, BaseCommonView requestUI) {
        this.mContext = context;
        if (requestUI instanceof UserInfoView) {
            this.mUserInfoView = (UserInfoView) requestUI;
        }
        if (requestUI instanceof UpdateCompanyNameView) {
            this.mUpdateCompanyNameView = (UpdateCompanyNameView) requestUI;
        }
        if (requestUI instanceof SetUserInfoView) {
            this.mSetUserInfoView = (SetUserInfoView) requestUI;
        }
        if (requestUI instanceof UploadImageView) {
            this.mUploadImageView = (UploadImageView) requestUI;
        }

        // The callback fields below are initialised before this constructor body runs.
        mUserInfoModel = new UserInfoModel(getUserInfoInterface, updateCompanyNameInterface, setUserInfoInterface, uploadImageInterface);
    }

    /**
     * Only delegates. What reaches the view comes from the callbacks given to the model, here
     * getUserInfoInterface.
     */
    public void getUserInfo(String token) {
        mUserInfoModel.getUserInfo(token);
    }

    public void updateCompanyName(String token, String companyName) {
        mUserInfoModel.updateCompanyName(token, companyName);
    }

    /**
     * The strings go to the model in this same order, so a caller that swaps two of them sends
     * each under the other's field.
     */
    public void setUserInfo(String token, String nickname, String email, String sex, String department, String position, String member) {
        mUserInfoModel.setUserInfo(token, nickname, email, sex, department, position, member);
    }

    public void upLoadImage(String token, List<Bitmap> bitmaps) {
        mUserInfoModel.upLoadImage(token, bitmaps);
    }

    private GetUserInfoInterface getUserInfoInterface = new GetUserInfoInterface() {
        // Completion is not passed on; a view hears only onNext or onError.
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mUserInfoView) {
                mUserInfoView.onError(message);
            }
        }

        @Override
        public void onNext(DataBean<UserInfoBean> dataBean) {
            if (null != mUserInfoView) {
                mUserInfoView.getUserInfoSuccess(dataBean.getData());
            }
        }
    };

    private UpdateCompanyNameInterface updateCompanyNameInterface = new UpdateCompanyNameInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mUpdateCompanyNameView) {
                mUpdateCompanyNameView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mUpdateCompanyNameView) {
                mUpdateCompanyNameView.UpdateCompanyNameSuccess(baseBean);
            }
        }
    };

    private SetUserInfoInterface setUserInfoInterface = new SetUserInfoInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mSetUserInfoView) {
                mSetUserInfoView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mSetUserInfoView) {
                mSetUserInfoView.onSetUserInfoSuccess(baseBean.getStatus());
            }
        }
    };

    private UploadImageInterface uploadImageInterface = new UploadImageInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mUploadImageView) {
                mUploadImageView.onError(message);
            }
        }

        @Override
        public void onNext(ImageBean imageBean) {
            if (null != mUploadImageView) {
                mUploadImageView.onUploadImageSuccess(imageBean);
            }
        }
    };

    /**
     * Each of these four interfaces only fixes the payload type of CommonInterface for one request
     * and adds no methods.
     */
    public interface GetUserInfoInterface extends CommonInterface<DataBean<UserInfoBean>> {

    }

    public interface UpdateCompanyNameInterface extends CommonInterface<BaseBean> {

    }

    public interface SetUserInfoInterface extends CommonInterface<BaseBean> {

    }

    public interface UploadImageInterface extends CommonInterface<ImageBean> {

    }
}
