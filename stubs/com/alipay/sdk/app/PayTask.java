/* Stand-in for the Alipay SDK's PayTask (payV2), written from its caller. No Alipay app is here, so a payment is
   cancelled ("6001") unless a test sets resultStatus; on "9000" it sends the trade notice to the order string's
   notify_url, as Alipay's server would. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayTask {
    /** Test hook: the answer of every payment; "6001" is "cancelled by the user". */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real one (call it off the main thread); orderInfo is "key=url-encoded value&...". */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Uri order = Uri.parse("?" + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        if ("9000".equals(resultStatus)) {
            Request notice = new Request.Builder().url(order.getQueryParameter("notify_url")).post(new FormBody.Builder()
                    .add("out_trade_no", order.getQueryParameter("out_trade_no"))
                    .add("total_amount", order.getQueryParameter("total_amount"))
                    .add("trade_status", "TRADE_SUCCESS").build()).build();
            try (Response response = new OkHttpClient().newCall(notice).execute()) {
                result.put("result", response.body().string());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            result.put("memo", "");
        } else {
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
