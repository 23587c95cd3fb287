/*
 * Lets the user create a new live room or edit an existing one: the intent's "flag" extra picks
 * create or edit setup, and the header's right button gathers title, start time, duration,
 * passwords, repeat option, banner, detail text and toggles into a parameter map for a
 * LivePresenter. The start time is kept as a formatted string in mCurrentLiveStartTime and the
 * duration as mLiveHour and mLiveMinute, both set by the pickers. Repeat, banner and detail values
 * come back from child activities through onActivityResult. In edit mode the existing room is
 * fetched first, and refreshView copies it into the widgets and fields so a later submit starts
 * from the server's values. The presenters answer through the three view callbacks, which toast
 * and close the screen on success.
 */
package com.ralnoren.khb.ui.conf.live.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.BaseBean;
import com.ralnoren.khb.bean.live.LiveDetailsBean;
import com.ralnoren.khb.presenter.LivePresenter;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.AgainActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.ChangeDetailsActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner.ConfBannerActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.CommonUtils;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.live.CreateLiveView;
import com.ralnoren.khb.view.live.EditLiveView;
import com.ralnoren.khb.view.live.GetLiveDetailsView;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Dialog.MProgressDialog;
import com.ralnoren.khb.widget.Item.ChooseNormalItemView;
import com.ralnoren.khb.widget.Item.NormalItemView;
import com.ralnoren.khb.widget.TimeOrOptionSelector.OptionsPickerView;
import com.ralnoren.khb.widget.TimeOrOptionSelector.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view for create, edit and details requests at once, so the callbacks below are
 * shared by whichever presenter fired.
 */
