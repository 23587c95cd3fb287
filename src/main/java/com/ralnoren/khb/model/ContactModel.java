/*
 * Sends contact, company-member, discussion-group lookup and H323 device requests, and reports
 * each result to the callback registered for that request. Eight callbacks come from
 * ContactPresenter and three from CommonInterfaceList; all are passed to the constructor and never
 * replaced. Each method issues its call through ApiManager's service on the IO scheduler and
 * observes on the Android main thread. A reply with isSuccess() true goes to the callback's
 * onNext, a refused reply sends getStatus() to onError, and a thrown exception sends e.toString()
 * to onError and prints its stack trace. Any callback may be null, which drops that request's
 * outcome.
 */
package com.ralnoren.khb.model;

import com.google.gson.Gson;
import com.ralnoren.khb.api.ApiManager;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.common.ListBean;
import com.ralnoren.khb.bean.common.SearchBean;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.contact.H323DeviceBean;
import com.ralnoren.khb.bean.contact.LocalContactBean;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.presenter.CommonInterfaceList;
import com.ralnoren.khb.presenter.ContactPresenter;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the contact and company requests in CommonModel's way.
 */
public class ContactModel {
    /**
     * Fields are typed per request, so each result can reach only the callback meant for it, and a
     * null field mutes just that request.
     */
    private ContactPresenter.DeleteContactInterface deleteContactInterface;
    private ContactPresenter.GetContactListInterface getContactListInterface;
    private ContactPresenter.GetContactAllListInterface getContactAllListInterface;
    private ContactPresenter.AddContactInterface addContactInterface;
    private ContactPresenter.CheckLocalContactListInterface checkLocalContactListInterface;
    private ContactPresenter.GetGroupConcernListInterface getGroupConcernListInterface;
    private ContactPresenter.GetGroupAndUserListInterface getGroupAndUserListInterface;
    private ContactPresenter.GetDepartmentAllUserInterface getDepartmentAllUserInterface;
    /**
     * These three interfaces are nested in CommonInterfaceList rather than ContactPresenter, but
     * results flow through them exactly as for the others.
     */
    private CommonInterfaceList.AddMemeberInterface addMemeberInterface;
    private CommonInterfaceList.AddH323DeviceInterface addH323DeviceInterface;
    private CommonInterfaceList.GetH3232DeviceListInterface getH3232DeviceListInterface;

    /**
     * Eleven positional callbacks of distinct types: a misplaced argument fails to compile, while
     * null is accepted for any of them.
     */
    public ContactModel(ContactPresenter.DeleteContactInterface deleteContactInterface,
                        ContactPresenter.GetContactListInterface getContactListInterface,
                        ContactPresenter.GetContactAllListInterface getContactAllListInterface,
                        ContactPresenter.AddContactInterface addContactInterface,
                        ContactPresenter.CheckLocalContactListInterface checkLocalContactListInterface,
                        ContactPresenter.GetGroupConcernListInterface getGroupConcernListInterface,
                        ContactPresenter.GetGroupAndUserListInterface getGroupAndUserListInterface,
                        ContactPresenter.GetDepartmentAllUserInterface getDepartmentAllUserInterface,
                        CommonInterfaceList.AddMemeberInterface addMemeberInterface,
                        CommonInterfaceList.AddH323DeviceInterface addH323DeviceInterface,
                        CommonInterfaceList.GetH3232DeviceListInterface getH3232DeviceListInterface) {
        this.deleteContactInterface = deleteContactInterface;
        this.getContactListInterface = getContactListInterface;
        this.getContactAllListInterface = getContactAllListInterface;
        this.addContactInterface = addContactInterface;
        this.checkLocalContactListInterface = checkLocalContactListInterface;
        this.getGroupConcernListInterface = getGroupConcernListInterface;
        this.getGroupAndUserListInterface = getGroupAndUserListInterface;
        this.getDepartmentAllUserInterface = getDepartmentAllUserInterface;
        this.addMemeberInterface = addMemeberInterface;
        this.addH323DeviceInterface = addH323DeviceInterface;
        this.getH3232DeviceListInterface = getH3232DeviceListInterface;
    }

