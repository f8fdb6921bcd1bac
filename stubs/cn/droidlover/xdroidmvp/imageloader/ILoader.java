/* Stand-in for XDroidMvp (fork) ILoader: the image loads this app asks for, written from its callers. */
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

import cn.droidlover.xdroidmvp.XDroidConf;

public interface ILoader {
    void loadNet(ImageView target, String url, Options options);

    void loadFile(ImageView target, File file, Options options);

    void loadCorner(String url, ImageView target, int radius, Options options);

    void loadCircle(String url, ImageView target, Options options);

    void clearMemoryCache(Context context);

    /** Placeholder and error drawables (0 or less: none) and an optional scale type; null options mean defaultOptions(). */
    class Options {
        final int loadingResId;
        final int loadErrorResId;
        ImageView.ScaleType scaleType;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        public static Options defaultOptions() {
            return new Options(XDroidConf.IL_LOADING_RES, XDroidConf.IL_ERROR_RES);
        }

        public Options scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
