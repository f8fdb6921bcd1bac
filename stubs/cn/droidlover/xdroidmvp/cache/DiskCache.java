/* Stand-in for XDroidMvp (fork) DiskCache: string values with optional expiry, one file per key in the app's cache dir. */
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import cn.droidlover.xdroidmvp.log.XLog;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class DiskCache {
    private static final Object LOCK = new Object();
    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static DiskCache getInstance(Context context) {
        return new DiskCache(new File(context.getCacheDir(), "xdroid-disk-cache"));
    }

    /** Stores value with no expiry; a null value removes the key. */
    public void put(String key, String value) {
        put(key, value, 0);
    }

    /** Stores value for expireMillis (0 or less: no expiry); a null value removes the key. */
    public void put(String key, String value, long expireMillis) {
        if (value == null) {
            remove(key);
            return;
        }
        long until = expireMillis > 0 ? System.currentTimeMillis() + expireMillis : 0;
        synchronized (LOCK) {
            dir.mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(file(key)))) {
                sink.writeUtf8(until + "\n").writeUtf8(value);
            } catch (IOException e) {
                XLog.error(e);
            }
        }
    }

    /** The stored value, or null when absent or expired. */
    public String get(String key) {
        synchronized (LOCK) {
            File file = file(key);
            if (!file.isFile()) {
                return null;
            }
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                long until = Long.parseLong(source.readUtf8LineStrict());
                if (until > 0 && until < System.currentTimeMillis()) {
                    file.delete();
                    return null;
                }
                return source.readUtf8();
            } catch (IOException | NumberFormatException e) {
                return null;
            }
        }
    }

    public boolean contains(String key) {
        return get(key) != null;
    }

    public void remove(String key) {
        synchronized (LOCK) {
            file(key).delete();
        }
    }

    private File file(String key) {
        return new File(dir, ByteString.encodeUtf8(key).md5().hex());
    }
}
