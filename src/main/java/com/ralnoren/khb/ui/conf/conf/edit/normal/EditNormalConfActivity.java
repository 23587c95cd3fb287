/*
 * Builds the screen for creating a new course or editing an existing one, with the mode chosen by
 * the "flag" intent extra. In edit mode it requests the course by its cid and copies the reply
 * into the form and fields. Pickers and three sub-screens (repeat, banner, details) write into the
 * same fields; the sub-screens return their values through onActivityResult. The header's right
 * button validates the name, derives the end time from the start time plus the chosen duration,
 * and sends everything to a presenter. The outcome arrives through the view-interface callbacks,
 * which close the screen on success or show the error.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal;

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
import com.ralnoren.khb.bean.common.CidBean;
import com.ralnoren.khb.bean.common.ConfBean;
import com.ralnoren.khb.presenter.ConfPresenter;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.AgainActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.ChangeDetailsActivity;
import com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner.ConfBannerActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.CommonUtils;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.conf.CreateConfView;
import com.ralnoren.khb.view.conf.EditConfView;
import com.ralnoren.khb.view.conf.GetConfInfoView;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Dialog.MProgressDialog;
import com.ralnoren.khb.widget.Item.ChooseNormalItemView;
import com.ralnoren.khb.widget.Item.NormalItemView;
import com.ralnoren.khb.widget.TimeOrOptionSelector.OptionsPickerView;
import com.ralnoren.khb.widget.TimeOrOptionSelector.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @description: 编辑普通课程
 */
