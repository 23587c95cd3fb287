/*
 * Reads the phone's address book once READ_CONTACTS is granted. It merges entries by normalized
 * number, sorts them by initial letter and shows them at once. Except in "sms" mode, the same list
 * is then sent to the server. Its reply, which carries the registration and contact status,
 * replaces the list on screen, and a successful add runs that check again. What a row button does
 * depends on the flag and on the row's is_user and is_friend values.
 */
package com.ralnoren.khb.ui.contact.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralnoren.khb.R;
import com.ralnoren.khb.adapter.base.BaseOnClickListener;
import com.ralnoren.khb.adapter.contact.LocalContactListAdapter;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.base.CommonData;
import com.ralnoren.khb.bean.contact.LocalContactBean;
import com.ralnoren.khb.presenter.ContactPresenter;
import com.ralnoren.khb.ui.conf.conf.manage.set.AddMemberActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.CommonUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.contact.AddContactView;
import com.ralnoren.khb.view.contact.GetLocalContactListView;
import com.ralnoren.khb.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机通讯录。flag "self"：未注册的人邀请（短信），已注册的加为联系人；"company"：未注册的人添加为公司成员；
 * "sms"：把 extra "sms" 的文字用短信发给选中的人。"self"、"company" 先把号码交给服务器查是否已注册、已是联系人。
 */
public class LocalContactListActivity extends BaseActivity implements GetLocalContactListView, AddContactView {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so
     * results of other permission requests are ignored.
     */
    private static final int READ_CONTACTS_REQUEST = 124;

