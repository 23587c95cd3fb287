/*
 * Picks a title by the intent's flag index, then fills the header, the picture and two text lines
 * from it. The picture is hidden for indices that have none.
 */
package com.ralnoren.khb.ui.conf.conf.manage.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * Details of an account-based terminal, opened from AddITActivity with the device index (0–9 of
 * its titles) under the int extra "flag". Devices 0–6 also have a picture.
 */
public class ITDetailsActivity extends BaseActivity {
    /**
     * Indexed directly by flag, so flag must lie in 0–9; any other value makes mTitles[flag]
     * throw.
     */
    private String[] mTitles = {"环景网真视频终端", "双屏双显视频终端", "Khb plus智能电视终端", "三屏便携智能终端", "Khb Pro 智能电视终端",
            "Maxhub智能会议平板终端", "鸿合智能会议平板", "添加H323/SIP设备", "添加智能平板设备", "添加智能终端设备"};
    /**
     * Only seven entries, matched to titles 0–6 by position.
     */
    private int[] images = {R.drawable.icon_conf_manager_details_header_4, R.drawable.icon_conf_manager_details_header_5,
            R.drawable.icon_conf_manager_details_header_6, R.drawable.icon_conf_manager_details_header_7,
            R.drawable.icon_conf_manager_details_header_8, R.drawable.icon_conf_manager_details_header_9,
            R.drawable.icon_conf_manager_details_header_10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_it_details);
        // A missing extra gives 0, the first terminal.
        int flag = getIntent().getIntExtra("flag", 0);
        String title = mTitles[flag];

        HeaderView headerView = (HeaderView) findViewById(R.id.header_view);
        // The back button finishes through AppManager rather than by calling finish() directly.
        headerView.setHeader(title).setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });

        ImageView ivHeader = (ImageView) findViewById(R.id.iv_header);
        // For example, flag 3 shows images[3], while flag 8 is not below 7, so the picture is
        // hidden. Negative values have already failed at the title lookup.
        if (flag < images.length) {
            ivHeader.setImageResource(images[flag]);
        } else {
            ivHeader.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_subTitle)).setText("在" + title + "上登录管理员为它分配的账号和密码，即可将该终端加入您的企业，用它发起或参加课程。");
    }
}
