/*
 * Receives the bank-card lookup reply started by AccountPresenter.queryBankCard and turns it into
 * a confirmation step. Both outcomes first close the loading dialog. A reply whose msg is success
 * shows a prompt naming the bank, card type and number. Confirming that prompt hands control to
 * ConfirmCallback, which submits the withdrawal through the same presenter.
 */
package com.ht.yngs.ui.activity.yinong;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import unnamed.DialogHelper;
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import unnamed.ToastUtils;

public class BankCardCallback extends StringCallback {
    public final QMUITipDialog progressDialog;
    public final String cardNumber;
    public final String amount;
    public final MyAccountActivity.AccountPresenter presenter;

    public BankCardCallback(MyAccountActivity.AccountPresenter accountPresenter, QMUITipDialog dialog, String bankCardNumber, String amount) {
        this.presenter = accountPresenter;
        this.progressDialog = dialog;
        this.cardNumber = bankCardNumber;
        this.amount = amount;
    }

    @Override
    public void onResponse(String response, int id) {
        progressDialog.dismiss();
        JSONObject jsonObject = JSON.parseObject(response);
        // Case is ignored, so "SUCCESS" passes too; a missing msg makes the check false and ends
        // in the failure toast.
        if ("success".equalsIgnoreCase(jsonObject.getString("msg"))) {
            //账户是对的，需要确认提现到账户

            String msg = "您确认要提现到" + jsonObject.getJSONObject("result").getString("bank")
                    + jsonObject.getJSONObject("result").getString("cardType")
                    + cardNumber + "中吗?";

            DialogHelper.showDialogWithCancel(presenter.getHostActivity(),
                    "提示", msg, new ConfirmCallback(this, jsonObject));
        } else {
            ToastUtils.showMessage("银行卡校验未通过");
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        progressDialog.dismiss();
        ToastUtils.showMessage("校验银行卡时发生了一些问题");
    }
}
