/*
 * One page of a ConvenientBanner. createView makes a full-size ImageView that crops to fill.
 * UpdateUI has Glide load into it the URL that PictrueUtils.getImageUrl builds from the bean's
 * picture.
 */
package com.ralnoren.khb.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ralnoren.khb.bean.common.PictureList;
import com.ralnoren.khb.utils.PictrueUtils;

/**
 * 轮播图的一页：铺满的图片，地址是 PictureBean 的 picture。
 */
public class LocalImageHolderView implements Holder<PictureList.PictureBean> {

    /**
     * Set by createView and reused by UpdateUI, so createView has to run first on the same
     * instance or the load targets null.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, PictureList.PictureBean data) {
        Glide.with(context).load(PictrueUtils.getImageUrl(data.getPicture())).into(imageView);
    }
}
