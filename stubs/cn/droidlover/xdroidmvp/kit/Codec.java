/* Stand-in for XDroidMvp (fork) Codec: the Base64 encoding this app calls, on android.util.Base64. */
package cn.droidlover.xdroidmvp.kit;

import android.util.Base64;

public class Codec {

    public static class BASE64 {
        public static byte[] encode(byte[] data) {
            return Base64.encode(data, Base64.NO_WRAP);
        }
    }
}
