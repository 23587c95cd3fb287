/*
 * Collects the banner text and, when confirm is tapped, returns it trimmed under "CONTENT" with
 * result code 0. The confirm button starts disabled, and a text watcher enables it whenever the
 * field is non-empty.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.widget.Common.HeaderView;

public class ConfContentActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_send_message)
    EditText etSendMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_conf_fragment_content);
        ButterKnife.bind(this);
        initHeaderView();
    }

    private void initHeaderView() {
        headerView.setHeader("内容")
                .setLeftText("取消")
                .setRightText("确认")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Cancel sets no result here, so the caller receives no Intent and keeps
                        // its current text.
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        // The text is trimmed here, but the watcher checks the untrimmed length.
                        // Input made only of spaces therefore enables confirm and returns an empty
                        // string.
                        Intent intent = new Intent();
                        intent.putExtra("CONTENT", etSendMessage.getText().toString().trim());
                        setResult(0, intent);
                        finish();
                    }
                });
        // Disabled up front because the field starts empty and afterTextChanged only runs after
        // the first edit.
        headerView.setRightBtnEnable(false);
        etSendMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, so clearing the field disables
                // confirm again.
                if (s.toString().length() == 0) {
                    headerView.setRightBtnEnable(false);
                } else {
                    headerView.setRightBtnEnable(true);
                }
            }
        });
    }

}
