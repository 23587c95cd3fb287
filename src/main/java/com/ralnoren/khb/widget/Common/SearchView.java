/*
 * Wraps one inflated search layout in a FrameLayout and reads a single styled attribute for the
 * hint. The EditText is exposed, so the hosting screen attaches its own listeners and reads the
 * text.
 */
package com.ralnoren.khb.widget.Common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ralnoren.khb.R;

/**
 * 搜索栏：一个输入框，提示文字来自 search_view 的 sv_hint（默认"搜索"）。输入由使用它的界面通过 getEtSearch() 读取。
 */
public class SearchView extends FrameLayout {

    private EditText mEtSearch;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false and then added with addView, so it becomes the only
        // child.
        View searchView = LayoutInflater.from(context).inflate(R.layout.widget_layout_search_view, this, false);
        mEtSearch = (EditText) searchView.findViewById(R.id.et_search);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.search_view);
        String hint = typedArray.getString(R.styleable.search_view_sv_hint);
        // The TypedArray must not be used after recycle().
        typedArray.recycle();
        // When the view is built from code, attrs is null, no hint is found and the default is
        // used.
        mEtSearch.setHint(hint == null ? "搜索" : hint);
        addView(searchView);
    }

    public EditText getEtSearch() {
        return mEtSearch;
    }
}
