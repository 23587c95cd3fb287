/*
 * Host conference screen that adds a menu bar and the panels it opens on top of AbsKhbActivity.
 * initView creates a SharePresenter, hands it to the MenuDelegate built on menu_view, records the
 * screen size and sets the menu title to the conference id. KhbMenuController callbacks then open
 * the user list popup, the more panel or the language dialog, each created on first use. They also
 * switch the camera, toggle the local video device, and mute or unmute through InstructManager.
 * The same SharePresenter decides in stopShareOnExitIfSelfSharing whether a share must be stopped
 * before exit.
 */
package com.fenronix.khb.ui.host;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;

import com.fenronix.khb.Holder;
import com.fenronix.khb.R;
import com.fenronix.khb.controler.InstructManager;
import com.fenronix.khb.entries.VideoDevice;
import com.fenronix.khb.type.SoundStateEnum;
import com.fenronix.khb.ui.host.clientList.UserLayout;
import com.fenronix.khb.ui.host.more.MoreLayout;
import com.fenronix.khb.ui.host.share.SharePresenter;
import com.fenronix.khb.ui.widget.MultiLanguageDialogFragment;
import com.fenronix.khb.utils.DensityUtil;

public abstract class BaseKhbActivity extends AbsKhbActivity implements KhbMenuController,
		View.OnClickListener {
	private View mRootView;
	private Point mScreenSize;
	// 操作栏
	public MenuDelegate mMenuDelegate;
	private View mMenuView;
	private UserLayout mUserLayout;
	private MoreLayout mMoreLayout;
	private SharePresenter mSharePresenter;
	private MultiLanguageDialogFragment mMutilLanguagesDialog;

	@Override
	protected void initView() {
		// The parent's initView runs first, before this class looks up its own views.
		super.initView();
		this.mSharePresenter = new SharePresenter();
		this.mMenuView = findViewById(R.id.menu_view);
		this.mMenuDelegate = new MenuDelegate(this, mMenuView);
		// Sharing the presenter with the menu means the exit path reads the same share-button
		// state that the menu shows.
		mMenuDelegate.setSharePresenter(mSharePresenter);
		this.mRootView = findViewById(R.id.contain_view);
		// The screen width is used later as the width of the user list popup.
		this.mScreenSize = DensityUtil.getScreenSize(this);
		// Requires Holder to already hold a conference.
		mMenuDelegate.setTitle(Holder.getInstance().getConf().getId());
		mMenuView.setOnClickListener(this);
	}

	@Override
	public void showExitConfirm() {
		this.showExitConfConfirm();
	}

	/**
	 * 创建用户列表
	 */
	@Override
	public void openUserLayout() {
		if (this.mUserLayout == null) {
			this.initUserLayout();
		}
		// The popup is anchored to the bottom of contain_view.
		this.mUserLayout.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
	}

	private void initUserLayout() {
		this.mUserLayout = new UserLayout(this, mScreenSize.x);
		this.mUserLayout.setVideoController(mVideoController);
	}

	@Override
	public void showMoreLayout() {
		if (this.mMoreLayout == null) {
			this.mMoreLayout = new MoreLayout(this);
		}
		this.mMoreLayout.show();
	}

	@Override
	public void switchCamera() {
		super.switchCamera();
	}

	@Override
	public void changeCameraEnable() {
		Holder mHolder = Holder.getInstance();
		long self = mHolder.getSelf().getId();
		// Looks up the user's own default video device; if it is not found, the method does
		// nothing.
		VideoDevice vd = mHolder.findVd(self, mHolder.getSelf()
				.getDefaultVdId());
		if (vd == null) {
			return;
		}
		// 反
		boolean disable = !vd.isDisable();
		InstructManager.setCameraEnable(vd.getId(), disable);
		vd.setDisable(disable);
		this.mMenuDelegate.setVideoEnableBtn(disable);
		// The local video is closed through the inherited mVideoController only when disabling.
		if (disable) {
			this.mVideoController
					.manualCloseVd(self,
							vd.getId());
		}
	}

	@Override
	public void setMuteMicrophone(boolean mute) {
		this.mMenuDelegate.updateMicroPhoneBtn(mute);
		Holder holder = Holder.getInstance();
		// True means muted: sound state NORMAL with mute set. False means OPENED and
		// unmuted.
		if (mute) {
			holder.getSelf().setSoundState(SoundStateEnum.NORMAL);
			holder.getSelf().setMute(true);
		} else {
			holder.getSelf().setSoundState(SoundStateEnum.OPENED);
			holder.getSelf().setMute(false);

		}
		// 禁用麦克风
		InstructManager.setMuteMicrophone(mute);
	}

	@Override
	public void showMultiLanguageDialog() {
		if (this.mMutilLanguagesDialog == null) {
			this.mMutilLanguagesDialog = new MultiLanguageDialogFragment();
		}
		// The same fragment instance is reused, tagged with this class's name.
		this.mMutilLanguagesDialog.show(getSupportFragmentManager(),
				BaseKhbActivity.class.toString());

	}

	@Override
	public void onClick(View v) {
		// Tapping the menu view hides it; showMenu makes it visible again.
		if (v.getId() == R.id.menu_view) {
			this.mMenuView.setVisibility(View.GONE);
		}
	}

	public void showMenu() {
		this.mMenuView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// The popup is closed before the activity is destroyed.
		if (mUserLayout != null && mUserLayout.isShowing()) {
			mUserLayout.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void stopShareOnExitIfSelfSharing() {
		// A CLOSE_RED share button is taken to mean this user is sharing; a null presenter, as
		// before initView, skips the stop.
		if (mSharePresenter != null
				&& mSharePresenter.getShareBtnType() == SharePresenter.ShareBtnType.CLOSE_RED) {
			// 停止屏幕共享
			InstructManager.stopShare();
		}
	}

}
