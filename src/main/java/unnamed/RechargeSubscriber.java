/*
 * Closes the top-up's loading dialog on any answer. It then reads the server's BaseBean to choose
 * between the success page, the sign-in route and the failure page.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.ui.activity.SuccessActivity;
import com.ht.yngs.ui.activity.yinong.BianMinActivity;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The answer to a phone top-up of BianMinActivity: the result page of the payment (paid or not),
 * or the sign-in when the session has gone.
 */
public class RechargeSubscriber extends StringCallback {
    public final BianMinActivity activity;
    public final QMUITipDialog dialog;

    public RechargeSubscriber(BianMinActivity activity, QMUITipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response, int id) {
        // The dialog is dismissed before parsing, so it closes even if the body does not parse.
        dialog.dismiss();
        BaseBean bean = JSON.parseObject(response, BaseBean.class);
        if (bean.getCode() == 1) {
            SuccessActivity.launch("话费充值成功：" + BianMinActivity.getAmount(activity) + "元", SuccessActivity.Type.MakeSuccess);
        } else if (bean.isAuthError()) {
            // An auth error goes to sign-in, and no result page opens.
            AppManager.getInstance().route("/common/login").navigation();
        } else {
            // The failure page shows the server's msg, or an empty text when it is null.
            SuccessActivity.launch(StringUtils.nullToEmpty(bean.getMsg()), SuccessActivity.Type.PayFail);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A transport failure only shows a toast; no result page opens.
        dialog.dismiss();
        ToastUtils.show("缴费申请失败，请稍后重试", activity);
    }
}