    /**
     * type "1" 按手机号删除外部联系人。
     */
    public void deleteContact(String token, String type, String mobile, String email, String name) {
        // mobile, email and name are all sent with every request whatever type holds. The model
        // does not read type or drop unused fields.
        ApiManager.getApiService()
                .deleteContact(token, type, mobile, email, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures land here as e.toString(). A reply the
                        // server refused comes instead through onNext's else branch, yet both
                        // reach the same onError(String).
                        if (deleteContactInterface != null) {
                            deleteContactInterface.onError(e.toString());
                        }
                        // Printed after forwarding, so the log shows the trace even when the
                        // callback is null.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The null check comes before isSuccess(), so with no callback the reply
                        // is not even inspected.
                        if (deleteContactInterface != null) {
                            if (baseBean.isSuccess()) {
                                deleteContactInterface.onNext(baseBean);
                            } else {
                                deleteContactInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 外部联系人。
     */
    public void getContactList(String token, int start, int count) {
        // Paging is left to the caller: start and count go out unchanged, and the model remembers
        // neither between calls.
        ApiManager.getApiService()
                .getContactList(token, start, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListBean<UserBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getContactListInterface != null) {
                            getContactListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    // The whole ListBean is forwarded, so an empty page still arrives through
                    // onNext as long as isSuccess() is true; only a refused reply becomes an
                    // error.
                    @Override
                    public void onNext(ListBean<UserBean> listBean) {
                        if (getContactListInterface != null) {
                            if (listBean.isSuccess()) {
                                getContactListInterface.onNext(listBean);
                            } else {
                                getContactListInterface.onError(listBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 公司成员，按部门排好（每个部门的第一行 isFirst，headerName 是部门名）。
     */
    public void getContactAllList(String token, int start, int count) {
        // Same arguments and result type as getContactList, but a different service call and
        // callback, so the two lists never mix even though both carry ListBean<UserBean>.
        ApiManager.getApiService()
                .getContactAllList(token, start, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListBean<UserBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getContactAllListInterface != null) {
                            getContactAllListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ListBean<UserBean> listBean) {
                        if (getContactAllListInterface != null) {
                            if (listBean.isSuccess()) {
                                getContactAllListInterface.onNext(listBean);
                            } else {
                                getContactAllListInterface.onError(listBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * type "1" 按手机号添加已注册的用户为外部联系人。
     */
    public void addContact(String token, String type, String mobile, String email, String name) {
        // Mirrors deleteContact's arguments. A success carries no contact data, so showing the new
        // contact needs a fresh getContactList.
        ApiManager.getApiService()
                .addContact(token, type, mobile, email, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addContactInterface != null) {
                            addContactInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (addContactInterface != null) {
                            if (baseBean.isSuccess()) {
                                addContactInterface.onNext(baseBean);
                            } else {
                                addContactInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 手机通讯录：返回同样的人，填好 is_user（已注册）和 is_friend（已是联系人）。
     */
    public void checkLocalContactList(String token, List<LocalContactBean> contacts) {
        // Gson serializes the whole contacts list into one JSON string sent as a single value; for
        // example, two entries become one array text holding two objects. A new Gson is created on
        // each call.
        ApiManager.getApiService()
                .checkLocalContactList(token, new Gson().toJson(contacts))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListBean<LocalContactBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (checkLocalContactListInterface != null) {
                            checkLocalContactListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    // The reply is read back as LocalContactBean, the same type that was sent, and
                    // is forwarded whole.
                    @Override
                    public void onNext(ListBean<LocalContactBean> listBean) {
                        if (checkLocalContactListInterface != null) {
                            if (listBean.isSuccess()) {
                                checkLocalContactListInterface.onNext(listBean);
                            } else {
                                checkLocalContactListInterface.onError(listBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 自己所在的讨论组。
     */
    public void getGroupConcernList(String token) {
        // Needs only the token; the whole list comes back in one reply with no paging.
        ApiManager.getApiService()
                .getGroupConcernList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListBean<GroupBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getGroupConcernListInterface != null) {
                            getGroupConcernListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ListBean<GroupBean> listBean) {
                        if (getGroupConcernListInterface != null) {
                            if (listBean.isSuccess()) {
                                getGroupConcernListInterface.onNext(listBean);
                            } else {
                                getGroupConcernListInterface.onError(listBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 搜索用：自己的讨论组、公司成员（按部门）和外部联系人，分段标好。
     */
    public void getGroupAndUserList(String token) {
        // Every result item is a SearchBean, one type for groups and people alike, so the
        // presenter must tell the sections apart from the item data, not from the callback.
        ApiManager.getApiService()
                .getGroupAndUserList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListBean<SearchBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getGroupAndUserListInterface != null) {
                            getGroupAndUserListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ListBean<SearchBean> listBean) {
                        if (getGroupAndUserListInterface != null) {
                            if (listBean.isSuccess()) {
                                getGroupAndUserListInterface.onNext(listBean);
                            } else {
                                getGroupAndUserListInterface.onError(listBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 公司成员，按部门排好，没有操作行。
     */
    public void getDepartmentAllUser(String token) {
        // Takes no start or count, unlike getContactAllList, so the full company list comes back
        // in one reply.
        ApiManager.getApiService()
                .getDepartmentAllUser(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListBean<UserBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getDepartmentAllUserInterface != null) {
                            getDepartmentAllUserInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ListBean<UserBean> listBean) {
                        if (getDepartmentAllUserInterface != null) {
                            if (listBean.isSuccess()) {
                                getDepartmentAllUserInterface.onNext(listBean);
                            } else {
                                getDepartmentAllUserInterface.onError(listBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 公司创建人给公司加一个成员账号。
     */
    public void addMember(String token, String name, String mobile, String password) {
        // name, mobile and password are three Strings in a row, so a swap compiles silently and
        // sends the wrong value in each slot.
        ApiManager.getApiService()
                .addMember(token, name, mobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addMemeberInterface != null) {
                            addMemeberInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (addMemeberInterface != null) {
                            if (baseBean.isSuccess()) {
                                addMemeberInterface.onNext(baseBean);
                            } else {
                                addMemeberInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * name and ip are forwarded unchecked; whether ip is well formed is not tested here.
     */
    public void addH323Device(String token, String name, String ip) {
        ApiManager.getApiService()
                .addH323Device(token, name, ip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addH323DeviceInterface != null) {
                            addH323DeviceInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (addH323DeviceInterface != null) {
                            if (baseBean.isSuccess()) {
                                addH323DeviceInterface.onNext(baseBean);
                            } else {
                                addH323DeviceInterface.onError(baseBean.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * Reports through getH3232DeviceListInterface, the field set from the constructor's last
     * parameter; results arrive as ListBean<H323DeviceBean>.
     */
    public void getH323DeviceList(String token) {
        ApiManager.getApiService()
                .getH323DeviceList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListBean<H323DeviceBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getH3232DeviceListInterface != null) {
                            getH3232DeviceListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ListBean<H323DeviceBean> listBean) {
                        // An empty device list with isSuccess() true still goes to onNext, so the
                        // presenter must handle the empty case itself.
                        if (getH3232DeviceListInterface != null) {
                            if (listBean.isSuccess()) {
                                getH3232DeviceListInterface.onNext(listBean);
                            } else {
                                getH3232DeviceListInterface.onError(listBean.getStatus());
                            }
                        }
                    }
                });
    }
}
