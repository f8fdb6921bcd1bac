/*
 * Banner image loader that hands each banner entry's toString() to the shared network image loader
 * as its URL.
 */
package com.ht.yngs.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.youth.banner.loader.ImageLoader;

public class BannerAdapter extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ILFactory.getLoader().loadNet(imageView, path.toString(), null);
    }
}
