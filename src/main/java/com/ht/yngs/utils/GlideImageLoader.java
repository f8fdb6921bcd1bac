/*
 * Image loader for the picker library that draws local files with Glide. The path is wrapped in a
 * file Uri and decoded as a bitmap. The bitmap is resized to the requested width and height with
 * center crop and shown over a default placeholder. Thumbnail display and preview display use
 * identical settings.
 */
package com.ht.yngs.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.ht.yngs.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

public class GlideImageLoader implements ImageLoader {


    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestBuilder<Bitmap> bitmapImageRequest = Glide.with(activity).asBitmap();
        // The path is read as a file on the device, through a file Uri built from it.
        bitmapImageRequest.load(Uri.fromFile(new File(path)));
        // override fixes the decoded size to width by height pixels, and centerCrop fills that box
        // by cropping the overflow. AUTOMATIC leaves the choice of what to cache on disk to Glide.
        bitmapImageRequest.apply(
                new RequestOptions()
                        .placeholder(R.drawable.ic_default_image)
                        .override(width, height)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        );
        bitmapImageRequest.into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Same request as displayImage, so previews are also cropped to the given size.
        RequestBuilder<Bitmap> bitmapImageRequest = Glide.with(activity).asBitmap();
        bitmapImageRequest.load(Uri.fromFile(new File(path)));
        bitmapImageRequest.apply(
                new RequestOptions()
                        .placeholder(R.drawable.ic_default_image)
                        .override(width, height)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        );
        bitmapImageRequest.into(imageView);
    }

}
