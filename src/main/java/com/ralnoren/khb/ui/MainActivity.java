/*
 * Hosts the four-tab main screen and starts sign-in at launch. onCreate binds the views and builds
 * the bottom bar. Selecting a tab swaps a lazily created fragment into R.id.frame_main. onCreate
 * also creates three presenters and requests the server list. When that list arrives,
 * onGetServerListSuccess saves the servers, points KhbAgentManager at the stored server and logs
 * in if needed. Every onStart asks for the user info and the user's own conference info with the
 * saved token, and the success callbacks write the results to SpUtils, where other screens such as
 * the course details read fields like is_owner. onError receives failures from all three
 * presenters.
 */
package com.ralnoren.khb.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.bean.common.ServerBean;
import com.ralnoren.khb.bean.common.ServerListBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.CommonPresenter;
import com.ralnoren.khb.presenter.ConfPresenter;
import com.ralnoren.khb.presenter.UserInfoPresenter;
import com.ralnoren.khb.ui.conf.ConfFragment;
import com.ralnoren.khb.ui.contact.ContactFragment;
import com.ralnoren.khb.ui.find.FindFragment;
import com.ralnoren.khb.ui.setting.SettingFragment;
import com.ralnoren.khb.ui.setting.item.CollectUserInfoActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.common.GetServerListView;
import com.ralnoren.khb.view.conf.GetSelfConfInfoView;
import com.ralnoren.khb.view.userinfo.UserInfoView;

import java.util.HashMap;

public class MainActivity extends BaseActivity implements UserInfoView, GetServerListView, GetSelfConfInfoView {
    @BindView(R.id.bnv_main)
    BottomNavigationBar bnvMain;
    /**
     * Each fragment field starts null and is filled on first need, so switching back to a tab
     * reuses the instance held here.
     */
    private ConfFragment mConfFragment;
    private FindFragment mFindFragment;
    private ContactFragment mContactFragment;
    private SettingFragment mSettingFragment;
    private UserInfoPresenter mUserInfoPresenter;
    private CommonPresenter mGetServerListPresenter;
    private ConfPresenter mGetConfinfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView, so that bnvMain exists before initView uses it.
        ButterKnife.bind(this);
        initView();

