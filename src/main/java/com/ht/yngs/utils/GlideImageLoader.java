package com.ht.yngs.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.ht.yngs.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

import unnamed.CacheStrategy;
import unnamed.ImageManager;
import unnamed.ImageOptions;
import unnamed.ImageRequest;

public class GlideImageLoader implements ImageLoader {


    @Override
    public void a(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageRequest<Bitmap> bitmapImageRequest = ImageManager.with(activity).asBitmap();
        bitmapImageRequest.load(Uri.fromFile(new File(path)));
        bitmapImageRequest.apply(
                new ImageOptions()
                        .placeholder(R.drawable.ic_default_image)
                        .override(width, height)
                        .centerCrop()
                        .diskCacheStrategy(CacheStrategy.DEFAULT)
        );
        bitmapImageRequest.into(imageView);
    }

    @Override
    public void b(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageRequest<Bitmap> bitmapImageRequest = ImageManager.with(activity).asBitmap();
        bitmapImageRequest.load(Uri.fromFile(new File(path)));
        bitmapImageRequest.apply(
                new ImageOptions()
                        .placeholder(R.drawable.ic_default_image)
                        .override(width, height)
                        .centerCrop()
                        .diskCacheStrategy(CacheStrategy.DEFAULT)
        );
        bitmapImageRequest.into(imageView);
    }

}
