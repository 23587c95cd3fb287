/*
 * Groups callback types that each fix CommonInterface to one response type, so a model can hand
 * results back to a presenter with the type already known. None of the nested interfaces adds
 * members. Implementing one means overriding onNext for its bean type, plus onError and
 * onCompleted, as CommonPresenter does for the three picture-list callbacks. Several interfaces
 * share a result type, so the interface name is what tells call sites apart.
 */
package com.ralnoren.khb.presenter;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.ListBean;
import com.ralnoren.khb.bean.common.PictureList;
import com.ralnoren.khb.bean.contact.H323DeviceBean;
import com.ralnoren.khb.bean.live.LiveDetailsBean;
import com.ralnoren.khb.bean.live.LiveListBean;
import com.ralnoren.khb.bean.pay.BasePlanListDetail;
import com.ralnoren.khb.bean.pay.PlanOrderDetail;
import com.ralnoren.khb.bean.pay.PrePayInfo;
import com.ralnoren.khb.bean.pay.VipPayBackInfo;

public class CommonInterfaceList {

    /**
     * This and the next two interfaces have the same PictureList shape; CommonPresenter gives each
     * its own instance and routes it to a different view.
     */
    public interface GetConfPictureListInterface extends CommonInterface<PictureList> {

    }

    public interface GetFindViewListInterface extends CommonInterface<PictureList> {

    }

    public interface GetFindPictureListInterface extends CommonInterface<PictureList> {

    }

    public interface GetPlanOrderDetailInterface  extends CommonInterface<PlanOrderDetail>{

    }

    public interface GetPlanningListDetailInterface extends CommonInterface<BasePlanListDetail>{

    }

    public interface GetPayBackInfoInterface extends CommonInterface<VipPayBackInfo> {

    }

    /**
     * The WeChat and Ali pay callbacks both receive PrePayInfo, so one handler type could serve
     * either.
     */
    public interface GetWeChatPayInfoInterface extends CommonInterface<PrePayInfo> {

    }

    public interface GetAliPayInfoInterface extends CommonInterface<PrePayInfo> {

    }

    /**
     * The result comes wrapped in the generic ListBean rather than as a dedicated list bean.
     */
    public interface GetH3232DeviceListInterface extends CommonInterface<ListBean<H323DeviceBean>>{

    }

    public interface AddH323DeviceInterface extends CommonInterface<BaseBean>{

    }

    public interface AddMemeberInterface extends CommonInterface<BaseBean>{

    }

    public interface GettestLiveListInterface extends CommonInterface<LiveListBean>{

    }

    public interface GetAllLiveListInterface extends CommonInterface<LiveListBean>{

    }

    public interface DeleteLiveInterface extends CommonInterface<BaseBean>{

    }

    public interface GetLiveDetailsInterface extends CommonInterface<LiveDetailsBean>{

    }

    /**
     * Editing returns LiveDetailsBean, while creating and deleting a live return only BaseBean.
     */
    public interface EditLiveInterface extends CommonInterface<LiveDetailsBean>{

    }

    public interface CreateLiveInterface extends CommonInterface<BaseBean>{

    }

    public interface GetLiveListBeanInterface extends CommonInterface<LiveListBean>{

    }


}
