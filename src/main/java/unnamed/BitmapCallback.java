package unnamed;

import android.graphics.Bitmap;

/**
 * Callback that receives a loaded bitmap.
 */
public interface BitmapCallback extends Updatable {

    /**
     * Called with the loaded image as {@link Bitmap}
     */
    void onBitmapReady(Bitmap bitmap);
}
