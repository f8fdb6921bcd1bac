/* Stand-in for lzy ImagePicker ImageItem: one picked image, returned in the "extra_result_items" list. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
