/*
 * Shows one user's details, taken from a UserBean passed as the "userBean" extra; the "flag" extra
 * decides which actions the header's "more" sheet offers. refreshView fills the avatar, name,
 * phone and id on every onResume. Sheet actions hand the user to the system contacts app or ask
 * ContactPresenter to delete the contact, and onDeleteContactSuccess then closes the screen. The
 * video and voice rows both enter the conference stored in the signed-in user's saved info, not
 * one belonging to the displayed user.
 */
package com.ralnoren.khb.ui.contact.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.contact.DeleteContactView;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;
import com.ralnoren.khb.widget.Common.HeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfUserDetailsActivity extends BaseActivity implements DeleteContactView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;

    @BindView(R.id.ci_header_image)
    CircleImageView ciHeaderImage;
    @BindView(R.id.tv_header_image)
    TextView tvHeaderImage;
    @BindView(R.id.ll_header_image)
    LinearLayout cvHeaderImage;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id)
    TextView tvId;
    /**
     * Read from the intent. Only "company" and "self" add entries to the action sheet, and only
     * "self" adds the third, delete entry.
     */
    private String mFlag;
    private UserBean mUserBean;
    private ContactPresenter mRemoveContactPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_user_details);
        ButterKnife.bind(this);
        mFlag = getIntent().getStringExtra("flag");
        // Must be present, because refreshView and every action read from it without a null check.
        mUserBean = (UserBean) getIntent().getSerializableExtra("userBean");
        mRemoveContactPresenter = new ContactPresenter(this);
        initHeaderView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void refreshView() {
        // Replaces the placeholder title set in initHeaderView. onCreate runs before onResume, so
        // the nickname always wins.
        headerView.setHeader(mUserBean.getNickname());
        headerView.setBackgroundColor(getResources().getColor(R.color.userDetailsColor));

        //无头像时显示昵称的后两个字
        if (TextUtils.isEmpty(mUserBean.getFace())
                || "default.png".equals(mUserBean.getFace())) {
            cvHeaderImage.setVisibility(View.VISIBLE);
            ciHeaderImage.setVisibility(View.GONE);
            String userName = mUserBean.getNickname();
            // Keeps the last two characters. For example, "张小明" shows "小明", while a one-character
            // name like "A" is shown whole.
            if (userName.length() >= 2) {
                tvHeaderImage.setText(userName.substring(userName.length() - 2, userName.length()));
            } else {
                tvHeaderImage.setText(userName);
            }
        } else {
            cvHeaderImage.setVisibility(View.GONE);
            ciHeaderImage.setVisibility(View.VISIBLE);
            // Loads the picture from the URL built by PictrueUtils, showing icon_header until the
            // load completes.
            Glide.with(mContext).load(PictrueUtils.getImageUrl(mUserBean.getFace())).apply(RequestOptions.placeholderOf(R.mipmap.icon_header)).into(ciHeaderImage);
        }
        // The email field is always blanked. Only the phone and id come from the bean.
        tvEmail.setText("");
        tvPhone.setText(mUserBean.getMobile());
        tvId.setText(TextUtils.addFlag(mUserBean.getUid()));
    }


    private void initHeaderView() {
        headerView.setHeader("姓名")
                .setLeftText("返回")
                .setRightText("更多")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        showPopupMenu();
                    }

                });
    }

    private void showPopupMenu() {
        AlertView.Builder builder = new AlertView.Builder().setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet).setMessage(null).setCancelText("取消");

        // A flag other than these two leaves the sheet with only its cancel text and no action
        // entries.
        switch (mFlag) {
            case "company":
                builder.setDestructive("创建联系人", "添加到现有联系人");
                break;
            case "self":
                builder.setDestructive("创建联系人", "添加到现有联系人", "删除联系人");
                break;
        }

        builder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Positions follow the order given to setDestructive: 0 creates a contact, 1 adds
                // to an existing one, and 2 deletes. Position 2 exists only under the "self" flag.
                switch (position) {
                    case 0:
                        //创建联系人
                        createContact();
                        break;
                    case 1:
                        //添加到联系人
                        addContact();
                        break;
                    case 2:
                        //删除联系人
                        mRemoveContactPresenter.deleteContact(SpUtils.getToken(mContext), "1", mUserBean.getMobile(), "", "");
                        break;
                }

            }
        }).build().setCancelable(true).show();
    }

    private void addContact() {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mUserBean.getMobile()); //填充电话号码
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK); //填充电话类型，3为工作号码
        // Starts the editor only if some app can handle the intent. Otherwise it just logs, which
        // avoids ActivityNotFoundException.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            LogUtils.e("================btnAddToOladContact=========yes============");
            this.startActivity(intent);
        } else {
            LogUtils.e("================btnAddToOladContact=========no============");
        }
    }

    private void createContact() {
        // Each setType call clears the data URI and replaces the earlier type, so the intent is
        // sent with the RawContacts type and no data.
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

        intent.putExtra(ContactsContract.Intents.Insert.NAME, mUserBean.getNickname());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mUserBean.getMobile());

        startActivity(intent);
    }

    @OnClick({R.id.ll_video, R.id.ll_voice})
    public void onViewClicked(View view) {
        // Both rows make the same call. Long.parseLong needs self_conf to be a decimal number
        // string, or it throws NumberFormatException.
        UserInfoBean userInfoBean = SpUtils.getUserInfo(mContext);
        switch (view.getId()) {
            case R.id.ll_video:
                //视频
                KhbAgentManager.getInstance().enterConf(mContext, Long.parseLong(userInfoBean.getSelf_conf()), userInfoBean.getNormal_password());

                break;
            case R.id.ll_voice:
                //语音
                KhbAgentManager.getInstance().enterConf(mContext, Long.parseLong(userInfoBean.getSelf_conf()), userInfoBean.getNormal_password());

                break;
        }
    }

    @Override
    public void onDeleteContactSuccess(String message) {
        ToastUtils.showShort(mContext, "删除联系人成功");
        // Closes the screen once the delete succeeds, returning to whatever list opened it.
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void onError(String message) {
        ToastUtils.showErrorStatus(mContext, message);
    }
}
