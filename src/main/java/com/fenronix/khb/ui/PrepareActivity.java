/*
 * Activity that sets no layout of its own and, as a PrepareListener, finishes itself on a success
 * callback, while a failure callback leaves it open.
 */
package com.fenronix.khb.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.fenronix.khb.callback.PrepareListener;

public class PrepareActivity extends AppCompatActivity implements PrepareListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPreparedSuccess() {
        //数据准备成功，结束当前界面
        finish();
    }

    @Override
    public void onPreparedFail() {

    }
}
