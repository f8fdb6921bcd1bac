/*
 * Reads device identifiers once from the telephony and Wi-Fi services and normalizes them. The
 * constructor passes raw values through setImei and setSubscriberId, which pad or cut them to 15
 * characters, and getInstance caches the first instance in a static field. The getters replace
 * empty values with fifteen zeros, so getDeviceKey always builds from non-empty parts. Static
 * helpers report locale and network type without the cached instance.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 获取设备信息
 */
public class DeviceInfo {
    public static DeviceInfo instance;

    public String subscriberId;
    public String imei;
    public String macAddress;

    /**
     * Any failure, such as a null service manager, is caught and printed, and fields not yet
     * reached stay null. The finally block guarantees macAddress is at least an empty string.
     */
    public DeviceInfo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            setImei(tm.getDeviceId());
            setSubscriberId(tm.getSubscriberId());
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            this.macAddress = wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (TextUtils.isEmpty(this.macAddress)) {
                this.macAddress = "";
            }
        }
    }

    /**
     * Not synchronized; the first call's Context builds the cached instance, and later calls
     * ignore their argument.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }


    public String getImei() {
        if (TextUtils.isEmpty(imei)) {
            imei = "000000000000000";
        }
        return imei;
    }


    public String getDeviceKey() {
        String deviceKey = getImei() + "|";
        String subscriberId = getSubscriberId();
        if (TextUtils.isEmpty(subscriberId)) {
            deviceKey += "000000000000000";
        } else {
            deviceKey += subscriberId;
        }
        return deviceKey;
    }


    public String getMacAddress2() {
        return this.macAddress;
    }


    public static String getLocale(Context context) {
        if (context == null) return "";
        try {
            Locale loc = context.getResources().getConfiguration().locale;
            return loc.toString();
        } catch (Throwable throwable) {
            return "";
        }
    }


    public String getSubscriberId() {
        if (TextUtils.isEmpty(subscriberId)) {
            subscriberId = "000000000000000";
        }
        return subscriberId;
    }


    /**
     * Each byte outside the ASCII digits becomes '0', then the result is padded with zeros and cut
     * to 15. For example, "12-34" becomes "120340000000000", and an 18-digit input keeps its first
     * 15. A null input is stored as null, and getImei replaces it later.
     */
    public void setImei(final String imei) {
        if (imei != null) {
            final byte[] ds = imei.getBytes();
            for (int i = 0; i < ds.length; i++) {
                if (ds[i] < '0' || ds[i] > '9') {
                    // 非数字字符替换为 '0'
                    ds[i] = '0';
                }
            }
            this.imei = (new String(ds) + "000000000000000").substring(0, 15);
        } else {
            this.imei = imei;
        }
    }

    /**
     * 设备标识的前 8 位
     */
    public static String getShortDeviceKey(Context ctx) {
        // The IMEI part is always 15 characters, so these 8 come from the IMEI alone.
        DeviceInfo _this = getInstance(ctx);
        String key = _this.getDeviceKey();
        return key.substring(0, 8);
    }

    public void setSubscriberId(final String subscriberId) {
        if (subscriberId != null) {
            // Same pad-and-cut to 15 as setImei but without digit filtering: "46001" becomes
            // "460010000000000".
            this.subscriberId = (subscriberId + "000000000000000").substring(0, 15);
        } else {
            this.subscriberId = subscriberId;
        }
    }

    /**
     * Mobile connections pass their subtype to d.a and Wi-Fi maps to WIFI. No active network, any
     * other type and any exception inside the try all map to NONE.
     */
    public static com.alipay.sdk.util.d getNetworkType(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return com.alipay.sdk.util.d.a(info.getSubtype());
            } else {
                if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return com.alipay.sdk.util.d.WIFI;
                } else {
                    return com.alipay.sdk.util.d.NONE;
                }
            }
        } catch (Exception e) {
            return com.alipay.sdk.util.d.NONE;
        }
    }
}
