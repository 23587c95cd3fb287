/*
 * Collects a class number, password and name, checks that the number and the name are filled in,
 * and then asks the presenter for the server list. The class is entered only when
 * onGetServerListSuccess fires: it stores the servers, points the agent at the saved one, and
 * enters with the current input. Presenter errors appear as a toast through onError.
 */
package com.ralnoren.khb.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.ServerBean;
import com.ralnoren.khb.bean.common.ServerListBean;
import com.ralnoren.khb.presenter.CommonPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.common.GetServerListView;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * 加入课堂：输入课堂号、密码和名字。先取服务器列表并设置会议服务器（与 WebActivity 相同），
 * 再按名字入会；没有登录令牌时以游客身份进入。从课程列表进入时（flag 为 "confList"）名字默认填用户昵称。
 */
public class JoinConfActivity extends BaseActivity implements GetServerListView {

    private EditText etConfId;
    private EditText etPassword;
    private EditText etName;
    private CommonPresenter mGetServerListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_conf);
        etConfId = (EditText) findViewById(R.id.et_conf_id);
        etPassword = (EditText) findViewById(R.id.et_password);
        etName = (EditText) findViewById(R.id.et_name);
        // The name is prefilled only for the "confList" flag; any other entry leaves the field
        // blank.
        if ("confList".equals(getIntent().getStringExtra("flag"))) {
            etName.setText(SpUtils.getUserInfo(mContext).getNickname());
        }
        ((HeaderView) findViewById(R.id.header_view)).setHeader("加入课堂").setLeftText("返回")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(getConfId())) {
                    ToastUtils.showShort(mContext, "课堂号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, "名字不能为空");
                    return;
                }
                // Nothing is joined here; the join goes on in onGetServerListSuccess once the
                // presenter reports back.
                mGetServerListPresenter.getServerList();
            }
        });
        // Created at the end of onCreate, but before any tap can reach the listener that uses it.
        mGetServerListPresenter = new CommonPresenter(this);
    }

    // 课堂号可能带着分隔空格（如 9713 5354 231）
    private String getConfId() {
        // Only plain spaces are removed, so "9713 5354 231" becomes "97135354231"; the result
        // later goes through Long.parseLong, which throws on any other character.
        return etConfId.getText().toString().replace(" ", "");
    }

    @Override
    public void onGetServerListSuccess(ServerListBean serverListBean) {
        for (ServerBean bean : serverListBean.getList()) {
            // Each returned server is written in turn; which one getConfServerPort returns
            // afterwards is decided inside SpUtils.
            SpUtils.saverConfServerPort(mContext, bean.getServerUrl(), bean.getPort());
        }
        ServerBean serverBean = SpUtils.getConfServerPort(mContext);
        // The port is stored as a string and must be a decimal integer here, or Integer.parseInt
        // throws.
        KhbAgentManager.getInstance().setServer(serverBean.getServerUrl(), Integer.parseInt(serverBean.getPort()));
        // The name, number and password are read again now, so edits made while the list was
        // loading are used; an empty password is passed as it is.
        KhbAgentManager.getInstance().enterConf(mContext, etName.getText().toString().trim(),
                Long.parseLong(getConfId()), etPassword.getText().toString().trim());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