public class NewLiveActivity extends BaseActivity implements CreateLiveView, EditLiveView, GetLiveDetailsView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_conf_time)
    TextView tvConfTime;
    @BindView(R.id.ll_time_long)
    RelativeLayout llTimeLong;
    @BindView(R.id.tv_item_again)
    TextView tvItemAgain;
    @BindView(R.id.cniv_host_video)
    ChooseNormalItemView cnivHostVideo;
    @BindView(R.id.cniv_member_video)
    ChooseNormalItemView cnivMemberVideo;
    @BindView(R.id.cniv_before_host)
    ChooseNormalItemView cnivBeforeHost;
    @BindView(R.id.cniv_user_only)
    ChooseNormalItemView cnivUserOnly;
    @BindView(R.id.cniv_public_live)
    ChooseNormalItemView cnivPublicLive;
    @BindView(R.id.cniv_live_conf)
    ChooseNormalItemView cnivLiveConf;
    @BindView(R.id.et_main_password)
    EditText etMainPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rl_item_again)
    RelativeLayout rlItemAgain;
    @BindView(R.id.ni_live_details)
    NormalItemView niLiveDetails;
    @BindView(R.id.ni_item_banner)
    NormalItemView niItemBanner;


    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; each
     * child screen has its own code.
     */
    private static final int REQUEST_AGAIN = 1;
    private static final int REQUEST_BANNER = 2;
    private static final int REQUEST_MSG = 3;
    /**
     * Three presenters, each bound to this activity, one per request kind; create mode only uses
     * the first and edit mode the other two.
     */
    private LivePresenter mCreateLivePresenter;
    private LivePresenter mUpdateLivePresenter;
    private LivePresenter mGetLiveDetailsPresenter;
    private MProgressDialog mProgressDialog;
    /**
     * Room id from the "liveId" extra, only set in edit mode and sent with both the details and
     * the edit request.
     */
    private String mLiveId;
    /**
     * Duration defaults to 1 hour 30 minutes until the picker or loaded details change it; both
     * parts are added to the start time to build stop_time.
     */
    private int mLiveHour = 1;
    private int mLiveMinute = 30;
    /**
     * Index into mTimes, sent as the "repeat" parameter and passed to and from AgainActivity.
     */
    private int mTimesOption = 0;
    /**
     * Repeat labels in option order: never, daily, weekly, every two weeks, monthly; index 0 is
     * the default.
     */
    private String[] mTimes = {"从不", "每天", "每周", "每两周", "每月"};
    /**
     * Banner size, background, text color and text, sent with every request; they hold these
     * defaults until ConfBannerActivity returns or loaded details carry non-null values.
     */
    private String mTitleSize = "32";
    private String mTitleBg = "#ffffffff";
    private String mTitleColor = "#ff2d8cff";
    private String mTitleContent = "示例课堂";
    private OptionsPickerView pvTimeLongOptions;
    /**
     * Start time in TextUtils.getStringTime form, so normalParseTime can turn it back into a
     * Calendar when submitting or showing it.
     */
    private String mCurrentLiveStartTime;
    /**
     * Detail text starts empty so the "detail" parameter is never built from an unset field before
     * ChangeDetailsActivity or loaded details fill it.
     */
    private String mDetailMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_live);
        ButterKnife.bind(this);
        mCreateLivePresenter = new LivePresenter(this);
        mUpdateLivePresenter = new LivePresenter(this);
        mGetLiveDetailsPresenter = new LivePresenter(this);
        // Only "create" and "edit" run any setup; any other flag leaves the header without buttons
        // and the time label empty.
        switch (getIntent().getStringExtra("flag")) {
            case "create":
                initCreateView();
                break;
            case "edit":
                initEditView();
                break;
            default:
                break;

        }
    }

    /**
     * Sets up edit mode: the right button sends an edit request, and the current details are
     * requested so refreshView can overwrite the defaults shown meanwhile.
     */
    private void initEditView() {
        mLiveId = getIntent().getStringExtra("liveId");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        headerView.setLeftText("返回").setHeader("编辑直播").setRightText("修改").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {
                // Builds the same parameter map as create mode; only the presenter call at the end
                // differs.
                String confTitle = etInputContent.getText().toString().trim();
                // The stored start string is parsed, formatted again for start_time, then shifted
                // by the duration for stop_time; e.g. start 10:00 with 1 h 30 min gives a stop of
                // 11:30.
                Calendar liveStartTime = TextUtils.normalParseTime(mCurrentLiveStartTime);
                String liveStartTimeStr = TextUtils.getStringTime(liveStartTime);
                liveStartTime.add(Calendar.HOUR_OF_DAY, mLiveHour);
                liveStartTime.add(Calendar.MINUTE, mLiveMinute);
                String liveStopTimeStr = TextUtils.getStringTime(liveStartTime);
                String mainPwd = etMainPassword.getText().toString().trim();
                String pwd = etPassword.getText().toString().trim();
                // 填充其他参数
                Map<String, String> params = new HashMap<>();
                // A blank title falls back to the user's nickname followed by the room suffix, the
                // same text shown as the input hint.
                params.put("name", TextUtils.isEmpty(confTitle) ? SpUtils.getUserInfo(mContext).getNickname() + "的直播室" : confTitle);
                params.put("start_time", liveStartTimeStr);
                params.put("stop_time", liveStopTimeStr);
                // A blank main password is replaced by the fixed default that is also shown as the
                // field hint; the guest password is sent as typed, even if empty.
                params.put("main_password", TextUtils.isEmpty(mainPwd) ? "abcd" : mainPwd);
                params.put("normal_password", pwd);
                // Toggles are sent as "1" or "0", and the member limit is always the fixed value
                // "10".
                params.put("repeat", mTimesOption + "");

                params.put("detail", mDetailMsg);
                params.put("banner_content", mTitleContent);
                params.put("banner_color", mTitleColor);
                params.put("banner_size", mTitleSize);
                params.put("banner_background", mTitleBg);

                params.put("host_video", cnivHostVideo.getmTbtn().isChecked() ? "1" : "0");
                params.put("member_video", cnivMemberVideo.getmTbtn().isChecked() ? "1" : "0");
                params.put("before_host", cnivBeforeHost.getmTbtn().isChecked() ? "1" : "0");
                params.put("user_only", cnivUserOnly.getmTbtn().isChecked() ? "1" : "0");
                params.put("open_live", cnivPublicLive.getmTbtn().isChecked() ? "1" : "0");
                params.put("max_member", "10");
                // The id from the intent picks which room is changed; the answer arrives in
                // onEditLiveSuccess or onError.
                mUpdateLivePresenter.editLive(SpUtils.getToken(mContext), mLiveId, params);
            }
        });
        // 显示直播时间
        Calendar liveStartTime = Calendar.getInstance();
        // Shows the current time until the details response replaces it in refreshView.
        mCurrentLiveStartTime = TextUtils.getStringTime(liveStartTime);
        tvTime.setText(TextUtils.getLongTime(liveStartTime));
        etInputContent.setHint(SpUtils.getUserInfo(mContext).getNickname() + "的直播室");
        etMainPassword.setHint("abcd");
        // The dialog is built and shown right after the request and dismissed in either
        // onGetLiveDetailsSuccess or onError.
        mGetLiveDetailsPresenter.getLiveDetails(SpUtils.getToken(mContext), mLiveId);
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
    }

    /**
     * Copies a fetched room into the screen so that an unchanged resubmit sends back the loaded
     * values.
     */
    private void refreshView(LiveDetailsBean liveDetailsBean) {
        // 设置直播名称
        etInputContent.setText(liveDetailsBean.getName());
        // 显示直播时间
        mCurrentLiveStartTime = liveDetailsBean.getStart_time();
        tvTime.setText(TextUtils.getLongTime(TextUtils.normalParseTime(mCurrentLiveStartTime)));
        // 显示直播时长
        double liveTime = TextUtils.compareTimeResultHours(liveDetailsBean.getStart_time(), liveDetailsBean.getStop_time());
        tvConfTime.setText(liveTime + "小时");
        mLiveHour = (int) liveTime;
        // The fractional part times 60, truncated; 2.25 hours gives 0.25 * 60 = 15 minutes.
        mLiveMinute = (int) ((liveTime % 1) * 60);
        // 直播周期次数
        tvItemAgain.setText(mTimes[liveDetailsBean.getRepeat()]);
        // 填写主持暗语
        etMainPassword.setText(liveDetailsBean.getMain_password());
        // 填写嘉宾暗语
        etPassword.setText(liveDetailsBean.getNormal_password());
        // 填写直播详情
        mDetailMsg = liveDetailsBean.getDetail();
        // 设置主持人开启视频
        if ("1".equals(liveDetailsBean.getHost_video())) {
            cnivHostVideo.getmTbtn().setChecked(true);
        } else {
            cnivHostVideo.getmTbtn().setChecked(false);
        }

        // 设置允许嘉宾开启视频
        if ("1".equals(liveDetailsBean.getMember_video())) {
            cnivMemberVideo.getmTbtn().setChecked(true);
        } else {
            cnivMemberVideo.getmTbtn().setChecked(false);
        }
        // 设置主持人未开始前直播间可用
        if ("1".equals(liveDetailsBean.getBefore_host())) {
            cnivBeforeHost.getmTbtn().setChecked(true);
        } else {
            cnivBeforeHost.getmTbtn().setChecked(false);
        }
        // 仅用户直播
        if ("1".equals(liveDetailsBean.getUser_only())) {
            cnivUserOnly.getmTbtn().setChecked(true);
        } else {
            cnivUserOnly.getmTbtn().setChecked(false);
        }
        // 公开直播
        if ("1".equals(liveDetailsBean.getOpen_live())) {
            cnivPublicLive.getmTbtn().setChecked(true);
        } else {
            cnivPublicLive.getmTbtn().setChecked(false);
        }
        // The repeat value also indexes mTimes above, so it has to be one of the five positions 0
        // to 4.
        mTimesOption = liveDetailsBean.getRepeat();
        // Banner fields missing from the response keep their current values instead of being
        // cleared.
        if (liveDetailsBean.getBanner_size() != null) {
            mTitleSize = liveDetailsBean.getBanner_size();
        }
        if (liveDetailsBean.getBanner_background() != null) {
            mTitleBg = liveDetailsBean.getBanner_background();
        }
        if (liveDetailsBean.getBanner_color() != null) {
            mTitleColor = liveDetailsBean.getBanner_color();
        }
        if (liveDetailsBean.getBanner_content() != null) {
            mTitleContent = liveDetailsBean.getBanner_content();
        }
    }

    /**
     * Sets up create mode with the same header layout as edit mode but a create request, starting
     * from the current time and default duration.
     */
    private void initCreateView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        headerView.setLeftText("返回").setHeader("新建直播").setRightText("完成").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {
                // Same parameter building as the edit button, including the fallbacks for title
                // and main password.
                String confTitle = etInputContent.getText().toString().trim();
                Calendar liveStartTime = TextUtils.normalParseTime(mCurrentLiveStartTime);
                String liveStartTimeStr = TextUtils.getStringTime(liveStartTime);
                liveStartTime.add(Calendar.HOUR_OF_DAY, mLiveHour);
                liveStartTime.add(Calendar.MINUTE, mLiveMinute);
                String liveStopTimeStr = TextUtils.getStringTime(liveStartTime);
                String mainPwd = etMainPassword.getText().toString().trim();
                String pwd = etPassword.getText().toString().trim();
                // 填充其他参数
                Map<String, String> params = new HashMap<>();
                params.put("name", TextUtils.isEmpty(confTitle) ? SpUtils.getUserInfo(mContext).getNickname() + "的直播室" : confTitle);
                params.put("start_time", liveStartTimeStr);
                params.put("stop_time", liveStopTimeStr);
                params.put("main_password", TextUtils.isEmpty(mainPwd) ? "abcd" : mainPwd);
                params.put("normal_password", pwd);
                params.put("repeat", mTimesOption + "");

                params.put("detail", mDetailMsg);
                params.put("banner_content", mTitleContent);
                params.put("banner_color", mTitleColor);
                params.put("banner_size", mTitleSize);
                params.put("banner_background", mTitleBg);

                params.put("host_video", cnivHostVideo.getmTbtn().isChecked() ? "1" : "0");
                params.put("member_video", cnivMemberVideo.getmTbtn().isChecked() ? "1" : "0");
                params.put("before_host", cnivBeforeHost.getmTbtn().isChecked() ? "1" : "0");
                params.put("user_only", cnivUserOnly.getmTbtn().isChecked() ? "1" : "0");
                params.put("open_live", cnivPublicLive.getmTbtn().isChecked() ? "1" : "0");
                params.put("max_member", "10");
                // The token alone identifies the creator here; no room id is sent.
                mCreateLivePresenter.createLive(SpUtils.getToken(mContext), params);

            }
        });
        // 显示直播时间
        Calendar liveStartTime = Calendar.getInstance();
        mCurrentLiveStartTime = TextUtils.getStringTime(liveStartTime);
        tvTime.setText(TextUtils.getLongTime(liveStartTime));
        etInputContent.setHint(SpUtils.getUserInfo(mContext).getNickname() + "的直播室");
        etMainPassword.setHint("abcd");
    }


    /**
     * One handler for the five clickable rows; the switch sends each to a picker or a child
     * screen.
     */
    @OnClick({R.id.rl_start_time, R.id.ll_time_long, R.id.rl_item_again, R.id.ni_item_banner, R.id.ni_live_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                timeSelector();
                break;
            case R.id.ll_time_long:
                popupTimeLong();
                break;
            case R.id.rl_item_again:
                // The current repeat option is passed so AgainActivity can start on it; the choice
                // comes back under REQUEST_AGAIN.
                Intent intent = new Intent(this, AgainActivity.class);
                intent.putExtra("option", mTimesOption);
                startActivityForResult(intent, REQUEST_AGAIN);
                break;
            case R.id.ni_item_banner:
                // All four banner values go out under the same keys that onActivityResult reads
                // back.
                Intent intentBanner = new Intent(this, ConfBannerActivity.class);
                intentBanner.putExtra("mTitleSize", mTitleSize);
                intentBanner.putExtra("mTitleBg", mTitleBg);
                intentBanner.putExtra("mTitleColor", mTitleColor);
                intentBanner.putExtra("mTitleContent", mTitleContent);
                startActivityForResult(intentBanner, REQUEST_BANNER);
                break;
            case R.id.ni_live_details:
                // The "live" flag and current text go to the details editor; the edited text
                // returns as the "msg" extra.
                Intent intentDetails = new Intent(mContext, ChangeDetailsActivity.class);
                intentDetails.putExtra("flag", "live");
                intentDetails.putExtra("msg", mDetailMsg);
                startActivityForResult(intentDetails, REQUEST_MSG);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the presence of result data is checked, not resultCode, so any returned intent
        // updates the matching fields.
        if (data != null)
            switch (requestCode) {
                case REQUEST_AGAIN:
                    // Missing option falls back to 0, the first label, and the row text is
                    // refreshed from mTimes.
                    mTimesOption = data.getIntExtra("option", 0);
                    tvItemAgain.setText(mTimes[mTimesOption]);
                    break;
                case REQUEST_BANNER:
                    // All four banner values are replaced together from the returned intent.
                    mTitleSize = data.getStringExtra("mTitleSize");
                    mTitleBg = data.getStringExtra("mTitleBg");
                    mTitleColor = data.getStringExtra("mTitleColor");
                    mTitleContent = data.getStringExtra("mTitleContent");
                    break;
                case REQUEST_MSG:
                    // Replaces the detail text sent with the next create or edit request.
                    mDetailMsg = data.getStringExtra("msg");
                    LogUtils.e(data.getStringExtra("msg"));
                    break;
                default:
                    break;
            }
    }

    /**
     * 时间选择器
     */
    private void timeSelector() {
        // The wheel opens at the current time and is limited to the span from now to one year
        // ahead.
        Calendar selectedDate = Calendar.getInstance(); //系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        endDate.add(Calendar.YEAR, 1);
        //时间选择器
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only a moment strictly later than now is accepted; otherwise a toast is shown
                // and the previous start time is kept.
                if (date.getTime() > new Date().getTime()) {
                    Calendar startTime = Calendar.getInstance();
                    startTime.setTime(date);
                    // Formatted the same way as mCurrentLiveStartTime elsewhere, then parsed back
                    // for the long label, so the label matches what will be submitted.
                    String stringTime = TextUtils.getStringTime(startTime);
                    mCurrentLiveStartTime = stringTime;
                    tvTime.setText(TextUtils.getLongTime(TextUtils.normalParseTime(stringTime)));
                    LogUtils.e(stringTime);
                } else {
                    ToastUtils.showShort(mContext, "选择时间必须大于当前时间");
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))//滚轮文字大小
                .setTitleSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))//标题文字大小
                .setSubCalSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_small_size)))//确定和取消文字大小
                .setTitleText("开始时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.largeTextColor))
                .setSubmitColor(getResources().getColor(R.color.mainColor))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.mainColor))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.pickerview_bg_topbar))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.backgroundColorNormal))//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The six type flags and labels pair up as year, month, day, hour, minute and a hidden
        // last column.
        timePickerView.show();
    }

    /**
     * 会议时长
     */
    private void popupTimeLong() {

        // First wheel offers 0 to 23 hours.
        ArrayList<String> optionsItems1 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            optionsItems1.add(i + " 小时");
        }
        ArrayList<String> optionsItems2 = new ArrayList<>();
        // Second wheel steps by 15 and so lists 0, 15, 30, 45 and 60 minutes, five entries.
        for (int i = 0; i < 65; i += 15) {
            optionsItems2.add(i + " 分钟");
        }
        pvTimeLongOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The minute wheel index maps back to minutes by times 15; index 4 gives 60, which
                // adds a full hour to the stop time.
                mLiveHour = options1;
                mLiveMinute = option2 * 15;
                // The addition runs before the string concatenation, so hours 2 with index 2 show
                // 2 + 0.5 = "2.5小时".
                tvConfTime.setText(options1 + option2 * 15 / 60.0 + "小时");
            }
        })
                .setTitleText("会议时长")
                .setContentTextSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))
                .setTitleSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))//标题文字大小
                .setSubCalSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_small_size)))//确定和取消文字大小
                .isDialog(false)
                .build();
        // Only two linked wheels are used; the third list is null.
        pvTimeLongOptions.setNPicker(optionsItems1, optionsItems2, null);
        pvTimeLongOptions.show();
    }

    /**
     * Create succeeded: toast and close the screen through AppManager.
     */
    @Override
    public void onCreateLiveSuccess(BaseBean baseBean) {
        ToastUtils.showShort(mContext, "创建直播室成功");
        AppManager.getAppManager().finishActivity();
    }

    /**
     * The returned details are not used; the screen just closes after the toast.
     */
    @Override
    public void onEditLiveSuccess(LiveDetailsBean liveDetailsBean) {
        ToastUtils.showShort(mContext, "修改直播室成功");
        AppManager.getAppManager().finishActivity();
    }

    /**
     * Reached only in edit mode, after the details request made in initEditView.
     */
    @Override
    public void onGetLiveDetailsSuccess(LiveDetailsBean liveDetailsBean) {
        LogUtils.e("获取直播详情成功");
        // The null check matters because in create mode the dialog is never built.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        refreshView(liveDetailsBean);
    }

    /**
     * Shared by all three requests; dismisses the dialog if one exists and shows the error for the
     * returned code, leaving the screen open.
     */
    @Override
    public void onError(String code) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ToastUtils.showErrorStatus(mContext, code);
    }
}
