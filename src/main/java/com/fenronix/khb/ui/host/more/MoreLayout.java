/*
 * Dialog with a share-image entry and a cancel entry. Choosing share image closes the dialog and
 * opens the system picker for external images through the host activity, so the picked image comes
 * back to that activity with the request code below.
 */
package com.fenronix.khb.ui.host.more;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import com.fenronix.khb.R;
import com.fenronix.khb.ui.host.BaseKhbActivity;

/**
 * 更多面板：共享图片（从相册选一张，结果由会议界面的 onActivityResult 处理）
 */
public class MoreLayout extends Dialog {
    // 与 KhbActivity 的 RESULT_LOAD_IMAGE 相同
    private static final int RESULT_LOAD_IMAGE = 768;

    public MoreLayout(final BaseKhbActivity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = getLayoutInflater().inflate(R.layout.layout_more, null);
        setContentView(root);
        root.findViewById(R.id.tv_more_share_image).setOnClickListener(v -> {
            // The dialog is closed before the picker starts, so it is not left open when the user
            // returns.
            dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // startActivityForResult is called on the host activity, not the dialog, so the result
            // reaches that activity's onActivityResult.
            activity.startActivityForResult(intent, RESULT_LOAD_IMAGE);
        });
        root.findViewById(R.id.tv_more_cancel).setOnClickListener(v -> dismiss());
    }
}
