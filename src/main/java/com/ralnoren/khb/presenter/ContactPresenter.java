/*
 * Turns contact, member, H.323 device and group requests into ContactModel calls and hands each
 * reply to whichever view interfaces the constructor's view implements. The constructor casts the
 * one view into up to eleven typed fields. It then builds the model with eleven callback objects,
 * one per request kind. Each public request method forwards its arguments unchanged to the model
 * method of the same name, and the model later answers through the matching callback's onNext or
 * onError. Each callback tests its own view field for null first, so a reply meant for an
 * interface the view does not implement is dropped, not thrown. The all-contacts reply is the one
 * place the presenter changes data: it appends two action rows.
 */
package com.ralnoren.khb.presenter;

import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.ListBean;
import com.ralnoren.khb.bean.common.SearchBean;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.contact.H323DeviceBean;
import com.ralnoren.khb.bean.contact.LocalContactBean;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.model.ContactModel;
import com.ralnoren.khb.view.common.BaseCommonView;
import com.ralnoren.khb.view.contact.AddContactView;
import com.ralnoren.khb.view.contact.AddH323DeviceView;
import com.ralnoren.khb.view.contact.AddMemeberView;
import com.ralnoren.khb.view.contact.DeleteContactView;
import com.ralnoren.khb.view.contact.GetContactAllListView;
import com.ralnoren.khb.view.contact.GetContactListView;
import com.ralnoren.khb.view.contact.GetDepartmentAllUserView;
import com.ralnoren.khb.view.contact.GetGroupAndUserListView;
import com.ralnoren.khb.view.contact.GetGroupConcernListView;
import com.ralnoren.khb.view.contact.GetH323DeviceListView;
import com.ralnoren.khb.view.contact.GetLocalContactListView;

import java.util.List;

/**
 * Contact, company-member, device and search-list requests, routed to the contact views the
 * given view implements.
 */
public class ContactPresenter {

    /**
     * Each view field stays null unless the constructor's view implements that interface, so these
     * are optional targets, and every callback guards its use with a null test.
     */
    private DeleteContactView mDeleteContactView;
    private GetContactListView mGetContactListView;
    private GetContactAllListView mGetContactAllListView;
    private AddContactView mAddContactView;
    private GetLocalContactListView mGetLocalContactListView;
    private GetGroupConcernListView mGetGroupConcernListView;
    private GetGroupAndUserListView mGetGroupAndUserListView;
    private GetDepartmentAllUserView mGetDepartmentAllUserView;
    private AddMemeberView mAddMemeberView;
    private AddH323DeviceView mAddH323DeviceView;
    private GetH323DeviceListView mGetH323DeviceListView;

    /**
     * Assigned once in the constructor and not reassigned anywhere in this class; it holds the
     * callback objects, which is how replies find their way back to the view fields above.
     */
    private ContactModel mContactModel;

    /**
     * Separate ifs, as in CommonPresenter: a view implementing several of these interfaces is
     * wired to all of them.
     */
    public ContactPresenter(BaseCommonView requestUI) {
        // A view that implements none of these interfaces leaves every field null; requests still
        // go to the model, but each reply is then discarded by the null tests in the callbacks.
        if (requestUI instanceof DeleteContactView) {
            this.mDeleteContactView = (DeleteContactView) requestUI;
        }
        if (requestUI instanceof GetContactListView) {
            this.mGetContactListView = (GetContactListView) requestUI;
        }
        if (requestUI instanceof GetContactAllListView) {
            this.mGetContactAllListView = (GetContactAllListView) requestUI;
        }
        if (requestUI instanceof AddContactView) {
            this.mAddContactView = (AddContactView) requestUI;
        }
        if (requestUI instanceof GetLocalContactListView) {
            this.mGetLocalContactListView = (GetLocalContactListView) requestUI;
        }
        if (requestUI instanceof GetGroupConcernListView) {
            this.mGetGroupConcernListView = (GetGroupConcernListView) requestUI;
        }
        if (requestUI instanceof GetGroupAndUserListView) {
            this.mGetGroupAndUserListView = (GetGroupAndUserListView) requestUI;
        }
        if (requestUI instanceof GetDepartmentAllUserView) {
            this.mGetDepartmentAllUserView = (GetDepartmentAllUserView) requestUI;
        }
        if (requestUI instanceof AddMemeberView) {
            this.mAddMemeberView = (AddMemeberView) requestUI;
        }
        if (requestUI instanceof AddH323DeviceView) {
            this.mAddH323DeviceView = (AddH323DeviceView) requestUI;
        }
        if (requestUI instanceof GetH323DeviceListView) {
            this.mGetH323DeviceListView = (GetH323DeviceListView) requestUI;
        }

        // The callback fields below are initialised before this constructor body runs.
        mContactModel = new ContactModel(deleteContactInterface, getContactListInterface, getContactAllListInterface, addContactInterface, checkLocalContactListInterface, getGroupConcernListInterface, getGroupAndUserListInterface, getDepartmentAllUserInterface, addMemeberInterface, addH323DeviceInterface, getH3232DeviceListInterface);
    }

