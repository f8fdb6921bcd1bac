/*
 * Process-wide mutable settings: gateway URL, app id and debug flag.
 */
package unnamed;

public class ApiConfig {


    /**
     * URL
     */
    public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";

    public static String appId = "";

    public static boolean debugEnabled = false;

}
