/*
 * Lists the user's conferences in a pull-to-refresh RecyclerView backed by ConfPresenter, which
 * reports back through the GetConfListView callbacks. The list is requested on every onResume and
 * on each swipe, and each success replaces the rows. Tapping a row opens ConfListDetailsActivity
 * with that ConfBean. Owners also get a header with four shortcuts. A server-connection tip is set
 * from KhbAgentManager's login state in onStart, then shown or hidden by EventBus events while the
 * view exists.
 */
package com.ralnoren.khb.ui.conf.conf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.CommonAdapter;
import com.ralnoren.khb.adapter.confList.ConfListAdapter;
import com.ralnoren.khb.base.BaseEventBusBean;
import com.ralnoren.khb.base.BaseFragment;
import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.bean.common.PictureList;
import com.ralnoren.khb.presenter.ConfPresenter;
import com.ralnoren.khb.ui.conf.conf.edit.normal.EditNormalConfActivity;
import com.ralnoren.khb.ui.conf.live.edit.NewLiveActivity;
import com.ralnoren.khb.ui.login.JoinConfActivity;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.conf.GetConfListView;
import com.ralnoren.khb.widget.Common.ImageTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfListFragment extends BaseFragment implements GetConfListView {

    @BindView(R.id.list_conf)
    RecyclerView listConf;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_connect_server)
    TextView tvConnectServer;
    Unbinder unbinder;

    private ConfPresenter mGetConfListPresenter;
    /**
     * The same list object is handed to ConfListAdapter, and onGetConfListSuccess refills it in
     * place instead of replacing it.
     */
    private List<ConfBean> confBeanList = new ArrayList<>();
    ArrayList<PictureList.PictureBean> pictureBeanList = new ArrayList<>();
    private ConfListAdapter confListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conf_conf, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView, and EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this);
        // The refresh listener and onResume both call the presenter, so it has to exist before
        // either of them runs.
        mGetConfListPresenter = new ConfPresenter(this);

        initView();

        return view;
    }


    private void initView() {
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Issues the same request, with the same fixed arguments, as onResume. The spinner
                // is stopped in onGetConfListSuccess or onError.
                mGetConfListPresenter.getConfList(SpUtils.getToken(mContext), "list", 0, 1024, 1);
            }
        });

        confListAdapter = new ConfListAdapter(mContext, confBeanList);

        //拥有者显示头部入口(没有保存角色时不显示)
        if ("拥有者".equals(SpUtils.getUserInfo(mContext).getRole())){
            // The role is read only when the view is created, so a later role change affects the
            // header only once the view is rebuilt.
            confListAdapter.addHeaderView(getConfListHeader());
        }

        confListAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, Object item) {
                Intent intent = new Intent(mContext, ConfListDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ConfBean", confBeanList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        listConf.setLayoutManager(new LinearLayoutManager(getActivity()));
        listConf.setAdapter(confListAdapter);
    }

    /**
     * 会议列表头部()
     */
    private View getConfListHeader() {
        // Inflated with no parent, so the layout parameters on the XML root are not applied at
        // this point.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_header, null);
        // The holder's constructor fills its four fields through
        // ConfListFragment$ViewHolder_ViewBinding. The holder itself is not kept once this method
        // returns.
        ViewHolder holder = new ViewHolder(view);
        //加入
        holder.itvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JoinConfActivity.class);
                intent.putExtra("flag", "confList");
                mContext.startActivity(intent);
            }
        });
        //新建课程
        holder.itvNewClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditNormalConfActivity.class);
                intent.putExtra("flag", "create");
                mContext.startActivity(intent);
            }
        });
        //直播会议
        holder.itvNewLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewLiveActivity.class);
                intent.putExtra("flag", "create");
                mContext.startActivity( intent );

            }
        });

        //一键启动,测试入会
        holder.itvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters a fixed conference number with a fixed password, the same call that
                // SupportCenterActivity makes.
                KhbAgentManager.getInstance().enterConf(mContext, 97135354231L, "1234");
            }
        });


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the tip from the current login state each time the fragment starts. Later changes
        // arrive through onConnectServerChange.
        if (!KhbAgentManager.getInstance().isLoginServer()) {
            tvConnectServer.setVisibility(View.VISIBLE);
        } else {
            tvConnectServer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after the user returns from the
        // create, join or details screens started here.
        mGetConfListPresenter.getConfList(SpUtils.getToken(mContext), "list", 0, 1024, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 控制重连SDK Tip的显示
     *
     * @param visibility
     */
    public void setTvConnectServerVisible(int visibility) {
        if (tvConnectServer != null) {
            tvConnectServer.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the callbacks below check refreshLayout
        // and tvConnectServer for null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetConfListSuccess(List<ConfBean> confBeenList) {
        // The presenter may answer after the view is gone, so the spinner is touched only while
        // refreshLayout is still bound.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }

        confBeanList.clear();
        confBeanList.addAll(confBeenList);
        confListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onError(String error) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        // On an error the previous rows stay in place; only the spinner is stopped and a toast is
        // shown.
        ToastUtils.showErrorStatus(mContext, error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectServerChange(BaseEventBusBean eventBean) {
        LogUtils.e("Eventbus收到信息 BaseEventBusBean：" + eventBean.getCode() + "--" + eventBean.getMsg());
        // Code 0 shows the reconnect tip and code 1 hides it; any other code leaves it unchanged.
        // MAIN thread mode delivers the event on the UI thread, so views can be changed here.
        switch (eventBean.getCode()) {
            case 0:
                setTvConnectServerVisible(View.VISIBLE);
                break;
            case 1:
                setTvConnectServerVisible(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A plain holder for the header view, not a RecyclerView holder. ButterKnife binds its fields
     * in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.itv_start)
        ImageTextView itvStart;
        @BindView(R.id.itv_join)
        ImageTextView itvJoin;
        @BindView(R.id.itv_new_class)
        ImageTextView itvNewClass;
        @BindView(R.id.itv_new_live)
        ImageTextView itvNewLive;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
