/*
 * Requests three permissions at once through RxPermissions and hands the answer to the callback.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;

import com.tbruyelle.rxpermissions2.RxPermissions;

/** Asks for the camera and storage permissions that picking images needs. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    @SuppressLint("CheckResult")
    public static void request(PermissionCallback callback) {
        // RxPermissions emits a single boolean, which is true only when all three permissions are
        // granted.
        new RxPermissions(callback.activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(callback::onResult);
    }
}
