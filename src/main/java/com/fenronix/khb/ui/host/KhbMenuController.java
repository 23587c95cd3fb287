/*
 * Callbacks the conference menu bar invokes; the share button passes its current
 * SharePresenter.ShareBtnType so the handler can act on that state.
 */
package com.fenronix.khb.ui.host;

import com.fenronix.khb.ui.host.share.SharePresenter;

/**
 * 菜单栏按钮的处理
 */
public interface KhbMenuController {
    void showExitConfirm();

    void openUserLayout();

    void showMoreLayout();

    void ShareMenuClick(SharePresenter.ShareBtnType shareBtnType);

    void switchCamera();

    void changeCameraEnable();

    void setMuteMicrophone(boolean mute);

    void showMultiLanguageDialog();
}
