/*
 * Shows the user's live rooms in a pull-to-refresh list and refetches them through LivePresenter
 * each time the fragment starts and on every swipe. The presenter answers through the two
 * GetLiveListBeanView callbacks at the end, which stop the spinner and either toast the error or
 * swap the new rooms into the list the adapter was built with. Row actions open the room's web
 * page, enter the conference directly, or open LiveItemDetailsActivity with the room as a
 * Parcelable extra.
 */
package com.ralnoren.khb.ui.conf.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ralnoren.khb.adapter.confList.LiveListAdapter;
import com.ralnoren.khb.base.BaseFragment;
import com.ralnoren.khb.bean.live.LiveBean;
import com.ralnoren.khb.bean.live.LiveListBean;
import com.ralnoren.khb.presenter.LivePresenter;
import com.ralnoren.khb.ui.CommonWebActivity;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.live.GetLiveListBeanView;

import java.util.ArrayList;
import java.util.List;

public class ConfLiveFragment extends BaseFragment implements GetLiveListBeanView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_conf)
    RecyclerView listConf;
    Unbinder unbinder;

    /**
     * This same instance is handed to the adapter in initView, and it is only ever changed in
     * place and followed by notifyDataSetChanged.
     */
    private List<LiveBean> liveBeans = new ArrayList<>();
    private LiveListAdapter mLiveListAdapter;
    private LivePresenter mGetLiveListPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.e("onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e("onCreateView");

        View mView = inflater.inflate(R.layout.fragment_conf_live, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The presenter is built with this fragment as its view, so results come back through
        // onError or onGetLiveListSuccess. It must exist before onStart, whose loadData call
        // depends on it.
        mGetLiveListPresenter = new LivePresenter(this);


        initView();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The load runs on every start, so coming back from the details screen, for example after
        // a delete there, shows a fresh list.
        loadData();
    }

    private void loadData() {
        // The token is read from SpUtils on every call, so each request uses whatever token is
        // stored at that moment.
        mGetLiveListPresenter.getLiveListBeanView(SpUtils.getToken(mContext));
    }

    private void initView() {
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner that this swipe starts is stopped in either presenter callback.
                loadData();
            }
        });

        listConf.setLayoutManager(new LinearLayoutManager(getActivity()));

        mLiveListAdapter = new LiveListAdapter(mContext, liveBeans);
        mLiveListAdapter.setOnItemClickListener(new LiveListAdapter.OnItemClickListener() {
            @Override
            public void onClick(LiveBean bean, int position) {

                Intent intent = new Intent(mContext, CommonWebActivity.class);
                intent.putExtra("header", bean.getName());
                // The two %s are filled with the stored token and the room's cid, in that order.
                intent.putExtra("url", String.format("https://video.conf-service.example/video/fixed.html?token=%s&cid=%s", SpUtils.getToken(mContext), bean.getCid()));
                startActivity(intent);
            }

            @Override
            public void onStart(LiveBean bean, int position) {
                // The cid is parsed as a long, so a room whose cid is not numeric throws
                // NumberFormatException here.
                KhbAgentManager.getInstance().enterConf(mContext, Long.parseLong(bean.getCid()), bean.getNormal_password());
            }
        });
        // The row's own click (its icon, outside the body) opens the room's details.
        mLiveListAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, Object item) {
                Intent intent = new Intent(mContext, LiveItemDetailsActivity.class);
                intent.putExtra("item", (LiveBean) item);
                startActivity(intent);
            }
        });
        listConf.setAdapter(mLiveListAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why both callbacks below null-check
        // refreshLayout before touching it.
        unbinder.unbind();
    }


    @Override
    public void onError(String error) {
        if (refreshLayout!= null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, error);
    }

    @Override
    public void onGetLiveListSuccess(LiveListBean success) {
        if (refreshLayout!= null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // The whole list is replaced with the response rather than merged, so rooms missing from
        // the new response disappear.
        liveBeans.clear();
        liveBeans.addAll(success.getList());
        mLiveListAdapter.notifyDataSetChanged();
    }
}
