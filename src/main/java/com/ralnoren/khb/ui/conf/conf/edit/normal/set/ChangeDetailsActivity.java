/*
 * Edits a description text passed in under "msg" and sends the trimmed, non-empty result back. The
 * "flag" extra picks the header title and the hint line: "conf" and "live" each get their own
 * texts, and any other value keeps the layout's defaults. The right header button validates and
 * returns the text with result code 3; the left one closes through AppManager without a result.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal.set;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.widget.Common.HeaderView;

public class ChangeDetailsActivity extends BaseActivity {
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    private String mWhereFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_normal_conf_change_details);
        ButterKnife.bind(this);
        initView();
        initHeaderView();
    }

    private void initView() {
        String msg = getIntent().getStringExtra("msg");
        // Must be read before initHeaderView runs, since that method switches on it.
        mWhereFrom = getIntent().getStringExtra("flag");
        // A missing "msg" extra yields an empty field rather than passing null to setText.
        etMsg.setText(msg == null? "" : msg);
    }

    private void initHeaderView() {
        // The caller must supply "flag", because switching on a null String throws
        // NullPointerException.
        switch (mWhereFrom) {
            case "conf":
                headerView.setHeader("课程说明");
                tvTag.setText("在此设置您的课程说明");
                break;
            case "live":
                headerView.setHeader("直播说明");
                tvTag.setText("在此设置您的直播说明");
                break;
        }
        headerView
                .setLeftText("返回")
                .setRightText("确认")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        String msg = etMsg.getText().toString().trim();
                        // Trimming first means input made only of spaces counts as empty; it is
                        // refused with a toast and the screen stays open.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showShort(mContext, "内容不能为空");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("msg", msg);
                            // The text goes back under the "msg" key with result code 3; only this
                            // path sets a result.
                            setResult(3, intent);
                            AppManager.getAppManager().finishActivity();
                        }
                    }
                });
    }
}
