/* Stand-in for the ImagePicker fork's InnerToaster: the callback that shows the picker's messages. Written from its callers. */
package com.lzy.imagepicker.util;

public class InnerToaster {

    /**
     * Implemented with a(String)/a(int) in one screen and onSuccess/onError in another; the picker
     * calls onSuccess/onError, which fall through to a(..) unless overridden.
     */
    public interface IToaster {

        default void a(String text) {
        }

        default void a(int resId) {
        }

        default void onSuccess(String text) {
            a(text);
        }

        default void onError(int resId) {
            a(resId);
        }
    }
}
