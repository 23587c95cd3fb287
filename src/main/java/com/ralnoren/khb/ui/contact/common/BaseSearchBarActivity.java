/*
 * Provides one search-bar screen used in four modes, chosen by the "flag" intent extra: joining a
 * discussion group, contacts, changing the manager, and all users. onCreate inflates the shared
 * layout and binds the search bar and list. It then builds five presenters, each tied to its own
 * listener, and calls the one abstract init method for the flag. Subclasses create the adapters
 * and start requests there. Success listeners refill a "base" list in place and notify that mode's
 * adapter. Two of them also empty the matching "current" list.
 */
package com.ralnoren.khb.ui.contact.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.search.ContactGroupListAdapter;
import com.ralnoren.khb.adapter.search.ContactUserRecycleAdapter;
import com.ralnoren.khb.adapter.search.GroupAndUserListAdapter;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.SearchBean;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.group.ConfGroupListBean;
import com.ralnoren.khb.bean.group.GroupBean;
import com.ralnoren.khb.presenter.ConfGroupPresenter;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.ui.MainActivity;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.confgroup.GetConfGroupListView;
import com.ralnoren.khb.view.confgroup.JoinConfgroupView;
import com.ralnoren.khb.view.confgroup.QuitConfgroupView;
import com.ralnoren.khb.view.contact.GetDepartmentAllUserView;
import com.ralnoren.khb.view.contact.GetGroupAndUserListView;
import com.ralnoren.khb.widget.Common.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses implement the four init methods. Each init must create the adapter its listener
 * notifies before that listener's request can succeed.
 */
public abstract class BaseSearchBarActivity extends BaseActivity {


    @BindView(R.id.search_bar)
    SearchView searchBar;
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;

    /**
     * -------------------- initJoinGroup共用的一些参数 ----------------------------------------------
     */
    //获取讨论组列表
    protected ConfGroupPresenter mGetConfGroupListPersenter;
    /**
     * A separate ConfGroupPresenter is used here because each presenter is built around a single
     * listener, so joining and quitting need their own instances.
     */
    protected ConfGroupPresenter mJoinConfgroupPresenter;
    protected ContactGroupListAdapter contactGroupListAdapter;
    /**
     * Each mode keeps a pair of lists: base holds the fetched data, and current is what the
     * adapter displays.
     */
    protected List<GroupBean> groupListCurrent = new ArrayList<>();
    protected List<GroupBean> groupListBase = new ArrayList<>();


    /**
     * -------------------- initContact共用的一些参数 ------------------------------------------------
     */
    //获取组织结构和用户列表
    protected ContactPresenter mGetGroupAndUserListPersenter;
    //退出讨论组
    protected ConfGroupPresenter mQuitConfgroupPresenter;
    //组织结构和用户列表
    protected GroupAndUserListAdapter mGroupAndUserListAdapter;
    //当前显示的list
    protected List<SearchBean> searchListCurrent = new ArrayList<>();
    //对应的base list
    protected List<SearchBean> searchListBase = new ArrayList<>();
    /**
     * -------------------- initChangeManager共用的一些参数 ------------------------------------------------
     */
    //获取组织结构下的所有用户
    protected ContactPresenter mGetDepartmentAllUserPersenter;
    //组织结构下用户列表
    protected ContactUserRecycleAdapter mChangeManagerAdapter;
    //当前显示的list
    protected List<UserBean> changeManagerCurrent = new ArrayList<>();
    //对应的base list
    protected List<UserBean> changeManagerBase = new ArrayList<>();

