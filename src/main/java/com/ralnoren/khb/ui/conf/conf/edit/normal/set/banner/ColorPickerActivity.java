/*
 * Lets the user choose a banner background color and returns it to the screen that started it.
 * onCreate reads the starting color from the "flag" int extra into currentColor, which the picker
 * listener and the confirm button share. Each accepted pick repaints the rounded tv_show preview
 * and updates currentColor, and confirm sends currentColor back under "BG" with result code 0.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.widget.ColorPicker.ColorPickerView;
import com.ralnoren.khb.widget.Common.HeaderView;

public class ColorPickerActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.tv_show)
    TextView tvShow;

    /**
     * Holds the last accepted color. It stays 0 when no "flag" extra was passed, which shows as a
     * fully transparent preview.
     */
    int currentColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_conf_fragment_back_color_picker);
        ButterKnife.bind(this);
        currentColor = getIntent().getIntExtra("flag", 0);
        initHeaderView();
        initView();
    }

    private void initHeaderView() {
        headerView.setHeader("背景色")
                .setLeftText("取消")
                .setRightText("确认")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {
                        // Confirm always attaches an Intent, even if no new color was picked, so
                        // the caller then gets its starting color back unchanged.
                        Intent intent = new Intent();
                        intent.putExtra("BG", currentColor);
                        setResult(0, intent);
                        finish();
                    }
                });
    }

    private void initView() {
        colorPickerView.setColorListener(new ColorPickerView.ColorListener() {
            @Override
            public void onColorSelected(int color) {
                // Repeats of the current color and the value 0 are both dropped, so 0 (transparent
                // black) can never become the chosen color through the picker.
                if(color == currentColor){
                    return;
                }
                if (color == 0) {
                    return;
                } else {

                    tvShow.setBackground(getBgDrawable(color));
                    currentColor = color;
                }
            }
        });
        tvShow.setBackground(getBgDrawable(currentColor));
    }

    private Drawable getBgDrawable(int bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A 120-pixel radius gives the preview rounded ends. Unlike the banner screen's swatches,
        // it has no outline.
        gradientDrawable.setCornerRadius(120);
        gradientDrawable.setColor(bgColor);
        return gradientDrawable;
    }
}
