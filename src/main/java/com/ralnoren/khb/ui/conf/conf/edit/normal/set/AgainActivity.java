/*
 * Lets the user pick one of five repeat choices and hands the choice back to the caller. onCreate
 * binds the views, sets up the header and then calls initData, which marks the option passed in.
 * Clicks on the five rows and the incoming option both go through setFlag, which keeps
 * currentOption and the visible check marks in step. The right header button returns currentOption
 * under the "option" extra with result code 0; the left one closes via AppManager without setting
 * a result.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.widget.Common.HeaderView;

public class AgainActivity extends BaseActivity {
    /**
     * Result code sent back together with the chosen option; the receiving side has to match the
     * value 0.
     */
    private static final int RESULT_FINISH = 0;
    String[] times = {"无", "每天", "每周", "每两周", "每月"};

    @BindView(R.id.ll_time_1)
    LinearLayout llTime1;
    @BindView(R.id.ll_time_2)
    LinearLayout llTime2;
    @BindView(R.id.ll_time_3)
    LinearLayout llTime3;
    @BindView(R.id.ll_time_4)
    LinearLayout llTime4;
    @BindView(R.id.ll_time_5)
    LinearLayout llTime5;

    @BindView(R.id.flag_1)
    ImageView flag1;
    @BindView(R.id.flag_2)
    ImageView flag2;
    @BindView(R.id.flag_3)
    ImageView flag3;
    @BindView(R.id.flag_4)
    ImageView flag4;
    @BindView(R.id.flag_5)
    ImageView flag5;

    @BindView(R.id.header_view)
    HeaderView headerView;
    /**
     * Zero-based index of the chosen row, 0 to 4; it starts at 0 and changes only in setFlag.
     */
    private int currentOption;
    @BindView(R.id.activity_set_conf_fragment_again)
    LinearLayout activitySetConfFragmentAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_conf_fragment_again);
        // Views must be bound before initHeaderView and initData touch headerView and the flag
        // images.
        ButterKnife.bind(this);
        initHeaderView();
        initData();
    }

    private void initHeaderView() {
        headerView.setHeader("重复")
                .setLeftText("取消")
                .setRightText("完成")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        Intent intent = new Intent();
                        // Sends the zero-based index, the same form initData accepts, so reopening
                        // with this value marks the same row again.
                        intent.putExtra("option", currentOption);
                        setResult(RESULT_FINISH, intent);
                        finish();
                    }
                });
    }

    private void initData() {
        // The caller passes a zero-based option while setFlag takes 1 to 5. For example, option 2
        // becomes setFlag(3), which shows flag3 and sets currentOption back to 2. A missing extra
        // defaults to 0, the first row.
        setFlag(getIntent().getIntExtra("option", 0) + 1);
    }

    @OnClick({R.id.ll_time_1, R.id.ll_time_2, R.id.ll_time_3, R.id.ll_time_4, R.id.ll_time_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_1:
                setFlag(1);
                break;
            case R.id.ll_time_2:
                setFlag(2);
                break;
            case R.id.ll_time_3:
                setFlag(3);
                break;
            case R.id.ll_time_4:
                setFlag(4);
                break;
            case R.id.ll_time_5:
                setFlag(5);
                break;
            default:
                break;
        }
    }

    /**
     * Shows only the check mark of position i and sets currentOption to i - 1. A value outside 1
     * to 5 matches no case and leaves currentOption and every mark unchanged. An out-of-range
     * incoming option therefore keeps currentOption at 0, with whatever visibility the layout
     * gives.
     */
    private void setFlag(int i) {
        switch (i) {
            case 1:
                currentOption = 0;
                flag1.setVisibility(View.VISIBLE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.GONE);
                flag4.setVisibility(View.GONE);
                flag5.setVisibility(View.GONE);
                break;
            case 2:
                currentOption = 1;
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.VISIBLE);
                flag3.setVisibility(View.GONE);
                flag4.setVisibility(View.GONE);
                flag5.setVisibility(View.GONE);
                break;
            case 3:
                currentOption = 2;
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.VISIBLE);
                flag4.setVisibility(View.GONE);
                flag5.setVisibility(View.GONE);
                break;
            case 4:
                currentOption = 3;
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.GONE);
                flag4.setVisibility(View.VISIBLE);
                flag5.setVisibility(View.GONE);
                break;
            case 5:
                currentOption = 4;
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.GONE);
                flag4.setVisibility(View.GONE);
                flag5.setVisibility(View.VISIBLE);
                break;
        }
    }

}
