/*
 * Wires supplyOpenShopFragment's view fields to the inflated layout by resource id, following the
 * ButterKnife binder pattern. The constructor fills every field, and unbind clears them so the
 * fragment stops holding views after they are destroyed.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class supplyOpenShopFragment_ViewBinding<T extends supplyOpenShopFragment> implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public T target;

    @UiThread
    public supplyOpenShopFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the given type, with the
        // quoted field name in the message.
        target.supplyTip = Utils.findRequiredViewAsType(source, R.id.supply_tip, "field 'supplyTip'", TextView.class);
        target.lyIdcard = Utils.findRequiredViewAsType(source, R.id.ly_idcard, "field 'lyIdcard'", LinearLayout.class);
        target.ifPhone = Utils.findRequiredViewAsType(source, R.id.if_phone, "field 'ifPhone'", InputField.class);
        target.ifName = Utils.findRequiredViewAsType(source, R.id.if_name, "field 'ifName'", InputField.class);
        target.ifIdcard = Utils.findRequiredViewAsType(source, R.id.if_idcard, "field 'ifIdcard'", InputField.class);
        target.ifArea = Utils.findRequiredViewAsType(source, R.id.if_area, "field 'ifArea'", InputField.class);
        target.ifAddress = Utils.findRequiredViewAsType(source, R.id.if_address, "field 'ifAddress'", InputField.class);
        target.supplyFl = Utils.findRequiredViewAsType(source, R.id.supply_fl, "field 'supplyFl'", FormLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", QMUIRoundButton.class);
        target.idcardbk = Utils.findRequiredViewAsType(source, R.id.idcardbk, "field 'idcardbk'", ImageView.class);
        target.idcardfr = Utils.findRequiredViewAsType(source, R.id.idcardfr, "field 'idcardfr'", ImageView.class);
        target.ifBankcard = Utils.findRequiredViewAsType(source, R.id.if_bankCard, "field 'ifBankcard'", InputField.class);
        target.ifShopname = Utils.findRequiredViewAsType(source, R.id.if_shopName, "field 'ifShopname'", InputField.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.supplyTip = null;
        target.lyIdcard = null;
        target.ifPhone = null;
        target.ifName = null;
        target.ifIdcard = null;
        target.ifArea = null;
        target.ifAddress = null;
        target.supplyFl = null;
        target.btnSubmit = null;
        target.idcardbk = null;
        target.idcardfr = null;
        target.ifBankcard = null;
        target.ifShopname = null;
        // The binder drops its target reference last, so the guard above stops any later call.
        this.target = null;
    }
}