        KhbAgentManager.getInstance().setOffLineListener(this);
        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
        mGetConfinfoPresenter = new ConfPresenter(this);
        mGetServerListPresenter = new CommonPresenter(this);
        // The server list is requested once per creation; the login waits for its callback in
        // onGetServerListSuccess.
        mGetServerListPresenter.getServerList();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, so the data is refreshed each time; for
        // example, after CollectUserInfoActivity closes, getUserInfoSuccess checks the company
        // name again.
        mUserInfoPresenter.getUserInfo(SpUtils.getToken(mContext));
        mGetConfinfoPresenter.getSelfConfInfo(SpUtils.getToken(mContext));
    }

    private void initView() {
        bnvMain.setMode(BottomNavigationBar.MODE_FIXED);
        bnvMain.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bnvMain.setActiveColor(R.color.mainColor);
        bnvMain.setInActiveColor(R.color.inMainColor);
        // The order of the items fixes the tab positions: 0 class, 1 contacts, 2 find, 3 mine.
        // These match the cases in onTabSelected.
        bnvMain.addItem(new BottomNavigationItem(R.mipmap.icon_class, "上课"))
                .addItem(new BottomNavigationItem(R.mipmap.icon_contact, "通讯录"))
                .addItem(new BottomNavigationItem(R.mipmap.icon_find, "发现"))
                .addItem(new BottomNavigationItem(R.mipmap.icon_mine, "我的"))
                .setFirstSelectedPosition(0)
                .initialise();
        // The listener is attached after initialise, so the first tab's content is placed by
        // setDefaultFragment rather than by this callback.
        bnvMain.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // A new transaction is started and committed on each selection, even when no
                // replace was queued.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                switch (position) {
                    case 0:
                        if (mConfFragment == null) {
                            mConfFragment = ConfFragment.getInstance();
                        }
                        // When the fragment is already attached, replace is skipped and the commit
                        // below does nothing.
                        if (!mConfFragment.isAdded()) {
                            ft.replace(R.id.frame_main, mConfFragment);
                        }
                        break;
                    case 1:
                        if (mContactFragment == null) {
                            mContactFragment = ContactFragment.getInstance();
                        }
                        if (!mContactFragment.isAdded()) {
                            ft.replace(R.id.frame_main, mContactFragment);
                        }
                        break;
                    case 2:
                        if (mFindFragment == null) {
                            mFindFragment = FindFragment.getInstance();
                        }
                        if (!mFindFragment.isAdded()) {
                            ft.replace(R.id.frame_main, mFindFragment);
                        }
                        break;
                    case 3:
                        if (mSettingFragment == null) {
                            mSettingFragment = SettingFragment.getInstance();
                        }
                        if (!mSettingFragment.isAdded()) {
                            ft.replace(R.id.frame_main, mSettingFragment);
                        }
                        break;
                }
                ft.commit();

            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        setDefaultFragment();
    }

    /**
     * 设置默认的 Fragment
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mConfFragment == null) {
            mConfFragment = ConfFragment.getInstance();
        }
        // The fragment is stored in mConfFragment, so a later tab-0 selection finds it added and
        // skips its replace.
        transaction.replace(R.id.frame_main, mConfFragment);
        transaction.commit();

    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. Only the positive button closes the app, by finishing every
        // activity through AppManager. No negative button is set, so dismissing the dialog keeps
        // the screen open.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示").setMessage("您确定要离开示例课堂吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppManager.getAppManager().finishAllActivity();
            }
        });
        builder.create().show();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean data) {
        // The keys are stored exactly as written, a mix of camelCase and snake_case. Any code that
        // reads them must use the same spelling.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", data.getUid());
        map.put("mobile", data.getMobile());
        map.put("nickname", data.getNickname());
        map.put("email", data.getEmail());
        map.put("face", data.getFace());
        map.put("selfConf", data.getSelf_conf());
        map.put("confName", data.getConf_name());
        map.put("normal_password", data.getNormal_password());
        map.put("audio_auto_link", data.getAudio_auto_link());
        map.put("auto_silence", data.getAuto_silence());
        map.put("auto_camera_on", data.getAuto_camera_on());
        map.put("show_conf_duration", data.getShow_conf_duration());
        map.put("beauty_camera", data.getBeauty_camera());
        map.put("company_name", data.getCompany_name());
        map.put("premium", data.getPremium());
        map.put("role", data.getRole());

        // 保存完整的个人信息
        SpUtils.saveUserInfo(mContext, map);
        // is_owner 为整数，单独保存
        SpUtils.saveUserInfo(mContext, "is_owner", data.getIs_owner());

        /**
         * 1、跳转收集公司信息
         * 2、判断是否是owner
         * 3、如果已经存在公司，就不弹出提醒
         */
        if (TextUtils.isEmpty(data.getCompany_name()) && data.getIs_owner() == 1) {
            // Only an owner (is_owner == 1) with an empty company name is sent to collect it.
            // Because onStart reloads the user info, coming back with the name still empty starts
            // this prompt again.
            ToastUtils.showShort(mContext, "公司信息需要获取");
            startActivity(new Intent(mContext, CollectUserInfoActivity.class));
        } else {
            LogUtils.i("已经存在个人信息 或者 不是owner，不需要重复收集");
        }

    }

    @Override
    public void onGetServerListSuccess(ServerListBean data) {
        // Each server entry is written in turn. The server used below is the one SpUtils returns
        // afterwards, not an item taken straight from the list.
        for (ServerBean item : data.getList()) {
            LogUtils.e(item.getServerUrl() + "---" + item.getPort());
            SpUtils.saverConfServerPort(mContext, item.getServerUrl(), item.getPort());
        }
        // 服务器地址 + 端口号
        ServerBean serverBean = SpUtils.getConfServerPort(mContext);
        // 设置好了服务器地址之后进行登录
        KhbAgentManager.getInstance().setServer(serverBean.getServerUrl(), Integer.parseInt(serverBean.getPort()));
        // setServer runs on every list response, but login runs only when the agent is not already
        // logged in. A recreated activity therefore does not log in twice.
        if (!KhbAgentManager.getInstance().isLoginServer()) {
            KhbAgentManager.getInstance().login();
        }

    }

    @Override
    public void onGetSelfConfInfoSuccess(ConfBean data) {
        // This writes under the same normal_password key that getUserInfoSuccess fills. Both
        // requests start in onStart, so whichever response arrives last sets the stored value.
        SpUtils.saveUserInfo(mContext, "normal_password", data.getNormal_password());
    }

    @Override
    public void onError(String error) {
        // All three presenters share this callback, so the toast does not say which request
        // failed.
        ToastUtils.showErrorStatus(mContext, error);
    }
}
