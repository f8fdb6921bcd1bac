/*
 * Static text helpers: one reads an asset as UTF-8, and one serializes any value with fastjson so
 * callers can parse it again into typed beans.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the app's assets as text, and turns loosely typed reply data back into JSON text. */
public final class AssetUtils {
    private AssetUtils() {
    }

    public static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // The IOException is wrapped unchecked, and the message names the asset path.
            throw new IllegalStateException("asset " + path, e);
        }
    }

    public static String toJsonString(Object value) {
        return JSON.toJSONString(value);
    }
}
