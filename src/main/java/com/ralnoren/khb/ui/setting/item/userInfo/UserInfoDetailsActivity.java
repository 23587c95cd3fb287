/*
 * Profile screen that shows the avatar, nickname, conference id and company name read from
 * SpUtils, and opens the editors for name, company name and password. A tap on the avatar row
 * offers camera or gallery. The chosen image comes back in onActivityResult, is decoded to a
 * Bitmap and is uploaded through UserInfoPresenter. Its success callback stores the new face value
 * and redraws. Logout goes through RegisterPresenter, clears local session data and restarts at
 * LoginActivity. Values are re-read on every onResume, so edits the child screens save appear on
 * return.
 */
package com.ralnoren.khb.ui.setting.item.userInfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khb.R;
import com.ralnoren.khb.base.BaseActivity;
import com.ralnoren.khb.bean.common.ImageBean;
import com.ralnoren.khb.bean.common.UserInfoBean;
import com.ralnoren.khb.presenter.RegisterPresenter;
import com.ralnoren.khb.presenter.UserInfoPresenter;
import com.ralnoren.khb.ui.login.LoginActivity;
import com.ralnoren.khb.utils.AppManager;
import com.ralnoren.khb.utils.KhbAgentManager;
import com.ralnoren.khb.utils.LogUtils;
import com.ralnoren.khb.utils.PictrueUtils;
import com.ralnoren.khb.utils.SpUtils;
import com.ralnoren.khb.utils.TextUtils;
import com.ralnoren.khb.utils.ToastUtils;
import com.ralnoren.khb.view.regitser.LogoutRegisterView;
import com.ralnoren.khb.view.userinfo.UploadImageView;
import com.ralnoren.khb.widget.AlertView.AlertView;
import com.ralnoren.khb.widget.AlertView.OnItemClickListener;
import com.ralnoren.khb.widget.Common.HeaderView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UserInfoDetailsActivity extends BaseActivity implements LogoutRegisterView, UploadImageView {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_conf_id)
    TextView tvConfId;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.activity_setting_user_info)
    LinearLayout activitySettingUserInfo;

    /**
     * Bound to this activity as LogoutRegisterView; in this class it is only used for logout.
     */
    private RegisterPresenter loginCallBackRegisterPresenter;
    /**
     * Bound as UploadImageView; upload results arrive in onUploadImageSuccess or onError.
     */
    private UserInfoPresenter upLoadImagePersenter;

    /**
     * Set by takePhoto before the camera starts and read when request code 1 returns; kept in the
     * saved state, since the system may recreate this screen while the camera is in front.
     */
    private File output;

    private final static int TYPE_USER_INFO = 1;
    private final static int TYPE_CONF_ID = 2;
    private final static int TYPE_CONF_NAME = 3;
    private final static int TYPE_CHANGE_PASSWORD = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user_info);
        ButterKnife.bind(this);
        // Restores the camera target file after recreation. Without it, output would be null when
        // request code 1 returns and no upload would happen.
        if (savedInstanceState != null && savedInstanceState.getString("output") != null) {
            output = new File(savedInstanceState.getString("output"));
        }
        upLoadImagePersenter = new UserInfoPresenter(mContext, this);
        loginCallBackRegisterPresenter = new RegisterPresenter(mContext, this);
        initHeaderView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera file is saved, under the same key that onCreate reads.
        if (output != null) {
            outState.putString("output", output.getPath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        upLoadImagePersenter=null;
    }

    private void initHeaderView() {
        headerView.setHeader("我的资料")
                .setLeftText("返回")
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading here, not only in onCreate, picks up values changed by the child screens.
        refreshView();
        LogUtils.e("onResume");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 are the ones passed by takePhoto and choosePhoto. Any other code, and any
        // result other than RESULT_OK such as a cancel, is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The image is read from the file handed to the camera as EXTRA_OUTPUT, not
                    // from the returned Intent.
                    try {
                        List<Bitmap> bitmaps = new ArrayList<>();
                        //使用ContentProvider通过URI获取原始图片
                        InputStream in = getContentResolver().openInputStream(Uri.fromFile(output));
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();

                        // The presenter takes a list; a one-element list uploads just this
                        // picture.
                        bitmaps.add(bitmap);
                        upLoadImagePersenter.upLoadImage(SpUtils.getToken(mContext), bitmaps);
                    } catch (Exception e) {
                        Toast.makeText(UserInfoDetailsActivity.this, "程序崩溃", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    try {
                        List<Bitmap> bitmaps = new ArrayList<>();
                        //照片的原始资源地址
                        Uri originalUri = data.getData();
                        //使用ContentProvider通过URI获取原始图片
                        InputStream in = getContentResolver().openInputStream(originalUri);
                        Bitmap photo = BitmapFactory.decodeStream(in);
                        in.close();
                        bitmaps.add(photo);
                        upLoadImagePersenter.upLoadImage(SpUtils.getToken(mContext), bitmaps);
                        // Logs true when the stream could not be decoded, since decodeStream
                        // returns null in that case.
                        LogUtils.e("拿到了：" + (photo == null));

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(UserInfoDetailsActivity.this, "程序崩溃" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }


    void takePhoto() {

        // Photos go to a folder at the root of external storage, created on first use. mkdir
        // creates only this one level.
        File sdcard_filepath = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!sdcard_filepath.exists()) {
            sdcard_filepath.mkdir();
        }
        // The file is named by the current millisecond time, so each shot gets its own file. An
        // existing file of that name is replaced by an empty one.
        output = new File(sdcard_filepath, System.currentTimeMillis() + ".jpg");
        try {
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();

        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //第二个参数为 包名.fileprovider
            Uri fileUri = FileProvider.getUriForFile(mContext, "com.ralnoren.khb.fileprovider", output);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        }
        startActivityForResult(intent, 1);
    }

    void choosePhoto() {
        // ACTION_PICK with an image type lets the user choose from the gallery. Code 2 routes the
        // result to the gallery branch of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, 2);
    }


    /**
     * Wired up by UserInfoDetailsActivity_ViewBinding. Every listed view calls this method and is
     * told apart by its id.
     */
    @OnClick({R.id.btn_finish, R.id.ll_header_user_info, R.id.ll_name_user_info, R.id.ll_company_name, R.id.ll_password_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_header_user_info:
                popupSendJoin();
                break;
            case R.id.ll_name_user_info:

                Intent intent = new Intent(mContext, UserInfoNameActivity.class);
                // The current nickname is handed over as the extra "name"; when none is stored,
                // the extra is left out.
                String userName = SpUtils.getUserInfo(mContext).getNickname();
                if (!TextUtils.isEmpty(userName)) {
                    intent.putExtra("name", userName);
                }
                startActivity(intent);
                break;
            case R.id.ll_company_name:
                // The company screen reads the stored name itself, so no extra is passed.
                Intent companyNameIntent = new Intent(mContext, UserInfoCompanyNameActivity.class);
                startActivity(companyNameIntent);
                break;
            case R.id.ll_password_user_info:
                startActivity(new Intent(mContext,ChangePasswordActivity.class));
                break;
            case R.id.btn_finish:
                popupLogout();
                break;
            default:
                break;

        }
    }

    private void popupLogout() {
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive("退出")
                .setOnItemClickListener(new com.ralnoren.khb.widget.AlertView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                        // Position 0 is the first destructive item, the logout choice; other
                        // positions do nothing.
                        switch (position) {
                            case 0:
                                applicationLoginOut();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    private void applicationLoginOut() {

        // The token is read and sent before clearToken runs. Swapping these two lines would read
        // it only after it was cleared.
        loginCallBackRegisterPresenter.logout(SpUtils.getToken(mContext));
        SpUtils.clearToken(mContext);
        SpUtils.saveLocalContact(mContext, "");
        KhbAgentManager.getInstance().logout();
        startActivity(new Intent(mContext, LoginActivity.class));
        AppManager.getAppManager().finishAllActivity();

    }


    private void popupSendJoin() {
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive("拍照", "从手机相册选择")
                .setOnItemClickListener(new com.ralnoren.khb.widget.AlertView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                        switch (position) {
                            case 0:
                                // Below Android 6.0 (API 23) the camera permission is granted at
                                // install, so the photo is taken directly. From 6.0 on it is
                                // checked at runtime.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                        try {
                                            takePhoto();
                                        } catch (Exception e) {
                                            ToastUtils.showShort(mContext, "没有摄像头权限，请手动打开权限");
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // This code must equal the 11 checked in
                                        // onRequestPermissionsResult, which continues with
                                        // takePhoto once the user grants access.
                                        int REQUEST_CAMERA_PERMISSION_CODE = 11;
                                        ActivityCompat.requestPermissions(UserInfoDetailsActivity.this,
                                                new String[]{Manifest.permission.CAMERA},
                                                REQUEST_CAMERA_PERMISSION_CODE);
                                    }
                                } else {
                                    try {
                                        takePhoto();
                                    } catch (Exception e) {
                                        ToastUtils.showShort(mContext, "打开摄像头失败");
                                    }
                                }


                                break;
                            // Position 1 is the second destructive item, the gallery choice.
                            case 1:
                                choosePhoto();
                                break;
                            default:
                                break;
                        }
                    }
                }).build().setCancelable(true).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // treated like a refusal.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(this, "需要获取照相机权限。打开应用设置界面以修改应用权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void refreshView() {
        UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
        // Each view is updated only when its stored value is non-empty. An empty value leaves
        // whatever the view last showed, or its layout default.
        if (!TextUtils.isEmpty(userInfo.getFace())) {

            // PictrueUtils turns the stored face value into a URL; the placeholder shows while
            // Glide loads it.
            Glide.with(mContext)
                    .load(PictrueUtils.getImageUrl(userInfo.getFace()))
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_header))
                    .into(ivHeader);
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            tvName.setText(userInfo.getNickname());
        }
        if (!TextUtils.isEmpty(userInfo.getSelf_conf())) {
            tvConfId.setText(userInfo.getSelf_conf());
        }
        if (!TextUtils.isEmpty(userInfo.getCompany_name())) {
            tvCompanyName.setText(userInfo.getCompany_name());
        }
    }


    @Override
    public void onLoginCallBackRegisterSuccess(String data) {
        ToastUtils.showShort(mContext, "退出成功");
    }

    @Override
    public void onUploadImageSuccess(ImageBean data) {
        // Storing the returned face value first lets refreshView load the new avatar.
        SpUtils.saveUserInfo(mContext, "face", data.getFace());
        refreshView();
    }

    @Override
    public void onError(String msg) {
        // Errors are only logged, so the user sees no message when an upload or logout fails.
        LogUtils.e(msg);
    }


}
