/*
 * Binds the fragment's nineteen @BindView fields to views in the inflated layout and releases them
 * again. The constructor looks up each id in the source view and assigns the result to the
 * matching field. unbind sets those same fields and its own target reference to null. After that,
 * any further unbind call throws.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

/**
 * The type parameter lets the same binder serve subclasses of companyOpenShopFragment.
 */
public class companyOpenShopFragment_ViewBinding<T extends companyOpenShopFragment>
        implements Unbinder
{
    /**
     * Holds a value from the constructor until unbind; null here means the bindings were already
     * released.
     */
    public T target;

    /**
     * findRequiredViewAsType fails if an id is absent from the layout or has another view type,
     * and the quoted field name identifies the field in that error. The layout must therefore
     * contain all nineteen ids.
     */
    @UiThread
    public companyOpenShopFragment_ViewBinding(T target ,View source)
    {
        this.target = target;

        target.supplyTip = Utils.findRequiredViewAsType(source ,R.id.supply_tip ,"field 'supplyTip'" ,TextView.class);
        target.lyIdcard = Utils.findRequiredViewAsType(source ,R.id.ly_idcard ,"field 'lyIdcard'" ,LinearLayout.class);
        target.ifPhone = Utils.findRequiredViewAsType(source ,R.id.if_phone ,"field 'ifPhone'" ,InputField.class);
        target.ifName = Utils.findRequiredViewAsType(source ,R.id.if_name ,"field 'ifName'" ,InputField.class);
        target.ifIdcard = Utils.findRequiredViewAsType(source ,R.id.if_idcard ,"field 'ifIdcard'" ,InputField.class);
        target.ifArea = Utils.findRequiredViewAsType(source ,R.id.if_area ,"field 'ifArea'" ,InputField.class);
        target.ifAddress = Utils.findRequiredViewAsType(source ,R.id.if_address ,"field 'ifAddress'" ,InputField.class);
        target.supplyFl = Utils.findRequiredViewAsType(source ,R.id.supply_fl ,"field 'supplyFl'" ,FormLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source ,R.id.btnSubmit ,"field 'btnSubmit'" ,QMUIRoundButton.class);
        target.idcardbk = Utils.findRequiredViewAsType(source ,R.id.idcardbk ,"field 'idcardbk'" ,ImageView.class);
        target.idcardfr = Utils.findRequiredViewAsType(source ,R.id.idcardfr ,"field 'idcardfr'" ,ImageView.class);
        target.idconpany_iv = Utils.findRequiredViewAsType(source ,R.id.idconpany_iv ,"field 'idconpany_iv'" ,ImageView.class);
        target.ifBankcard = Utils.findRequiredViewAsType(source ,R.id.if_bankCard ,"field 'ifBankcard'" ,InputField.class);
        target.if_company_name = Utils.findRequiredViewAsType(source ,R.id.if_company_name ,"field 'if_company_name'" ,InputField.class);
        target.if_conpany_code = Utils.findRequiredViewAsType(source ,R.id.if_conpany_code ,"field 'if_conpany_code'" ,InputField.class);
        target.ifShopname = Utils.findRequiredViewAsType(source ,R.id.if_shopName ,"field 'ifShopname'" ,InputField.class);
        target.ifBankCardMan = Utils.findRequiredViewAsType(source ,R.id.if_bankCard_man ,"field 'ifBankCardMan'" ,InputField.class);
        target.ifBankCardBank = Utils.findRequiredViewAsType(source ,R.id.if_bankCard_bank ,"field 'ifBankCardBank'" ,InputField.class);
        target.scInfo = Utils.findRequiredViewAsType(source ,R.id.sc_info ,"field 'scInfo'" ,NestedScrollView.class);
    }

    /**
     * CallSuper obliges overriding binders to call this so that these fields are cleared too.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        final T target = this.target;
        // Unbinding twice is treated as a lifecycle error instead of being ignored.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling the views drops the fragment's references to a view hierarchy that is being torn
        // down.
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
        target.idconpany_iv = null;
        target.ifBankcard = null;
        target.if_company_name = null;
        target.if_conpany_code = null;
        target.ifShopname = null;
        target.ifBankCardMan = null;
        target.ifBankCardBank = null;
        target.scInfo = null;

        // Clearing target last is what makes the repeat check at the top of this method take
        // effect.
        this.target = null;
    }
}
