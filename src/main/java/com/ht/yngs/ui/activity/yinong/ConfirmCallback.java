/*
 * On confirmation it submits the amount kept by BankCardCallback through the same presenter, with
 * the bank name and card type from the lookup's result object joined into one text.
 */
package com.ht.yngs.ui.activity.yinong;

import com.alibaba.fastjson.JSONObject;

import unnamed.DialogHelper;

public class ConfirmCallback implements DialogHelper.ActionCallback {
    public final BankCardCallback callback;
    public final JSONObject bankInfo;

    public ConfirmCallback(BankCardCallback callback, JSONObject jsonObject) {
        this.callback = callback;
        bankInfo = jsonObject;
    }

    @Override
    public void onConfirm() {
        callback.presenter.submitWithdraw(callback.amount, bankInfo.getJSONObject("result").getString("bank")
                + bankInfo.getJSONObject("result").getString("cardType"));
    }
}
