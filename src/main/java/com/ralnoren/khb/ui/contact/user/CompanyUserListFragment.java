/*
 * Shows a list of users from ContactPresenter in a RecyclerView that supports swipe-to-refresh.
 * The list is fetched on every onResume and on each pull, with the same arguments. Results arrive
 * through the GetContactAllListView callbacks, which rewrite the shared userBeans list in place
 * and notify the adapter. On error the list is replaced by two placeholder rows. Item clicks
 * either open an "add" screen for a String payload of "-1" or "-2", or open
 * ContactUserListDetailsActivity for a user.
 */
package com.ralnoren.khb.ui.contact.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.CommonAdapter;
import com.ralnoren.khb.adapter.contact.UserListAdapter;
import com.ralnoren.khb.base.BaseFragment;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.ui.contact.common.AddCompanyUserActivity;
import com.ralnoren.khb.ui.contact.common.AddContactActivity;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.contact.GetContactAllListView;

import java.util.ArrayList;
import java.util.List;

public class CompanyUserListFragment extends BaseFragment implements GetContactAllListView {


    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    /**
     * Set in onCreateView and released in onDestroyView. After release, the bound view fields are
     * null, which is why the callbacks below null-check refreshLayout.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private UserListAdapter mUserListAdapter;
    /**
     * The adapter is given this same list instance, so updates must clear and refill it rather
     * than assign a new list, or the adapter would keep showing the old one.
     */
    private List<UserBean> userBeans = new ArrayList<>();
    private ContactPresenter mGetContactAllListPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter is created further down in initView. This still works because a
                // refresh can only be triggered by the user after initView has returned.
                mGetContactAllListPresenter.getContactAllList(SpUtils.getToken(mContext), 0, 1024);
            }
        });
        mGetContactAllListPresenter = new ContactPresenter(this);
        mUserListAdapter = new UserListAdapter(mContext, userBeans);
        recycleList.setLayoutManager(new LinearLayoutManager(mContext));
        recycleList.setAdapter(mUserListAdapter);
        mUserListAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, Object obj) {

                // A String payload of "-1" or "-2" opens an add screen and returns. Every other
                // payload, including any other String, falls through to the UserBean cast below.
                if (obj instanceof String) {
                    switch ((String) obj) {
                        case "-1":
                            //添加联系人
                            startActivity(new Intent(mContext, AddContactActivity.class));
                            return;
                        case "-2":
                            //添加成员
                            startActivity(new Intent(mContext, AddCompanyUserActivity.class));
                            return;
                    }
                }
                UserBean bean = (UserBean) obj;
                Intent intent = new Intent(mContext, ContactUserListDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBean", bean);
                intent.putExtras(bundle);
                // The chosen user travels as a Serializable extra under "userBean", together with
                // a "flag" of "company".
                intent.putExtra("flag", "company");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so anything added through AddContactActivity or
        // AddCompanyUserActivity appears on return.
        mGetContactAllListPresenter.getContactAllList(SpUtils.getToken(mContext), 0, 1024);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onGetContactAllListSuccess(List<UserBean> userBeanList) {
        // Stops the spinner only if it is showing. This covers both a swipe and an onResume load,
        // and skips the call if the view has been unbound.
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        userBeans.clear();
        userBeans.addAll(userBeanList);
        mUserListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        // On failure the list does not keep stale users. It becomes exactly two placeholder
        // entries with uids "-1" and "-2", so the add actions stay reachable.
        userBeans.clear();

        UserBean userBean = new UserBean();
        userBean.setUid("-1");
        userBean.setNickname("添加联系人");
        userBeans.add(userBean);

        UserBean memberBean = new UserBean();
        memberBean.setUid("-2");
        memberBean.setNickname("添加成员");
        userBeans.add(memberBean);

        mUserListAdapter.notifyDataSetChanged();
        ToastUtils.showErrorStatus(mContext, message);

    }
}
