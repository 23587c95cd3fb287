/*
 * Stand-in for the share SDK's one-key share panel (com.ralnoren.share.onekeyshare), which no registry serves
 * here: the share platforms are outside services these machines lack. show(Context) opens a plain list of the
 * custom entries (setCustomerLogo), whose listeners run when chosen; with none, it shows what would be shared.
 */
package com.ralnoren.share.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private final List<String> customerLabels = new ArrayList<>();
    private final List<View.OnClickListener> customerListeners = new ArrayList<>();

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
    }

    public void setPlatform(String platform) {
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener onClickListener) {
        customerLabels.add(label);
        customerListeners.add(onClickListener);
    }

    public void show(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (customerLabels.isEmpty()) {
            builder.setMessage((text == null ? "" : text) + "\n" + (url == null ? "" : url))
                    .setPositiveButton("确定", null);
        } else {
            builder.setItems(customerLabels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    customerListeners.get(which).onClick(((AlertDialog) dialog).getListView());
                }
            }).setNegativeButton("取消", null);
        }
        builder.show();
    }
}