    /**
     * All five values are passed through untouched; the outcome arrives later through
     * deleteContactInterface, reduced to the status of the returned BaseBean.
     */
    public void deleteContact(String token, String type, String mobile, String email, String name) {
        mContactModel.deleteContact(token, type, mobile, email, name);
    }

    /**
     * start and count reach the model as given, with no range check here; the page of users comes
     * back through getContactListInterface without the action rows the all-contacts reply gets.
     */
    public void getContactList(String token, int start, int count) {
        mContactModel.getContactList(token, start, count);
    }

    /**
     * Takes the same paging arguments as getContactList, but its reply goes through
     * getContactAllListInterface, which appends two extra rows before the view sees the list.
     */
    public void getContactAllList(String token, int start, int count) {
        mContactModel.getContactAllList(token, start, count);
    }

    public void addContact(String token, String type, String mobile, String email, String name) {
        mContactModel.addContact(token, type, mobile, email, name);
    }

    /**
     * The contacts list is handed to the model as is; the checked results return as
     * LocalContactBean items through checkLocalContactListInterface to the
     * GetLocalContactListView.
     */
    public void checkLocalContactList(String token, List<LocalContactBean> contacts) {
        mContactModel.checkLocalContactList(token, contacts);
    }

    public void getGroupConcernList(String token) {
        mContactModel.getGroupConcernList(token);
    }

    public void getGroupAndUserList(String token) {
        mContactModel.getGroupAndUserList(token);
    }

    public void getDepartmentAllUser(String token) {
        mContactModel.getDepartmentAllUser(token);
    }

    /**
     * Forwards name, mobile and password as given; on success the view receives the whole
     * BaseBean, whereas deleteContact and addContact pass on just its status.
     */
    public void addMember(String token, String name, String mobile, String password) {
        mContactModel.addMember(token, name, mobile, password);
    }

    /**
     * The device address travels as a plain string, and no format check on ip happens here before
     * the model receives it.
     */
    public void addH323Device(String token, String name, String ip) {
        mContactModel.addH323Device(token, name, ip);
    }

    public void getH323DeviceList(String token) {
        mContactModel.getH323DeviceList(token);
    }