    /**
     * --------------------------initAllUser-------------------------------------------------------
     */
    //组织结构下用户列表
    protected ContactUserRecycleAdapter mAllUserrecycleAdapter;
    //当前显示的list
    protected List<UserBean> allUserCurrent = new ArrayList<>();
    //对应的base list
    protected List<UserBean> allUserBase = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bar);
        ButterKnife.bind(this);
        // Field initializers run before onCreate, so every listener passed here is already
        // non-null. The presenters exist before the init methods run, so subclasses can start
        // requests from them.
        mGetConfGroupListPersenter = new ConfGroupPresenter(getConfGroupListView);
        mJoinConfgroupPresenter = new ConfGroupPresenter(mJoinConfgroupView);
        mGetGroupAndUserListPersenter = new ContactPresenter(mGetGroupAndUserListView);
        mQuitConfgroupPresenter = new ConfGroupPresenter(mQuitConfgroupView);
        mGetDepartmentAllUserPersenter = new ContactPresenter(mGetDepartmentAllUserView);
        // A missing extra makes the String switch throw NullPointerException. A value matching
        // none of the four cases runs no init method, so no adapter is created.
        String flag = getIntent().getStringExtra("flag");
        switch (flag) {
            case "joinGroup"://加入讨论组
                initJoinGroup();
                break;
            case "contact"://联系人
                initContact();
                break;
            case "changeManager"://更换管理员
                initChangeManager();
                break;
            case "AllUser"://所有用户
                initAllUser();
                break;
        }
    }

    /**
     * 监听讨论组列表
     */
    private GetConfGroupListView getConfGroupListView = new GetConfGroupListView() {

        @Override
        public void onGetConfGroupListSuccess(ConfGroupListBean confGroupListBean) {
            // clear and addAll keep the same list object, so anything holding this reference sees
            // the new data.
            groupListBase.clear();
            groupListBase.addAll(confGroupListBean.getList());
            // The current list is emptied rather than copied from base, so the display starts
            // empty after each fetch.
            groupListCurrent.clear();
            // contactGroupListAdapter must have been created by the subclass before this callback;
            // otherwise this line throws NullPointerException.
            contactGroupListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {
            ToastUtils.showErrorStatus(mContext, error);
        }
    };
    /**
     * 加入讨论组
     */
    private JoinConfgroupView mJoinConfgroupView = new JoinConfgroupView() {

        @Override
        public void onJoinConfGroupSuccess(String message) {
            ToastUtils.showShort(mContext, "加入讨论组成功");
            // MainActivity is started while this activity is left as it is; nothing here finishes
            // it.
            startActivity(new Intent(mContext, MainActivity.class));
        }

        @Override
        public void onError(String error) {
            ToastUtils.showErrorStatus(mContext, error);
        }
    };
    /*
     * 组织结构和用户列表
     */
    private GetGroupAndUserListView mGetGroupAndUserListView = new GetGroupAndUserListView() {

        @Override
        public void onSuccess(List<SearchBean> searchBeans) {
            searchListBase.clear();
            searchListBase.addAll(searchBeans);
            searchListCurrent.clear();
            mGroupAndUserListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {
            ToastUtils.showErrorStatus(mContext, error);
        }
    };
    /**
     * 退出讨论组
     */
    private QuitConfgroupView mQuitConfgroupView = new QuitConfgroupView() {

        @Override
        public void onQuitConfgroupSuccess(String message) {
            // A successful quit only opens MainActivity; the server message is not shown.
            startActivity(new Intent(mContext, MainActivity.class));
        }

        @Override
        public void onError(String error) {
            ToastUtils.showErrorStatus(mContext, error);
        }
    };
    /**
     * 获取组织结构下的所有用户
     */
    private GetDepartmentAllUserView mGetDepartmentAllUserView = new GetDepartmentAllUserView() {

        @Override
        public void onGetDepartmentAllUserSuccess(List<UserBean> userBeanList) {

            // Logs the number of users received, at error level.
            LogUtils.e(userBeanList.size() + "---");

            // Unlike the other success listeners, this one replaces only allUserBase and leaves
            // allUserCurrent as it was. It also fills the all-user lists, not the change-manager
            // lists.
            allUserBase.clear();
            allUserBase.addAll(userBeanList);
            // mAllUserrecycleAdapter must exist by the time this result arrives, or the notify
            // call throws NullPointerException.
            mAllUserrecycleAdapter.notifyDataSetChanged();

        }

        @Override
        public void onError(String error) {
            ToastUtils.showErrorStatus(mContext, error);
        }
    };

    //初始化全体用户
    protected abstract void initAllUser();
    //初始化更换管理员页面
    protected abstract void initChangeManager();
    //初始化联系人页面
    protected abstract void initContact();
    //初始化加入讨论组
    protected abstract void initJoinGroup();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the presenter references are cleared. The listener objects and the lists stay on
        // the activity.
        mGetConfGroupListPersenter = null;
        mJoinConfgroupPresenter = null;
        mGetGroupAndUserListPersenter = null;
        mQuitConfgroupPresenter = null;
        mGetDepartmentAllUserPersenter = null;
    }
}
