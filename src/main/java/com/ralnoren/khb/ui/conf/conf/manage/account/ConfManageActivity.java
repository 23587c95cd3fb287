/*
 * Lists eleven items. Clicking any of them opens ConfManageDetailsActivity with an int extra
 * "flag" equal to the number in the item's id, from 0 to 10. The header's left button closes the
 * screen through AppManager.
 */
package com.ralnoren.khb.ui.conf.conf.manage.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.widget.Common.HeaderView;

public class ConfManageActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind, because the binding looks up the header and all eleven items in
        // this layout and throws if one is missing.
        setContentView(R.layout.activity_conf_manage);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerView.setHeader("会议室管理").setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * An id added to this list also needs a view in the layout, or binding throws when the screen
     * opens, and a case in the switch below.
     */
    @OnClick({R.id.niv_0, R.id.niv_1, R.id.niv_2, R.id.niv_3, R.id.niv_4, R.id.niv_5, R.id.niv_6, R.id.niv_7,
            R.id.niv_8, R.id.niv_9, R.id.niv_10})
    public void onViewClicked(View view) {
        // The intent is built before the switch and started after it, so each case only sets the
        // extra. For example, niv_7 sets flag 7.
        Intent intent = new Intent(mContext, ConfManageDetailsActivity.class);
        switch (view.getId()) {
            case R.id.niv_0:
                intent.putExtra("flag", 0);
                break;
            case R.id.niv_1:
                intent.putExtra("flag", 1);
                break;
            case R.id.niv_2:
                intent.putExtra("flag", 2);
                break;
            case R.id.niv_3:
                intent.putExtra("flag", 3);
                break;
            case R.id.niv_4:
                intent.putExtra("flag", 4);
                break;
            case R.id.niv_5:
                intent.putExtra("flag", 5);
                break;
            case R.id.niv_6:
                intent.putExtra("flag", 6);
                break;
            case R.id.niv_7:
                intent.putExtra("flag", 7);
                break;
            case R.id.niv_8:
                intent.putExtra("flag", 8);
                break;
            case R.id.niv_9:
                intent.putExtra("flag", 9);
                break;
            case R.id.niv_10:
                intent.putExtra("flag", 10);
                break;
        }
        // Every listed id has a case, so the started intent always carries flag. An id added to
        // @OnClick without a case would still start the screen, but with no flag extra.
        mContext.startActivity(intent);
    }
}
