/* Stand-in for lzy ImagePicker ImageLoader, as utils.GlideImageLoader implements it. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows a grid thumbnail. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Shows a preview. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
