/*
 * Shows one contact's details from a UserBean passed in the launching intent and offers actions on
 * it. onCreate binds the views, reads the bean and creates a ContactPresenter, then initView fills
 * the header and the detail rows and hides each row whose value is empty. The header's right
 * button opens an action sheet whose items create a phone contact, add the number to an existing
 * contact, or ask the presenter to delete this contact. Delete results arrive through
 * onDeleteContactSuccess or onError, which close the screen or show the error. Both bottom buttons
 * enter a conference using the signed-in user's stored settings.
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

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.UserBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.contact.DeleteContactView;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * 类描述：联系人详情
 */

public class ContactUserListDetailsActivity extends BaseActivity implements DeleteContactView {

    @BindView(R.id.header_view)
    HeaderView headerView;

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_title_image)
    TextView tvHeaderTitleImage;
    @BindView(R.id.tv_header_company)
    TextView tvHeaderCompany;

    @BindView(R.id.tv_list_company)
    TextView tvListCompany;
    @BindView(R.id.tv_list_name)
    TextView tvListName;
    @BindView(R.id.tv_list_tellphone)
    TextView tvListTellphone;
    @BindView(R.id.tv_list_group)
    TextView tvListGroup;
    @BindView(R.id.tv_list_phone)
    TextView tvListPhone;
    @BindView(R.id.tv_list_email)
    TextView tvListEmail;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_list_cid)
    TextView tvListCid;
    @BindView(R.id.tv_list_phone_1)
    TextView tvListPhone1;
    @BindView(R.id.tv_list_email_1)
    TextView tvListEmail1;
    @BindView(R.id.tv_list_cid_1)
    TextView tvListCid1;
    @BindView(R.id.tv_list_tellphone_1)
    TextView tvListTellphone1;
    @BindView(R.id.tv_list_group_1)
    TextView tvListGroup1;

    /**
     * Set once in onCreate from the intent extra and read everywhere else without a null check, so
     * the screen must be started with a UserBean under "userBean".
     */
    private UserBean mUserBean;
    /**
     * Created with this activity as its view, which is how delete results can reach
     * onDeleteContactSuccess and onError.
     */
    private ContactPresenter mRemoveContactPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_user_list_details);
        // Binding must come before initView, since initView writes to the bound fields; it also
        // hooks the two bottom buttons to onViewClicked.
        ButterKnife.bind(this);
        mUserBean = (UserBean) getIntent().getSerializableExtra("userBean");
        mRemoveContactPresenter = new ContactPresenter(this);
        initView();

    }

    /**
     * The title prefers the nickname and falls back to the username; if both are empty it becomes
     * "" so the length checks below never see null.
     */
    private void initView() {
        String title;
        if (TextUtils.isEmpty(mUserBean.getNickname())) {
            title = mUserBean.getUsername();
        } else {
            title = mUserBean.getNickname();
        }
        if (TextUtils.isEmpty(title)) title = "";

        headerView.setHeader(title)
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

        // The avatar text is the last two characters of the title, e.g. "Alice" (length 5) gives
        // substring(3, 5) = "ce"; a one-character title is shown whole and an empty one as blank.
        if (title.length() >= 2) {
            tvHeaderTitleImage.setText(title.substring(title.length() - 2, title.length()));
        } else {
            tvHeaderTitleImage.setText(title);
        }
        tvHeaderCompany.setText(mUserBean.getCompany_name());
        tvHeaderTitle.setText(title);
        // Without a company name llCompany is hidden and the company, name, tellphone and group
        // rows are left unset.
        if (TextUtils.isEmpty(mUserBean.getCompany_name())) {
            llCompany.setVisibility(View.GONE);
        } else {
            tvListCompany.setText(String.format("企业信息（%s）", mUserBean.getCompany_name()));
            tvListName.setText(title);

            if (TextUtils.isEmpty(mUserBean.getMobile())) {
                tvListTellphone1.setVisibility(View.GONE);
                tvListTellphone.setVisibility(View.GONE);
            } else {
                tvListTellphone.setText(mUserBean.getMobile());
            }

            // A department named exactly "default" is treated like no department, so both of its
            // views are hidden.
            if (!TextUtils.isEmpty(mUserBean.getDepartment_name()) && !"default".equals(mUserBean.getDepartment_name())) {
                tvListGroup.setText(mUserBean.getDepartment_name());
            } else {
                tvListGroup.setVisibility(View.GONE);
                tvListGroup1.setVisibility(View.GONE);
            }
        }


        // Each detail below hides its value view and its paired "1" view together when empty; the
        // mobile number appears here as well as in the company section.
        if (TextUtils.isEmpty(mUserBean.getMobile())) {
            tvListPhone1.setVisibility(View.GONE);
            tvListPhone.setVisibility(View.GONE);
        } else {
            tvListPhone.setText(mUserBean.getMobile());
        }

        if (TextUtils.isEmpty(mUserBean.getEmail())) {
            tvListEmail1.setVisibility(View.GONE);
            tvListEmail.setVisibility(View.GONE);
        } else {
            tvListEmail.setText(mUserBean.getEmail());
        }

        if (TextUtils.isEmpty(mUserBean.getRid())) {
            tvListCid1.setVisibility(View.GONE);
            tvListCid.setVisibility(View.GONE);
        } else {
            tvListCid.setText(mUserBean.getRid());
        }


    }

    /**
     * Both buttons take the same path and use only the signed-in user's saved info, not anything
     * from mUserBean.
     */
    @OnClick({R.id.iv_bottom_video, R.id.iv_bottom_phone})
    public void onViewClicked(View view) {
        UserInfoBean userInfoBean = SpUtils.getUserInfo(mContext);
        switch (view.getId()) {
            case R.id.iv_bottom_video:
                // Long.parseLong throws NumberFormatException if the stored conference number is
                // not a decimal string, and if getUserInfo returns null the getter call throws
                // first.
                KhbAgentManager.getInstance().
                        enterConf(mContext, Long.parseLong(userInfoBean.getSelf_conf()), userInfoBean.getNormal_password());
                break;
            case R.id.iv_bottom_phone:
                KhbAgentManager.getInstance().
                        enterConf(mContext, Long.parseLong(userInfoBean.getSelf_conf()), userInfoBean.getNormal_password());
                break;
        }
    }


    /**
     * Only contacts without a company name get the third "delete" item, so position 2 in the
     * listener is reachable only in that case.
     */
    private void showPopupMenu() {
        AlertView.Builder builder = new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消");

        if (TextUtils.isEmpty(mUserBean.getCompany_name())) {
            builder.setDestructive("创建联系人", "添加到现有联系人", "删除联系人");
        } else {
            builder.setDestructive("创建联系人", "添加到现有联系人");
        }
        builder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        //创建联系人
                        createContact();
                        break;
                    case 1:
                        addContact();
                        break;
                    case 2:
                        // The contact is identified to the presenter by its mobile number together
                        // with the saved login token.
                        mRemoveContactPresenter.deleteContact(SpUtils.getToken(mContext), "1", mUserBean.getMobile(), "", "");
                        break;
                }

            }
        }).build().setCancelable(true).show();
    }

    /**
     * 手动创建联系人
     */
    private void createContact() {
        // Each setType call replaces the type set before it and also clears the data URI given
        // here, so the intent carries only the action, RawContacts.CONTENT_TYPE and the extras.
        Intent insert = new Intent(
                Intent.ACTION_INSERT,
                Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        insert.setType("vnd.android.cursor.dir/person");
        insert.setType(ContactsContract.Contacts.CONTENT_TYPE);
        insert.setType(ContactsContract.RawContacts.CONTENT_TYPE);

        // Uses the nickname even when it is empty, unlike the title, which falls back to the
        // username.
        insert.putExtra(ContactsContract.Intents.Insert.NAME, mUserBean.getNickname());
        insert.putExtra(ContactsContract.Intents.Insert.PHONE, mUserBean.getMobile());
        startActivity(insert);
    }

    /**
     * Opens the system screen for choosing or editing a contact, pre-filled with the mobile number
     * marked as a work number.
     */
    private void addContact() {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mUserBean.getMobile());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        // resolveActivity returns null when no installed app handles the intent; starting it then
        // would throw ActivityNotFoundException, so that case is only logged.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            LogUtils.e("================btnAddToOladContact=========yes============");
            startActivity(intent);
        } else {
            LogUtils.e("================btnAddToOladContact=========no============");
        }
    }

    @Override
    public void onDeleteContactSuccess(String message) {
        // After a successful delete the user sees a toast and the screen closes, since the contact
        // it shows no longer exists.
        ToastUtils.showShort(mContext, "删除联系人成功");
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void onError(String error) {
        // The error text is shown as received and the screen stays open.
        ToastUtils.showErrorStatus(mContext, error);
    }

}
