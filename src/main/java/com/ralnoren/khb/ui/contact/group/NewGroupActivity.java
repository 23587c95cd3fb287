/*
 * Collects a name for a new discussion group and forwards it, with the toggle's checked state, to
 * ChooseContactActivity. The header's right button starts disabled, and a TextWatcher on the name
 * field switches it on or off as the field gains or loses text. When that button is clicked, the
 * name is trimmed, and a blank result is rejected with a toast instead of starting the next
 * screen.
 */
package com.ralnoren.khb.ui.contact.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.ui.contact.common.ChooseContactActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.widget.Common.HeaderView;

public class NewGroupActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.choose_btn)
    ToggleButton chooseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_new_group);
        ButterKnife.bind(this);
        initHeaderView();
    }

    private void initHeaderView() {
        headerView.setHeader("新建讨论组")
                .setLeftText("返回")
                .setRightText("下一步")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        // Trimming here matters because the watcher below enables the button on
                        // raw length, so a name of only spaces gets this far and is stopped by the
                        // empty check.
                        String groupName = etGroupName.getText().toString().trim();
                        if ("".equals(groupName)) {
                            ToastUtils.showShort(mContext, "讨论组名称不能为空");
                        } else {
                            Intent intent = new Intent(mContext, ChooseContactActivity.class);
                            // The next screen receives three extras: "flag" set to "create",
                            // "isCompany" from the toggle and "name" holding the trimmed text.
                            intent.putExtra("flag", "create");
                            intent.putExtra("isCompany", chooseBtn.isChecked()
                            );
                            intent.putExtra("name", groupName);
                            startActivity(intent);
                        }
                    }

                });
        // Starts disabled. In this file, only the watcher below turns it back on, after an edit
        // that leaves at least one character.
        headerView.setRightBtnEnable(false);

        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed length, so whitespace counts as content here. For example,
                // "  " enables the button, and the trimmed check in onRightClick rejects it.
                if (s.toString().length() == 0) {
                    headerView.setRightBtnEnable(false);
                } else {
                    headerView.setRightBtnEnable(true);
                }
            }
        });


    }
}
