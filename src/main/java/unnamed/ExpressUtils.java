/*
 * Holds the list of unit names offered for goods, and opens the kuaidi100 parcel-tracking page in
 * the app's web route for a tracking number and carrier code. The injected CSS hides the page's
 * query form so only the result shows.
 */
package unnamed;

import com.ht.yngs.utils.AppManager;

public class ExpressUtils {
    public static final String[] units = new String[]{
            "斤", "件", "个", "两", "盒", "罐", "提", "克", "千克", "吨", "瓶", "袋", "箱", "辆", "桌"
    };

    public static void openExpressTracking(String no, String code, String redirectUrl){
        String url = "https://m.kuaidi100.com/app/query/?coname=DEMOCO&nu=" + no + "&com=" + code + "&callbackurl=" + redirectUrl;
        AppManager.getInstance().route("/common/web")
                .withString("title", "快递查询")
                .withString("downURL", url)
                .withString("mCss", ".app-form {display: none!important;}")
                .navigation();
    }

}
