/* Stand-in for the ImagePicker fork's InnerToaster: the callback that shows the picker's messages. Written from its callers. */
package com.lzy.imagepicker.util;

public class InnerToaster {

    /** The picker calls onSuccess and onError. */
    public interface IToaster {

        default void onSuccess(String text) {
        }

        default void onError(int resId) {
        }
    }
}
