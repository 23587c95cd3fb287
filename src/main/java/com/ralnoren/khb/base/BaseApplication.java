/*
 * At app start, copies the web and image base address from resources into CommonData.mainUrl, then
 * initialises KhbAgentManager with the application.
 */
package com.ralnoren.khb.base;

import android.app.Application;

import com.ralnoren.khb.R;
import com.ralnoren.khb.utils.KhbAgentManager;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CommonData.mainUrl = getString(R.string.main_url);
        KhbAgentManager.getInstance().init(this);
    }
}
