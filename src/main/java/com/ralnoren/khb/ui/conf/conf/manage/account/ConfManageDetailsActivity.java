/*
 * Shows a detail screen for one device, chosen by an integer index sent in the launching Intent.
 * It fills a header image, three name labels and a description from the parallel arrays. onCreate
 * must bind views with ButterKnife before initView runs, because initView writes to the bound
 * fields. Tapping either payment row checks its radio button and clears the other one. The
 * header's left button closes the screen through AppManager.
 */
package com.ralnoren.khb.ui.conf.conf.manage.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.widget.Common.HeaderView;

public class ConfManageDetailsActivity extends BaseActivity {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_payName)
    TextView tvPayName;
    @BindView(R.id.tv_add_name)
    TextView tvAddName;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.rb_weChat)
    RadioButton rbWeChat;
    @BindView(R.id.ll_weChat)
    LinearLayout llWeChat;

    /**
     * Index i of names, subNames and images describes the same device, the one of row niv_i of
     * ConfManageActivity: 0–3 the H.323/SIP devices, 4–10 the smart terminals (header images _0.._10).
     */
    private String names[] = {"Polycom视频终端","Polycom多点MCU","华为视频终端和MCU","思科视频终端和MCU","环景网真视频终端","双屏双显视频终端","Nova plus智能电视终端","三屏便携智能终端","Nova Pro 智能电视终端","Maxhub智能会议平板终端","鸿合智能会议平板"};
    /**
     * Must keep the same length and order as names and images. Entries may contain \n breaks,
     * which the subtitle TextView shows as new lines.
     */
    private String subNames[] = {"Polycom视频终端通过H.323/SIP协议接入，添加后即可与云课堂的参会者音视频互通。",
            "Polycom多点MCU通过H.323/SIP协议接入，添加后可把本地多点会议接入云课堂。",
            "华为视频终端和MCU通过H.323/SIP协议接入，添加后即可与云课堂的参会者音视频互通。",
            "思科视频终端和MCU通过H.323/SIP协议接入，添加后即可与云课堂的参会者音视频互通。",
            "示例科技环景网真视频终端包括3屏和6屏两种环景网真视频终端。\n网真系统通过3台或6台超高清（1080p）屏幕环形而立，配有高品质摄像系统及高保真、空间感声音拾取和播放设备。通过强大的网络调制和传输技术，将远在另一端与会者的表态和声音实时、真实地展现在与会者面前。身临其境，声像同位，确保沟通效率，降低会议成本。",
            "示例科技高清双屏双显视频终端可根据企业的实际使用情况，自定义选择屏幕所显示画面。会议中屏幕可一面演示文档，一面显示参会者视频图像，一机两用互不干扰。面对面的沟通效果能够使企业企业节省出差成本，加速沟通交流。",
            "Nova plus智能电视终端采用高清解码输出技术，支持4路或8路高清图像输出，多达32位1080P的高清画质屏幕显示，为用户提供真正的沉浸式交互方式。\n同时其具有先进的数字化技术，采用DIV全数字接口，保证图像传输无损失。",
            "示例科技的三屏便携智能终端具有可移动型和便携性的特点。其三个液晶屏幕可折叠,可以与视频会议中的图像信号做对接，对接后的信号图像可以显示在三屏中的一个屏幕上面，并且可以通过网络传向远端会议控制中心。",
            "Nova Pro具有内置多画面分割技术，无需另配画面分屏处理，即可实现多画面智能电视显示。系统采用一体化硬件设计，能够将任意1~16路信号拼接成视频信号进行单路输出，同时支持多路视频信号输出。同时，其只需通过下载APP即可实现云上会议随便开。",
            "Maxhub 智能会议平板终端可支持1080p万人同步在线开会，16路同时开启视频参会。其独家音/视频引擎技术保障会议画面清晰，流畅。\n支持视频录制功能，适应多种应用场景需要；同时支持文件共享、视频涂鸦、视频白板等功能，保证视频会议互动性。",
            "鸿合智能会议平板设备支持笔记本、手机、平板电脑、硬件终端等设备接入，只需通过下载示例科技APP即可实现云上会议随便开，真正实现1080P全高清视频会议移动办公新体验。\n其具有无线传屏、触摸书写的功能，同时支持会议云端文档共享和文档视频内部云上存储。"};



    /**
     * Drawable resource ids, one per device. For example, with mFlag = 4 the header shows
     * icon_conf_manager_details_header_4 beside names[4] and subNames[4].
     */
    private int images[] = {R.drawable.icon_conf_manager_details_header_0,R.drawable.icon_conf_manager_details_header_1,
                            R.drawable.icon_conf_manager_details_header_2,R.drawable.icon_conf_manager_details_header_3,
                            R.drawable.icon_conf_manager_details_header_4,R.drawable.icon_conf_manager_details_header_5,R.drawable.icon_conf_manager_details_header_6,
                            R.drawable.icon_conf_manager_details_header_7,R.drawable.icon_conf_manager_details_header_8, R.drawable.icon_conf_manager_details_header_9,
                            R.drawable.icon_conf_manager_details_header_10};
    /**
     * Index into the three parallel arrays, taken from the "flag" extra (the row, 0 to 10).
     */
    private int mFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_manage_details);
        // Binding has to come after setContentView, because the lookups search the layout that was
        // just inflated.
        ButterKnife.bind(this);

        // Defaults to 0 when no "flag" extra was sent, so a bare launch shows the first device. A
        // value outside 0–10 makes the array reads in initView throw
        // ArrayIndexOutOfBoundsException.
        mFlag = getIntent().getIntExtra("flag",0);

        initView();
    }

    private void initView() {
        // The HeaderView builder calls chain on the same header. Only the left (back) button has
        // an action.
        headerView.setHeader("添加设备")
                .setLeftText("返回")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });

        ivHeader.setImageResource(images[mFlag]);
        // The same device name fills three labels: the add row, the payment row and the title.
        tvAddName.setText(names[mFlag]);
        tvPayName.setText(names[mFlag]);
        tvTitle.setText(names[mFlag]);
        tvSubTitle.setText(subNames[mFlag]);
    }



    /**
     * Both payment rows share this handler, and the switch on the view id decides which radio
     * button to check. Clearing the other button by hand keeps a single one selected. For example,
     * tapping ll_weChat after ll_zhifubao leaves only rbWeChat checked.
     */
    @OnClick({R.id.ll_zhifubao, R.id.ll_weChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zhifubao:
                rbZhifubao.setChecked(true);
                rbWeChat.setChecked(false);
                break;
            case R.id.ll_weChat:
                rbWeChat.setChecked(true);
                rbZhifubao.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * Bound only to tv_add. This is a separate no-argument overload, so the binding class calls it
     * directly, apart from the row handler.
     */
    @OnClick(R.id.tv_add)
    public void onViewClicked() {
    }
}
