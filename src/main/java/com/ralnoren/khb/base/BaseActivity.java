/*
 * Base class for the app's activities. Each one keeps itself as mContext and is registered with
 * AppManager from onCreate until onDestroy. It also runs two permission flows: the conference set
 * (camera, microphone and both storage permissions) and phone state. Both flows share one path: a
 * request method drops the permissions already granted, asks the system only for the rest, and
 * calls the matching listener once every one is granted. A listener must be set before its
 * request, because when nothing is missing the listener is called at once, inside the request call
 * itself.
 */
package com.ralnoren.khb.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.ralnoren.khb.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类：mContext 就是页面自己；创建时加入 AppManager，销毁时移出。
 * 入会前的相机/录音/存储权限和读取手机状态权限也在这里申请。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * These request codes tell the two flows apart in onRequestPermissionsResult.
     */
    private static final int REQUEST_CONF_PERMISSIONS = 1001;
    private static final int REQUEST_READ_PHONE_STATE = 1002;

    protected Context mContext;

    private ConfPermissionsListener confPermissionsListener;
    private ReadPhoneStatusPermissionsListener readPhoneStatusPermissionsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void setConfPermissionsListener(ConfPermissionsListener listener) {
        this.confPermissionsListener = listener;
    }

    //入会需要相机、录音、本地文件权限
    public void requestConfPermissions() {
        requestPermissions(REQUEST_CONF_PERMISSIONS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void setReadPhoneStatusPermissionsListener(ReadPhoneStatusPermissionsListener listener) {
        this.readPhoneStatusPermissionsListener = listener;
    }

    public void initReadPhoneStatusPermissions() {
        requestPermissions(REQUEST_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    private void requestPermissions(int requestCode, String... permissions) {
        // Only permissions not yet granted go to the system. For example, with CAMERA granted and
        // RECORD_AUDIO not, the dialog asks for RECORD_AUDIO and both storage permissions.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionsGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code, such as a request made by a subclass, only reach
        // super.
        if (requestCode != REQUEST_CONF_PERMISSIONS && requestCode != REQUEST_READ_PHONE_STATE) {
            return;
        }
        // A single denial ends the flow silently: no listener is called and nothing reports the
        // failure.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }

    private void onPermissionsGranted(int requestCode) {
        // If the matching listener is null, the grant is simply dropped.
        if (requestCode == REQUEST_CONF_PERMISSIONS && confPermissionsListener != null) {
            confPermissionsListener.onConfPermissionsSuccess();
        } else if (requestCode == REQUEST_READ_PHONE_STATE && readPhoneStatusPermissionsListener != null) {
            readPhoneStatusPermissionsListener.onReadPhoneStatusPermissionsSuccess();
        }
    }

    public interface ConfPermissionsListener {
        void onConfPermissionsSuccess();
    }

    public interface ReadPhoneStatusPermissionsListener {
        void onReadPhoneStatusPermissionsSuccess();
    }
}
