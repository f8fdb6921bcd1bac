/* Stand-in for SimpleCropView FreeCropImageView: the app only passes its CropMode to the image picker. */
package com.isseiaoki.simplecropview;

public class FreeCropImageView {

    public enum CropMode {
        FREE, SQUARE
    }
}
