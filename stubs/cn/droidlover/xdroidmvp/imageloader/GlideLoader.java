/* Stand-in for XDroidMvp (fork) GlideLoader: ILoader on Glide 4.9; URLs pass through server.Hosts. */
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import server.Hosts;

final class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        load(target, Hosts.redirect(url), options, null);
    }

    @Override
    public void loadFile(ImageView target, File file, Options options) {
        load(target, file, options, null);
    }

    @Override
    public void loadCorner(String url, ImageView target, int radius, Options options) {
        load(target, Hosts.redirect(url), options, new RoundedCorners(radius));
    }

    @Override
    public void loadCircle(String url, ImageView target, Options options) {
        load(target, Hosts.redirect(url), options, new CircleCrop());
    }

    @Override
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    private static void load(ImageView target, Object model, Options options, Transformation<Bitmap> transformation) {
        if (options == null) {
            options = Options.defaultOptions();
        }
        if (options.scaleType != null) {
            target.setScaleType(options.scaleType);
        }
        RequestOptions request = new RequestOptions();
        if (options.loadingResId > 0) {
            request = request.placeholder(options.loadingResId);
        }
        if (options.loadErrorResId > 0) {
            request = request.error(options.loadErrorResId);
        }
        if (transformation != null) {
            request = request.transform(transformation);
        }
        Glide.with(target.getContext()).load(model).apply(request).into(target);
    }
}