    /**
     * onCompleted is empty in each callback of this class, so a view hears only from onNext or
     * onError; this one reduces a success to baseBean.getStatus().
     */
    private DeleteContactInterface deleteContactInterface = new DeleteContactInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mDeleteContactView) {
                mDeleteContactView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mDeleteContactView) {
                mDeleteContactView.onDeleteContactSuccess(baseBean.getStatus());
            }
        }
    };

    private GetContactListInterface getContactListInterface = new GetContactListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetContactListView) {
                mGetContactListView.onError(message);
            }
        }

        @Override
        public void onNext(ListBean<UserBean> listBean) {
            if (null != mGetContactListView) {
                // The ListBean wrapper is dropped here and only its list reaches the view, so any
                // other values the bean carries are not passed on.
                mGetContactListView.onGetContactListSuccess(listBean.getList());
            }
        }
    };

    private GetContactAllListInterface getContactAllListInterface = new GetContactAllListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetContactAllListView) {
                mGetContactAllListView.onError(message);
            }
        }

        @Override
        public void onNext(ListBean<UserBean> listBean) {
            if (null != mGetContactAllListView) {
                // The company's users, by department, then the two action rows of the list:
                // "添加联系人" (uid "-1") and "添加成员" (uid "-2").
                List<UserBean> list = listBean.getList();
                // Appending after the users keeps both action rows at the end: with 12 users the
                // view receives 14 items, uid "-1" at index 12 and "-2" at index 13.
                list.add(actionRow("-1", "添加联系人"));
                list.add(actionRow("-2", "添加成员"));
                mGetContactAllListView.onGetContactAllListSuccess(list);
            }
        }
    };

    private AddContactInterface addContactInterface = new AddContactInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mAddContactView) {
                mAddContactView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mAddContactView) {
                mAddContactView.onAddContactSuccess(baseBean.getStatus());
            }
        }
    };

    private CheckLocalContactListInterface checkLocalContactListInterface = new CheckLocalContactListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetLocalContactListView) {
                mGetLocalContactListView.onError(message);
            }
        }

        @Override
        public void onNext(ListBean<LocalContactBean> listBean) {
            if (null != mGetLocalContactListView) {
                mGetLocalContactListView.onGetLocalContactListSuccess(listBean.getList());
            }
        }
    };

    private GetGroupConcernListInterface getGroupConcernListInterface = new GetGroupConcernListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetGroupConcernListView) {
                mGetGroupConcernListView.onError(message);
            }
        }

        @Override
        public void onNext(ListBean<GroupBean> listBean) {
            if (null != mGetGroupConcernListView) {
                mGetGroupConcernListView.onGetGroupConcernListSuccess(listBean.getList());
            }
        }
    };

    private GetGroupAndUserListInterface getGroupAndUserListInterface = new GetGroupAndUserListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetGroupAndUserListView) {
                mGetGroupAndUserListView.onError(message);
            }
        }

        // Search results arrive as SearchBean items and reach the view through its generic
        // onSuccess, the one view method in this class not named after its request.
        @Override
        public void onNext(ListBean<SearchBean> listBean) {
            if (null != mGetGroupAndUserListView) {
                mGetGroupAndUserListView.onSuccess(listBean.getList());
            }
        }
    };

    private GetDepartmentAllUserInterface getDepartmentAllUserInterface = new GetDepartmentAllUserInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetDepartmentAllUserView) {
                mGetDepartmentAllUserView.onError(message);
            }
        }

        @Override
        public void onNext(ListBean<UserBean> listBean) {
            if (null != mGetDepartmentAllUserView) {
                mGetDepartmentAllUserView.onGetDepartmentAllUserSuccess(listBean.getList());
            }
        }
    };

    /**
     * Typed by a nested interface of CommonInterfaceList instead of one declared at the bottom of
     * this class, like the two device callbacks below; the constructor passes all three to
     * ContactModel with the local ones.
     */
    private CommonInterfaceList.AddMemeberInterface addMemeberInterface = new CommonInterfaceList.AddMemeberInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mAddMemeberView) {
                mAddMemeberView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mAddMemeberView) {
                mAddMemeberView.onAddMemberSuccess(baseBean);
            }
        }
    };

    private CommonInterfaceList.AddH323DeviceInterface addH323DeviceInterface = new CommonInterfaceList.AddH323DeviceInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mAddH323DeviceView) {
                mAddH323DeviceView.onError(message);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (null != mAddH323DeviceView) {
                mAddH323DeviceView.onAddH323DeviceSuccess(baseBean);
            }
        }
    };

    /**
     * Answers getH323DeviceList; the H323DeviceBean items are passed on exactly as
     * listBean.getList() returns them.
     */
    private CommonInterfaceList.GetH3232DeviceListInterface getH3232DeviceListInterface = new CommonInterfaceList.GetH3232DeviceListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String message) {
            if (null != mGetH323DeviceListView) {
                mGetH323DeviceListView.onError(message);
            }
        }

        @Override
        public void onNext(ListBean<H323DeviceBean> listBean) {
            if (null != mGetH323DeviceListView) {
                mGetH323DeviceListView.onGetH323DeviceListSuccess(listBean.getList());
            }
        }
    };

    /**
     * Builds a UserBean with just uid and nickname set, leaving every other field as a new
     * UserBean starts; it is called twice per all-contacts reply, so each reply gets fresh row
     * objects.
     */
    private static UserBean actionRow(String uid, String name) {
        UserBean userBean = new UserBean();
        userBean.setUid(uid);
        userBean.setNickname(name);
        return userBean;
    }

    /**
     * Each of these empty interfaces fixes CommonInterface to one reply type, giving the model a
     * distinct callback type per request: BaseBean for plain acknowledgements, a ListBean of the
     * item type for list requests.
     */
    public interface DeleteContactInterface extends CommonInterface<BaseBean> {

    }

    public interface GetContactListInterface extends CommonInterface<ListBean<UserBean>> {

    }

    public interface GetContactAllListInterface extends CommonInterface<ListBean<UserBean>> {

    }

    public interface AddContactInterface extends CommonInterface<BaseBean> {

    }

    public interface CheckLocalContactListInterface extends CommonInterface<ListBean<LocalContactBean>> {

    }

    public interface GetGroupConcernListInterface extends CommonInterface<ListBean<GroupBean>> {

    }

    public interface GetGroupAndUserListInterface extends CommonInterface<ListBean<SearchBean>> {

    }

    public interface GetDepartmentAllUserInterface extends CommonInterface<ListBean<UserBean>> {

    }
}
