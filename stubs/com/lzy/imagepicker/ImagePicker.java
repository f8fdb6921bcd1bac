/* Stand-in for lzy ImagePicker (Cysion fork) ImagePicker: the picker settings singleton, under the names the app calls. */
package com.lzy.imagepicker;

import android.content.Context;

import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.util.InnerToaster;
import com.lzy.imagepicker.view.CropImageView;

/**
 * Settings read by ui.ImageGridActivity: image loader, multi mode, selection limit and the
 * message callback. The crop, camera and output settings are not kept (no crop screen).
 */
public class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private InnerToaster.IToaster toaster;
    private boolean multiMode = true;
    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public InnerToaster.IToaster getToaster() {
        return toaster;
    }

    /** Sets the callback for the picker's messages. */
    public void pick(Context context, InnerToaster.IToaster toaster) {
        this.toaster = toaster;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setMultiple(boolean multiMode) {
        setMultiMode(multiMode);
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    /** The fork's free-crop switch and mode. */
    public void setCrop(boolean freeCrop, FreeCropImageView.CropMode cropMode) {
    }

    public void configure(boolean freeCrop, FreeCropImageView.CropMode cropMode) {
        setCrop(freeCrop, cropMode);
    }

    public void setShowCamera(boolean freeCrop, FreeCropImageView.CropMode cropMode) {
        setCrop(freeCrop, cropMode);
    }

    public void setSelectedImages(boolean freeCrop, FreeCropImageView.CropMode cropMode) {
        setCrop(freeCrop, cropMode);
    }

    public void setStyle(CropImageView.Style style) {
    }

    public void setCropStyle(CropImageView.Style style) {
        setStyle(style);
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }
}