    private String mFlag;
    private String mSmsText;
    private List<LocalContactBean> localContactBeanList = new ArrayList<>();
    private LocalContactListAdapter mLocalContactListAdapter;
    private ContactPresenter mContactPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_contact_list);
        mFlag = getIntent().getStringExtra("flag");
        // A missing "flag" extra falls back to "self", so the switch and equals checks below
        // always get a non-null value.
        if (mFlag == null) {
            mFlag = "self";
        }
        mSmsText = getIntent().getStringExtra("sms");
        mContactPresenter = new ContactPresenter(this);
        initView();
        // If the permission is already held, the contacts load now. Otherwise loading waits for
        // the permission result callback.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadLocalContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_REQUEST);
        }
    }

    private void initView() {
        HeaderView headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setHeader("手机通讯录").setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
        RecyclerView rvLocalContactList = (RecyclerView) findViewById(R.id.rv_local_contact_list);
        rvLocalContactList.setLayoutManager(new LinearLayoutManager(mContext));
        mLocalContactListAdapter = new LocalContactListAdapter(mContext, localContactBeanList, mFlag);
        mLocalContactListAdapter.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onClick(int position, Object data) {
                // -1 是点在行上而不是按钮上
                if (position != -1) {
                    onButtonClick((LocalContactBean) data);
                }
            }
        });
        rvLocalContactList.setAdapter(mLocalContactListAdapter);
    }

    private void onButtonClick(LocalContactBean bean) {
        switch (mFlag) {
            case "self":
                // An unregistered number (is_user 0) gets an SMS invite with the app name and
                // mainUrl. A registered number that is not yet a contact is added through
                // addContact. A row that is already a contact does nothing.
                if (bean.getIs_user() == 0) {
                    CommonUtils.sendSms(mContext, bean.getMobile(), "邀请你使用" + getString(R.string.app_name) + "一起上课、开会：" + CommonData.mainUrl);
                } else if (bean.getIs_friend() == 0) {
                    mContactPresenter.addContact(SpUtils.getToken(mContext), "1", bean.getMobile(), "", "");
                }
                break;
            case "company":
                // Only unregistered numbers open AddMemberActivity, prefilled with the number and
                // name. Registered rows do nothing.
                if (bean.getIs_user() == 0) {
                    Intent intent = new Intent(mContext, AddMemberActivity.class);
                    intent.putExtra("mobile", bean.getMobile());
                    intent.putExtra("name", bean.getNickname());
                    startActivity(intent);
                }
                break;
            case "sms":
                // Without an "sms" extra, an empty message body is sent instead of null.
                CommonUtils.sendSms(mContext, bean.getMobile(), mSmsText == null ? "" : mSmsText);
                break;
            default:
                break;
        }
    }

    /**
     * 读手机通讯录（姓名、号码），同一号码只留一条。
     */
    private void loadLocalContacts() {
        // Keyed by normalized number, with insertion order kept. The first entry seen for a number
        // wins, and showContacts sorts the list later.
        Map<String, LocalContactBean> contacts = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 1 is NUMBER and column 0 is DISPLAY_NAME, following the order of the
                // projection above.
                String mobile = cursor.getString(1);
                if (TextUtils.isEmpty(mobile)) {
                    continue;
                }
                // Normalizing before the duplicate check merges the same number written in
                // different ways. For example, "+86 123-4567" and "1234567" both become "1234567".
                // "+86" is stripped only at the start.
                mobile = mobile.replaceAll("[\\s-]", "");
                if (mobile.startsWith("+86")) {
                    mobile = mobile.substring(3);
                }
                String name = cursor.getString(0);
                if (!contacts.containsKey(mobile)) {
                    // A contact with no name is listed under its number.
                    contacts.put(mobile, new LocalContactBean(TextUtils.isEmpty(name) ? mobile : name, mobile));
                }
            }
            cursor.close();
        }
        List<LocalContactBean> list = new ArrayList<>(contacts.values());
        // The local list appears at once, before any server check returns.
        showContacts(list);
        // An empty address book sends no request, and "sms" mode skips the server check entirely.
        if (!"sms".equals(mFlag) && list.size() > 0) {
            mContactPresenter.checkLocalContactList(SpUtils.getToken(mContext), list);
        }
    }

    /**
     * 按名字首字母排好（"#" 在最后），每个字母的第一行标记 first。
     */
    private void showContacts(List<LocalContactBean> list) {
        // Example: initials "B", "#" and "A" sort as "A", "B", "#". Two names with the same
        // initial are ordered by their full names.
        Collections.sort(list, new Comparator<LocalContactBean>() {
            @Override
            public int compare(LocalContactBean o1, LocalContactBean o2) {
                String s1 = TextUtils.getFirstSpell(o1.getNickname());
                String s2 = TextUtils.getFirstSpell(o2.getNickname());
                if (!s1.equals(s2)) {
                    if ("#".equals(s1)) return 1;
                    if ("#".equals(s2)) return -1;
                    return s1.compareTo(s2);
                }
                return o1.getNickname().compareTo(o2.getNickname());
            }
        });
        // lastSpell starts as null, so the first row is always marked first. With initials A, A,
        // B, # the flags come out true, false, true, true.
        String lastSpell = null;
        for (LocalContactBean bean : list) {
            String spell = TextUtils.getFirstSpell(bean.getNickname());
            bean.setFirst(!spell.equals(lastSpell));
            lastSpell = spell;
        }
        // The adapter was given this list object, so it is refilled in place instead of being
        // replaced.
        localContactBeanList.clear();
        localContactBeanList.addAll(list);
        mLocalContactListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != READ_CONTACTS_REQUEST) {
            return;
        }
        // An empty grantResults array counts as a denial. The list then stays empty and only a
        // toast appears.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadLocalContacts();
        } else {
            ToastUtils.showShort(mContext, "需要读取通讯录的权限");
        }
    }

    @Override
    public void onGetLocalContactListSuccess(List<LocalContactBean> localContactBeans) {
        // Works on a copy, so the sort and the clear of localContactBeanList in showContacts never
        // touch the list the presenter passed in.
        showContacts(new ArrayList<>(localContactBeans));
    }

    @Override
    public void onAddContactSuccess(String message) {
        // The re-check sends a copy of the shown list, so the reply can refill
        // localContactBeanList without clearing the list it came from.
        ToastUtils.showShort(mContext, "添加联系人成功");
        // 重新查询，按钮变为"已添加"
        mContactPresenter.checkLocalContactList(SpUtils.getToken(mContext), new ArrayList<>(localContactBeanList));
    }

    @Override
    public void onError(String message) {
        // Errors from both the check and the add only show a message, and the shown list stays as
        // it was.
        ToastUtils.showErrorStatus(mContext, message);
    }
}
