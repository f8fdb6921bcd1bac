/* Stand-in for lzy ImagePicker CropImageView: the app only passes its Style to the picker. */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