public class EditNormalConfActivity extends BaseActivity implements EditConfView, CreateConfView, GetConfInfoView {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_conf_time)
    TextView tvConfTime;
    @BindView(R.id.tv_item_again)
    TextView tvItemAgain;
    @BindView(R.id.et_main_password)
    EditText etMainPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_time_long)
    RelativeLayout llTimeLong;
    @BindView(R.id.rl_item_again)
    RelativeLayout rlItemAgain;
    @BindView(R.id.cniv_before_host)
    ChooseNormalItemView cnivBeforeHost;
    @BindView(R.id.cniv_host_video)
    ChooseNormalItemView cnivHostVideo;
    @BindView(R.id.cniv_live_conf)
    ChooseNormalItemView cnivLiveConf;
    @BindView(R.id.cniv_member_video)
    ChooseNormalItemView cnivMemberVideo;
    @BindView(R.id.cniv_public_conf)
    ChooseNormalItemView cnivPublicConf;
    @BindView(R.id.cniv_user_only)
    ChooseNormalItemView cnivUserOnly;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.ni_item_banner)
    NormalItemView niItemBanner;

    /**
     * Request codes that onActivityResult uses to tell apart the replies from the repeat, banner
     * and details screens.
     */
    private final static int REQUEST_AGAIN = 1;//重复
    private final static int REQUEST_BANNER = 2;//标题
    private final static int REQUEST_MSG = 3;//详情


    /**
     * 0 means create and 1 means edit; onRightClick reads it to choose between createConfInfo and
     * editConfInfo.
     */
    private int mFlag = 0;//界面选择
    private String mCurrentCid;//当前的课程id
    /**
     * Display labels for the repeat option, indexed by mTimesOption and by the repeat value from
     * the server, so index 0 means "never" and 4 means "monthly".
     */
    String[] mTimes = {"从不","每天","每周","每两周","每月"};
    private OptionsPickerView pvTimeLongOptions;//时长选择
    /**
     * Index into mTimes; it is sent as the repeat value and passed to AgainActivity so that screen
     * can show the current choice.
     */
    private int mTimesOption = 0;//是否重复
    /**
     * Together with mConfMinute this is the duration added to the start time on submit; the
     * defaults give 1 h 30 min until the user picks a duration or refreshView overwrites it.
     */
    private int mConfHour = 1;//课程持续时长 小时
    private int mConfMinute = 30;//课程持续时长 分钟


    /**
     * Banner defaults, which are sent as they are unless ConfBannerActivity returns new values or
     * the loaded course has non-null banner fields.
     */
    private String mTitleSize = "32";
    private String mTitleBg ="#ffffffff";
    private String mTitleColor = "#ff2d8cff";
    private String mTitleContent="示例课堂";
    private String mDetailMsg;//详情
    /**
     * Start time as the string form TextUtils.getStringTime produces; on submit it is parsed back
     * with normalParseTime, so whatever is stored here must be in that format.
     */
    private String mCurrentConfStartTime = "";//课程开始的时间 格式化后的字符串


    // 请求对象
    private ConfPresenter editConfPresenter;
    /**
     * Each presenter is built with this activity as its view, so its results come back through the
     * callbacks below.
     */
    private ConfPresenter createConfPresenter;
    private ConfPresenter mGetConfInfoPresenter;
    /**
     * Created only in edit mode, which is why the callbacks check it for null before dismissing
     * it.
     */
    private MProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_conf_fragment);
        ButterKnife.bind(this);

        // Keeps the keyboard hidden on entry even though the name field is an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // The presenters must exist before initView, because edit mode calls getConfInfo on
        // mGetConfInfoPresenter straight away.
        editConfPresenter = new ConfPresenter(this);
        createConfPresenter = new ConfPresenter(this);
        mGetConfInfoPresenter = new ConfPresenter(this);

        initView();
    }

    private void initView() {
        // Only "create" and "details" set up the header and form; any other value leaves the
        // header without buttons, so nothing can be submitted.
        switch (getIntent().getStringExtra("flag")) {
            case "create":
                mFlag = 0;
                initHeaderView("新建课程", "返回", " 完成");
                initCreateView();
                break;
            case "details"://根据课程id
                mFlag = 1;
                initHeaderView("编辑课程", "返回", " 保存");
                initEditView();
                break;
        }

    }


    /**
     * 初始化编辑的布局
     */
    private void initEditView() {
        // The cid is kept because editConfInfo on save needs it to identify the course.
        mCurrentCid = getIntent().getStringExtra("cid");
        mGetConfInfoPresenter.getConfInfo(SpUtils.getToken(mContext), mCurrentCid);
        // The dialog is shown after the request is issued and is dismissed in onGetConfInfoSuccess
        // or onError.
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
    }


    /**
     * 创建课程 初始化界面
     */
    private void initCreateView() {
        Calendar calendar = Calendar.getInstance();
        // The start time defaults to now, stored in submit format and shown in the long display
        // format.
        mCurrentConfStartTime = TextUtils.getStringTime(calendar);
        tvTime.setText(TextUtils.getLongTime(calendar));//获取当前时间

        // Only a hint; the field stays empty, and on submit an empty field is replaced with the
        // same "abcd" value.
        etMainPassword.setHint("abcd");//设置默认的主持人密码


    }


    /**
     * 初始化头部
     *
     * @param title
     * @param left
     * @param right
     */
    private void initHeaderView(String title, String left, String right) {
        headerView.setHeader(title)
                .setLeftText(left)
                .setRightText(right)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Closes the screen without saving; anything already entered is discarded.
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        //课程名称
                        String normalContent = etInputContent.getText().toString().trim();


                        // The trimmed name must have 1 to 32 characters; otherwise a toast is
                        // shown and nothing is sent.
                        if (normalContent.length() > 32 || normalContent.length() == 0) {
                            ToastUtils.showShort(mContext, "课程名称不能为空且长度小于32位");
                        } else {
                            // The start string is parsed and reformatted so that both times sent
                            // share one format. The same Calendar is then advanced to get the end
                            // time.
                            Calendar start_time = TextUtils.normalParseTime(mCurrentConfStartTime);
                            String startTime = TextUtils.getStringTime(start_time);
                            // Example: a start of 10:00 with mConfHour 1 and mConfMinute 30 gives
                            // an end of 11:30; a 23:00 start with 2 hours rolls over to 01:00 the
                            // next day.
                            start_time.add(Calendar.HOUR_OF_DAY, mConfHour);
                            start_time.add(Calendar.MINUTE, mConfMinute);
                            String endTime = TextUtils.getStringTime(start_time);
                            //开始或者结束时间
                            LogUtils.e(startTime + "---" + endTime);

                            //密码
                            String normalPassword = etPassword.getText().toString().trim();

                            //创建课程
                            if (mFlag == 0) {
                                // Each toggle becomes "1" when checked and "0" otherwise; an empty
                                // host password becomes "abcd". The argument order matches
                                // editConfInfo apart from the cid.
                                createConfPresenter.createConfInfo(SpUtils.getToken(mContext),
                                        normalContent,
                                        startTime,
                                        endTime,
                                        normalPassword,
                                        TextUtils.isEmpty(etMainPassword.getText().toString().trim()) ? "abcd" : etMainPassword.getText().toString().trim(),
                                        cnivHostVideo.getmTbtn().isChecked() ? "1" : "0",
                                        cnivMemberVideo.getmTbtn().isChecked() ? "1" : "0",
                                        cnivBeforeHost.getmTbtn().isChecked() ? "1" : "0",
                                        cnivUserOnly.getmTbtn().isChecked() ? "1" : "0",
                                        cnivPublicConf.getmTbtn().isChecked() ? "1" : "0",
                                        cnivLiveConf.getmTbtn().isChecked() ? "1" : "0",
                                        mTitleContent,
                                        mTitleColor,
                                        mTitleSize,
                                        mTitleBg,
                                        mTimesOption,
                                        mDetailMsg);
                            //编辑课程
                            } else {
                                // Same payload as create, with mCurrentCid added so the existing
                                // course is updated.
                                editConfPresenter.editConfInfo(SpUtils.getToken(mContext),
                                        mCurrentCid,
                                        normalContent,
                                        startTime,
                                        endTime,
                                        normalPassword,
                                        TextUtils.isEmpty(etMainPassword.getText().toString().trim()) ? "abcd" : etMainPassword.getText().toString().trim(),
                                        cnivHostVideo.getmTbtn().isChecked() ? "1" : "0",
                                        cnivMemberVideo.getmTbtn().isChecked() ? "1" : "0",
                                        cnivBeforeHost.getmTbtn().isChecked() ? "1" : "0",
                                        cnivUserOnly.getmTbtn().isChecked() ? "1" : "0",
                                        cnivPublicConf.getmTbtn().isChecked() ? "1" : "0",
                                        cnivLiveConf.getmTbtn().isChecked() ? "1" : "0",
                                        mTitleContent,
                                        mTitleColor,
                                        mTitleSize,
                                        mTitleBg,
                                        mTimesOption,
                                        mDetailMsg);
                            }

                        }


                    }
                });
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.ll_time_long, R.id.rl_item_again, R.id.rl_start_time, R.id.ni_item_banner,R.id.ni_conf_details})
    public void onViewClicked(View view) {
        // Duration and start time open in-place pickers; repeat, banner and details open screens
        // whose replies are handled in onActivityResult.
        switch (view.getId()) {
            case R.id.ll_time_long://时长
                popupTimeLong();
                break;
            case R.id.rl_start_time://开始时间
                timeSelector();
                break;
            case R.id.rl_item_again://选择重复
                Intent againIntent = new Intent(this, AgainActivity.class);//跳转activity
                // The current repeat index is passed so the repeat screen can preselect it; it
                // returns the new index under the same "option" key.
                againIntent.putExtra("option", mTimesOption);
                startActivityForResult(againIntent, REQUEST_AGAIN);
                break;
            case R.id.ni_item_banner://设置标题
                Intent bannerIntent = new Intent(this, ConfBannerActivity.class);
                // All four banner values go out under the keys that onActivityResult reads back,
                // so the banner screen edits the current state rather than starting fresh.
                bannerIntent.putExtra("mTitleSize", mTitleSize);
                bannerIntent.putExtra("mTitleBg", mTitleBg);
                bannerIntent.putExtra("mTitleColor", mTitleColor);
                bannerIntent.putExtra("mTitleContent", mTitleContent);
                startActivityForResult(bannerIntent, REQUEST_BANNER);

                break;
            case R.id.ni_conf_details://课程详情
                Intent msgIntent = new Intent(mContext, ChangeDetailsActivity.class);
                // mDetailMsg may still be null here in create mode if no details have been
                // entered.
                msgIntent.putExtra("msg",mDetailMsg);
                msgIntent.putExtra("flag","conf");
                startActivityForResult(msgIntent, REQUEST_MSG);


                break;


        }
    }

    /**
     * 时间选择器
     */
    private void timeSelector() {

        // The picker opens at the current time, not at the start time stored in
        // mCurrentConfStartTime.
        Calendar selectedDate = Calendar.getInstance();

        // Selection is limited to the range from now until one year from now.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        endDate.add(Calendar.YEAR, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A time at or before the current moment is rejected and the previous start time
                // is kept. This matters because the range start is fixed when the picker opens, so
                // a time that was future when the picker opened can already be past when
                // confirmed.
                if (date.getTime() <= new Date().getTime()) {
                    ToastUtils.showShort(mContext, "选择时间必须大于当前时间");

                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    String startTime = TextUtils.getStringTime(calendar);
                    // The stored string is what onRightClick later parses as the start.
                    mCurrentConfStartTime = startTime;
                    // The display is rebuilt from the parsed stored string, so the label matches
                    // what will be submitted.
                    tvTime.setText(TextUtils.getLongTime(TextUtils.normalParseTime(startTime)));
                    LogUtils.e(startTime);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(CommonUtils.px2sp(mContext,
                        getResources().getDimensionPixelSize(R.dimen.text_large_size)))
                .setTitleSize(CommonUtils.px2sp(mContext,
                        getResources().getDimensionPixelSize(R.dimen.text_large_size)))
                .setSubCalSize(CommonUtils.px2sp(mContext,
                        getResources().getDimensionPixelSize(R.dimen.text_small_size)))
                .setTitleText("开始时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(getResources().getColor(R.color.largeTextColor))
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .setTitleBgColor(getResources().getColor(R.color.pickerview_bg_topbar))
                .setBgColor(getResources().getColor(R.color.backgroundColorNormal))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        pvTime.show();

    }

    /**
     * 课程时长
     */
    private void popupTimeLong() {
        //选项1
        List<String> options1Items = new ArrayList<>();
        // Hour choices are 0 to 23, so a picker index is the hour itself.
        for (int i = 0; i < 24; i++) {
            options1Items.add(i + " 小时");
        }

        //选项2
        List<String> options2Items = new ArrayList<>();
        // Minute choices are 0, 15, 30, 45 and 60, five entries, so index n means n × 15 minutes.
        for (int i = 0; i < 65; i += 15) {
            options2Items.add(i + " 分钟");
        }


        //条件选择器
        pvTimeLongOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mConfHour = options1;
                // Example: indexes (1, 2) give mConfHour 1 and mConfMinute 30. Index 4 gives 60
                // minutes, which calendar addition on submit turns into an extra hour.
                mConfMinute = options2 * 15;
                // The multiplication runs first and the division by 60.0 is done in double, so (1,
                // 2) shows "1.5小时" and (0, 1) shows "0.25小时".
                tvConfTime.setText((options1 + options2 * 15 / 60.0) + "小时");

            }
        })
                .setTitleText("会议时长")
                .setContentTextSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))
                .setTitleSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))
                .setSubCalSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_small_size)))
                .isDialog(false)
                .build();

        // Only two columns are supplied; the null third list leaves the third column empty.
        pvTimeLongOptions.setNPicker(options1Items, options2Items, null);
        pvTimeLongOptions.show();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled sub-screen returns no intent and changes nothing. The result code is not
        // checked, so any returned intent is applied.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_AGAIN:
                // A missing "option" extra falls back to 0, which is the first repeat label.
                mTimesOption = data.getIntExtra("option", 0);
                tvItemAgain.setText(mTimes[mTimesOption]);
                break;
            case REQUEST_BANNER:
                // All four banner fields are overwritten, so a reply without a key sets that field
                // to null.
                mTitleSize = data.getStringExtra("mTitleSize");
                mTitleBg = data.getStringExtra("mTitleBg");
                mTitleColor = data.getStringExtra("mTitleColor");
                mTitleContent = data.getStringExtra("mTitleContent");
                break;
            case REQUEST_MSG:
                // The details text is kept only in this field and read again on submit.
                mDetailMsg = data.getStringExtra("msg");
                LogUtils.e(data.getStringExtra("msg"));

                break;


        }
    }

    /**
     * 刷新界面
     */
    private void refreshView(ConfBean confBean) {
        //课程名称
        etInputContent.setText(confBean.getName());
        //课程开始时间
        tvTime.setText(TextUtils.getLongTime(TextUtils.normalParseTime(confBean.getStart_time())));
        //课程持续时间
        double times = TextUtils.compareTimeResultHours(confBean.getStart_time(), confBean.getStop_time());
        // times is in hours as a double, so a 90-minute course shows "1.5小时", the same format the
        // duration picker produces.
        tvConfTime.setText(times + "小时");
        //是否重复
        tvItemAgain.setText(mTimes[confBean.getRepeat()]);
        //主持人密码
        etMainPassword.setText(confBean.getMain_password());
        //课程密码
        etPassword.setText(confBean.getNormal_password());
        //详情信息

        mDetailMsg = confBean.getDetail();

        //主持人视频
        if ("1".equals(confBean.getHost_video())) {
            // Each toggle is set explicitly both ways, so any value other than "1", including
            // null, leaves it unchecked.
            cnivHostVideo.getmTbtn().setChecked(true);
        } else {
            cnivHostVideo.getmTbtn().setChecked(false);
        }

        //成员视频
        if ("1".equals(confBean.getMember_video())) {
            cnivMemberVideo.getmTbtn().setChecked(true);
        } else {
            cnivMemberVideo.getmTbtn().setChecked(false);
        }

        //主持人之前
        if ("1".equals(confBean.getBefore_host())) {
            cnivBeforeHost.getmTbtn().setChecked(true);
        } else {
            cnivBeforeHost.getmTbtn().setChecked(false);
        }


        //受保护的课程
        if ("1".equals(confBean.getUser_only())) {
            cnivUserOnly.getmTbtn().setChecked(true);
        } else {
            cnivUserOnly.getmTbtn().setChecked(false);
        }


        //直播课程
        if ("1".equals(confBean.getLive_conf())) {
            cnivLiveConf.getmTbtn().setChecked(true);
        } else {
            cnivLiveConf.getmTbtn().setChecked(false);
        }


        //公开的课程
        if ("1".equals(confBean.getPublic_conf())) {
            cnivPublicConf.getmTbtn().setChecked(true);
        } else {
            cnivPublicConf.getmTbtn().setChecked(false);
        }

        //课程开始的时间
        mCurrentConfStartTime = confBean.getStart_time();
        //课程时长
        mConfHour = (int) times;
        // The hour count is truncated from times, and the fractional part is turned into minutes.
        // For example, 1.5 gives mConfHour 1 and mConfMinute 30, so saving without changes submits
        // the same duration.
        mConfMinute = (int) ((times % 1) * 60);
        //是否重复
        mTimesOption = confBean.getRepeat();


        //标题信息

        if (confBean.getBanner_size() != null) {
            // Banner fields the server leaves null keep their current values, which are the
            // defaults on a freshly opened screen.
            mTitleSize = confBean.getBanner_size();
        }
        if (confBean.getBanner_background() != null) {
            mTitleBg = confBean.getBanner_background();
        }
        if (confBean.getBanner_color() != null) {
            mTitleColor = confBean.getBanner_color();

        }
        if (confBean.getBanner_content() != null) {
            mTitleContent = confBean.getBanner_content();

        }
    }

    /**
     * 编辑成功
     *
     * @param msg
     */
    @Override
    public void onEditConfSuccess(String msg) {
        // Success closes the edit screen; the msg argument is not shown.
        ToastUtils.showShort(mContext, "修改成功");
        AppManager.getAppManager().finishActivity();
    }

    /**
     * 创建课程成功
     *
     * @param cidBean
     */
    @Override
    public void onCreateConfSuccess(CidBean cidBean) {
        // The returned cid is not used here; the screen simply closes.
        ToastUtils.showShort(mContext, "创建课程成功");
        AppManager.getAppManager().finishActivity();
    }

    /**
     * 获取课程信息成功
     *
     * @param confBean
     */
    @Override
    public void onGetConfInfoSuccess(ConfBean confBean) {
        // In create mode the dialog was never created, so this null check is what keeps the create
        // flow from failing here.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();

        }
        // The form is filled only after the dialog is dismissed, and only when the load succeeds.
        refreshView(confBean);
    }

    /**
     * 失败
     *
     * @param result
     */
    @Override
    public void onError(String result) {
        // This one callback handles failures from all three presenters, so it also dismisses the
        // loading dialog when the initial fetch fails.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();

        }
        // The form stays open with its current values, so the user can retry the submit.
        ToastUtils.showErrorStatus(mContext, result);
    }
}
