package unnamed;

import android.app.Activity;
import android.app.Dialog;

import cn.droidlover.xdroidmvp.net.XApi;

import com.alipay.sdk.app.PayTask;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.ui.activity.SuccessActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order with Alipay: the server makes the signed order string (OrderAliPay), the Alipay
 * app takes the payment and tells the server, and the result page says how it went. Only Alipay's
 * "9000" counts as paid; every other answer leaves the order unpaid.
 */
public final class PayUtils {
    private PayUtils() {
    }

    public static void startPay(Activity activity, long orderId, double amount) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        Dialog loading = ToastUtils.showLoading("正在支付 " + amount + "元", activity);
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").OrderAliPay(body)
                .compose(XApi.<BaseBean>getApiTransformer())
                .map(bean -> new PayTask(activity).payV2(String.valueOf(bean.getData()), true))
                .compose(XApi.<Map<String, String>>getScheduler())
                .doFinally(loading::dismiss)
                .subscribe(result -> {
                    if ("9000".equals(result.get("resultStatus"))) {
                        SuccessActivity.launch("", SuccessActivity.Type.PaySuccess);
                    } else {
                        SuccessActivity.launch(StringUtils.toStr(result.get("memo")), SuccessActivity.Type.PayFail);
                    }
                }, error -> SuccessActivity.launch(StringUtils.extract(error.getMessage()), SuccessActivity.Type.PayFail));
    }
}
