/*
 * Shows a user-management screen whose header can close it and whose items each open an add
 * screen, passing the kind of entry and a slot number through Intent extras. onCreate must inflate
 * the layout before ButterKnife.bind, because the binding looks up headerView and every clickable
 * item in the inflated content and throws if any is absent. Every item click lands in
 * onViewClicked. It maps the view id to a target activity and extras: a string "flag" and, for the
 * numbered items, an int "number".
 */
package com.ralnoren.khb.ui.conf.conf.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.ui.conf.conf.manage.set.AddH323Activity;
import com.ralnoren.khb.ui.conf.conf.manage.set.AddITActivity;
import com.ralnoren.khb.ui.conf.conf.manage.set.AddMemberActivity;
import com.ralnoren.khb.ui.contact.common.AddContactActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.widget.Common.HeaderView;

public class UserManageActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind: the binding searches the window's views, so binding first would
        // find none of the required ids and throw.
        setContentView(R.layout.activity_user_manage);
        ButterKnife.bind(this);
        // initView uses headerView, so it only works after bind has filled that field.
        initView();
    }

    private void initView() {
        // Each setter returns the header, which lets the calls chain. The left button hands
        // closing to AppManager's finishActivity.
        headerView.setHeader("用户管理").setLeftText("返回").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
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
     * One handler serves all thirteen listed ids. An id added here also needs a case in the switch
     * below, or clicking it does nothing; it also needs a view in the layout, or binding throws.
     */
    @OnClick({R.id.ni_add_company_member, R.id.ni_add_friend, R.id.niv_h323_0, R.id.niv_h323_1, R.id.niv_h323_2,
            R.id.niv_h323_3, R.id.niv_it_0, R.id.niv_it_1, R.id.niv_it_2, R.id.niv_it_3, R.id.niv_it_4, R.id.niv_seewo_0
            , R.id.niv_seewo_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ni_add_company_member:
                // Company member goes to AddMemberActivity with flag "company" and no number
                // extra.
                Intent ac = new Intent(mContext, AddMemberActivity.class);
                ac.putExtra("flag", "company");
                mContext.startActivity(ac);
                break;
            case R.id.ni_add_friend:
                // Adding a friend sends no extras and is started by the activity itself, not
                // through mContext.
                startActivity(new Intent(mContext, AddContactActivity.class));
                break;

            // H323
            case R.id.niv_h323_0:
                // The four H323 items differ only in the number extra, which equals the digit in
                // the id. For example, niv_h323_2 sends flag "H323" and number 2.
                Intent h0 = new Intent(mContext, AddH323Activity.class);
                h0.putExtra("flag", "H323");
                h0.putExtra("number", 0);
                mContext.startActivity(h0);
                break;
            case R.id.niv_h323_1:
                Intent h1 = new Intent(mContext, AddH323Activity.class);
                h1.putExtra("flag", "H323");
                h1.putExtra("number", 1);
                mContext.startActivity(h1);
                break;
            case R.id.niv_h323_2:
                Intent h2 = new Intent(mContext, AddH323Activity.class);
                h2.putExtra("flag", "H323");
                h2.putExtra("number", 2);
                mContext.startActivity(h2);
                break;
            case R.id.niv_h323_3:
                Intent h3 = new Intent(mContext, AddH323Activity.class);
                h3.putExtra("flag", "H323");
                h3.putExtra("number", 3);
                mContext.startActivity(h3);
                break;

            // IT
            case R.id.niv_it_0:
                // The five IT items follow the same pattern with AddITActivity and flag "IT",
                // numbers 0 to 4.
                Intent it0 = new Intent(mContext, AddITActivity.class);
                it0.putExtra("flag", "IT");
                it0.putExtra("number", 0);
                mContext.startActivity(it0);
                break;
            case R.id.niv_it_1:
                Intent it1 = new Intent(mContext, AddITActivity.class);
                it1.putExtra("flag", "IT");
                it1.putExtra("number", 1);
                mContext.startActivity(it1);
                break;
            case R.id.niv_it_2:
                Intent it2 = new Intent(mContext, AddITActivity.class);
                it2.putExtra("flag", "IT");
                it2.putExtra("number", 2);
                mContext.startActivity(it2);
                break;
            case R.id.niv_it_3:
                Intent it3 = new Intent(mContext, AddITActivity.class);
                it3.putExtra("flag", "IT");
                it3.putExtra("number", 3);
                mContext.startActivity(it3);
                break;
            case R.id.niv_it_4:
                Intent it4 = new Intent(mContext, AddITActivity.class);
                it4.putExtra("flag", "IT");
                it4.putExtra("number", 4);
                mContext.startActivity(it4);
                break;

            // Seewo
            case R.id.niv_seewo_0:
                // These two also open AddITActivity with flag "IT" and continue its numbering:
                // seewo_0 sends 5 and seewo_1 sends 6. The receiving screen can tell them apart
                // from the IT items only by number.
                Intent seewo_0 = new Intent(mContext, AddITActivity.class);
                seewo_0.putExtra("flag", "IT");
                seewo_0.putExtra("number", 5);
                mContext.startActivity(seewo_0);
                break;
            case R.id.niv_seewo_1:
                Intent seewo_1 = new Intent(mContext, AddITActivity.class);
                seewo_1.putExtra("flag", "IT");
                seewo_1.putExtra("number", 6);
                mContext.startActivity(seewo_1);
                break;
        }
    }
}
