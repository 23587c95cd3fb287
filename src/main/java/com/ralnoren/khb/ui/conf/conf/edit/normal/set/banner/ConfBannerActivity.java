/*
 * Edits a banner's text size, text color, background color and text, and hands the result back to
 * its caller when the user leaves. The four mTitle fields are the shared state. initView loads
 * them from string extras, and three rows start ColorPickerActivity, TextColorPickerActivity or
 * ConfContentActivity for a result, while the size row opens an in-place picker. onActivityResult
 * writes returned values into the fields, onResume redraws the tv_show preview and the row labels
 * from them, and onBackPressed packs them back into string extras with result code 0 before
 * finishing.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.TimeOrOptionSelector.OptionsPickerView;
import com.ralnoren.khb.widget.TimeOrOptionSelector.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

public class ConfBannerActivity extends BaseActivity {
    @BindView(R.id.ll_text_color)
    LinearLayout llTextColor;
    @BindView(R.id.ll_text_size)
    LinearLayout llTextSize;
    @BindView(R.id.ll_text_content)
    LinearLayout llTextContent;
    @BindView(R.id.ll_text_back)
    LinearLayout llTextBack;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_text_color)
    TextView tvTextColor;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
    @BindView(R.id.tv_text_back)
    TextView tvTextBack;

    private List<String> textSizesChinese;//文本大小选择器
    private OptionsPickerView pvTextSizeOptions;
    /**
     * Parallel to textSizesChinese: index i holds size 13 + i, so both lists have 22 entries and
     * must be edited together. For example, index 3 is 16 and "十六号".
     */
    private int[] textSizes = new int[]{13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34};

    /**
     * These are defaults only. initView replaces all four from the launching Intent before the
     * first onResume.
     */
    private int mTitleSize = 32;
    private int mTitleBg = 0;
    private int mTitleColor = 16777215;
    private String mTitleContent = "示例课堂";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_conf_fragment_banner);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        textSizesChinese = new ArrayList<>();
        textSizesChinese.add("十三号");
        textSizesChinese.add("十四号");
        textSizesChinese.add("十五号");
        textSizesChinese.add("十六号");
        textSizesChinese.add("十七号");
        textSizesChinese.add("十八号");
        textSizesChinese.add("十九号");
        textSizesChinese.add("二十号");
        textSizesChinese.add("二十一号");
        textSizesChinese.add("二十二号");
        textSizesChinese.add("二十三号");
        textSizesChinese.add("二十四号");
        textSizesChinese.add("二十五号");
        textSizesChinese.add("二十六号");
        textSizesChinese.add("二十七号");
        textSizesChinese.add("二十八号");
        textSizesChinese.add("二十九号");
        textSizesChinese.add("三十号");
        textSizesChinese.add("三十一号");
        textSizesChinese.add("三十二号");
        textSizesChinese.add("三十三号");
        textSizesChinese.add("三十四号");
    }

    private void initView() {
        headerView.setHeader("横幅")
                .setLeftText("返回")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        onBackPressed();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        LogUtils.e(getIntent().getStringExtra("mTitleSize") + "---" + getIntent().getStringExtra("mTitleBg") + "---" + getIntent().getStringExtra("mTitleColor") + "---" + getIntent().getStringExtra("mTitleContent"));
        // Each extra is expected as a string: a decimal number for the size, and for the two
        // colors a string that Color.parseColor accepts, such as "#ff000000". This is the same
        // format onBackPressed writes back.
        mTitleSize = Integer.valueOf(getIntent().getStringExtra("mTitleSize"));
        mTitleBg = Color.parseColor(getIntent().getStringExtra("mTitleBg"));
        mTitleColor = Color.parseColor(getIntent().getStringExtra("mTitleColor"));
        mTitleContent = getIntent().getStringExtra("mTitleContent");
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        // The size goes back as a decimal string, so 32 becomes "32" and can be parsed the same
        // way initView reads it.
        intent.putExtra("mTitleSize", "" + mTitleSize);
        // Opaque red (0xFFFF0000) becomes "#ffff0000", the #AARRGGBB form that Color.parseColor
        // reads back; all eight digits are kept, so a transparent color stays "#00ffffff".
        intent.putExtra("mTitleBg", String.format("#%08x", mTitleBg));
        intent.putExtra("mTitleColor", String.format("#%08x", mTitleColor));
        intent.putExtra("mTitleContent", mTitleContent);
        LogUtils.e(mTitleSize + "--" + Integer.toHexString(mTitleBg) + "--" + Integer.toHexString(mTitleColor) + "--" + mTitleContent);
        // Result code 0 equals Activity.RESULT_CANCELED, so the caller has to rely on the extras
        // rather than on the code.
        setResult(0, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a child screen returns, this runs after onActivityResult. It is what refreshes the
        // color swatches and row labels, which onActivityResult itself leaves untouched.
        tvShow.setText(mTitleContent);
        tvShow.setTextSize(mTitleSize);
        tvShow.setBackgroundColor(mTitleBg);
        tvShow.setTextColor(mTitleColor);

        tvTextBack.setBackground(getBgDrawable(mTitleBg));
        tvTextColor.setBackground(getBgDrawable(mTitleColor));
        // mTitleSize must lie in 13..34. Size 13 maps to index 0 and 34 maps to index 21; any
        // other value falls outside textSizesChinese.
        tvTextSize.setText(textSizesChinese.get(mTitleSize - 13));
        tvTextContent.setText(mTitleContent);
    }

    private Drawable getBgDrawable(int bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The 3-pixel outline in smallTextColor marks the swatch's edge even when its fill is
        // transparent.
        gradientDrawable.setStroke(3, mContext.getResources().getColor(R.color.smallTextColor));
        gradientDrawable.setColor(bgColor);
        return gradientDrawable;
    }

    /**
     * 请求码：字体颜色、背景色、内容
     */
    private static final int TYPE_COLOR = 1;
    /**
     * onActivityResult matches on these codes to decide which field a returned Intent updates, so
     * the codes only need to differ from each other.
     */
    private static final int TYPE_BG = 2;
    private static final int TYPE_CONTENT = 3;

    @OnClick({R.id.ll_text_color, R.id.ll_text_size, R.id.ll_text_content, R.id.ll_text_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_text_color:
                Intent intent_color = new Intent(mContext, TextColorPickerActivity.class);
                // The current color is passed as "flag", so the picker opens with it and returns
                // it unchanged if nothing new is picked.
                intent_color.putExtra("flag", mTitleColor);
                startActivityForResult(intent_color, TYPE_COLOR);
                break;
            case R.id.ll_text_size: //字体
                popupTextSize();
                break;
            case R.id.ll_text_content:
                // No current text is passed, so the content editor always starts empty.
                startActivityForResult(new Intent(mContext, ConfContentActivity.class), TYPE_CONTENT);
                break;
            case R.id.ll_text_back:
                Intent intent_bg = new Intent(mContext, ColorPickerActivity.class);
                intent_bg.putExtra("flag", mTitleBg);
                startActivityForResult(intent_bg, TYPE_BG);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each child screen's confirm path attaches an Intent and uses result code 0. A non-null
        // data is therefore what marks a confirmed choice; a return without data is only logged,
        // and no field changes.
        if (data != null) {
            switch (requestCode) {
                case TYPE_CONTENT:
                    if (resultCode == 0) {
                        mTitleContent = data.getStringExtra("CONTENT");
                        tvShow.setText(mTitleContent);
                    }
                    break;
                case TYPE_COLOR:
                    if (resultCode == 0) {
                        mTitleColor = data.getIntExtra("COLOR", 0);
                        tvShow.setTextColor(mTitleColor);
                    }
                    break;
                case TYPE_BG:
                    if (resultCode == 0) {
                        mTitleBg = data.getIntExtra("BG", 0);
                        tvShow.setBackgroundColor(mTitleBg);
                    }
                    break;
            }
        } else {
            LogUtils.e("返回的数据为空");
        }
    }


    /**
     * Builds a new picker on every tap of the size row. It lists textSizesChinese in order, so the
     * selected position indexes both lists.
     */
    private void popupTextSize() {
        /** 弹出文字选择 */
        pvTextSizeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row position, so 0 gives 13 and "十三号". This callback is the only
                // place the size is changed after initView.
                mTitleSize = textSizes[options1];
                tvShow.setTextSize(mTitleSize);
                tvTextSize.setText(textSizesChinese.get(options1));
            }
        }).setLayoutRes(R.layout.widget_layout_pickerview_text_size_options, new CustomListener() {

            @Override
            public void customLayout(View v) {

                // Only the confirm button calls returnData before dismissing; cancel just
                // dismisses the picker.
                Button cancelButton = (Button) v.findViewById(R.id.btnCancel);
                TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);

                Button confirmButton = (Button) v.findViewById(R.id.btnSubmit);
                tvTitle.setText("选择字号");
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTextSizeOptions.returnData();
                        pvTextSizeOptions.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        pvTextSizeOptions.dismiss();

                    }

                });

            }
        }).isDialog(false)
                .build();
        pvTextSizeOptions.setPicker(textSizesChinese);
        pvTextSizeOptions.show();
    }

}
