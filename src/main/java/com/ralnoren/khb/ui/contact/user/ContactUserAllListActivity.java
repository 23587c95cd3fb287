/*
 * Lists the signed-in user's external contacts in a RecyclerView backed by
 * ContactUserRecycleAdapter. ContactPresenter reloads the list on every onResume and delivers it
 * through onGetContactListSuccess, which refills the shared userBeanList in place. The header row
 * leads to search or local contacts. A contact row opens ConfUserDetailsActivity with flag "self",
 * which offers a delete action. A failed load only shows a toast and leaves the current rows as
 * they are.
 */
package com.ralnoren.khb.ui.contact.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.adapter.search.ContactUserRecycleAdapter;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.ui.contact.common.LocalContactListActivity;
import com.ralnoren.khb.ui.contact.common.SearchBarActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.contact.GetContactListView;
import com.ralnoren.khb.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class ContactUserAllListActivity extends BaseActivity implements GetContactListView {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    /**
     * The adapter holds this same instance, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private List<UserBean> userBeanList = new ArrayList<>();
    private ContactUserRecycleAdapter mContactUserRecycleAdapter;
    private ContactPresenter mGetContactListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_user_all_list);
        ButterKnife.bind(this);
        mGetContactListPresenter = new ContactPresenter(this);

        initView();
    }

    private void initView() {

        headerView.setHeader("外部联系人").setLeftText("返回")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    // Nothing happens here, because no right text is set and the header shows no
                    // action on that side.
                    @Override
                    public void onRightClick() {
                    }
                });


        recycleList.setLayoutManager(new LinearLayoutManager(mContext));
        mContactUserRecycleAdapter = new ContactUserRecycleAdapter(mContext, userBeanList);
        mContactUserRecycleAdapter.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onClick(int position, Object data) {

                // Position 0 is the header, whose payload is an Integer code. 1 opens search, 2
                // opens local contacts. Any other position carries a UserBean.
                if (position == 0) {
                    switch ((int) data) {
                        case 1:
                            //查找联系人
                            Intent intent = new Intent(mContext, SearchBarActivity.class);
                            intent.putExtra("flag", "AllUser");
                            startActivity(intent);
                            break;
                        case 2:
                            //获取本地联系人
                            Intent intent1 = new Intent(mContext, LocalContactListActivity.class);
                            intent1.putExtra("flag", "self");
                            startActivity(intent1);
                            break;
                    }
                    // Returning here keeps the header's Integer payload away from the UserBean
                    // cast below. A header code other than 1 or 2 does nothing.
                    return;
                }

                UserBean userBean = (UserBean) data;
                //点击每个item事件
                Intent intent = new Intent(mContext, ConfUserDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBean", userBean);
                intent.putExtras(bundle);
                // "self" is the flag that makes the details screen's sheet include "删除联系人"
                // alongside the two add actions.
                intent.putExtra("flag", "self");
                startActivity(intent);
            }
        });
        // The adapter is attached only after its click listener is in place, so the first rows
        // drawn already respond to taps.
        recycleList.setAdapter(mContactUserRecycleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means that after a delete, where the details screen finishes
        // itself, the removed contact is gone when this list reappears.
        mGetContactListPresenter.getContactList(SpUtils.getToken(mContext), 0, 1024);
    }

    @Override
    public void onGetContactListSuccess(List<UserBean> userBeans) {
        userBeanList.clear();
        userBeanList.addAll(userBeans);
        mContactUserRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        // The list is not cleared on failure, so whatever loaded last stays visible under the
        // toast.
        ToastUtils.showErrorStatus(mContext, message);
    }
}
