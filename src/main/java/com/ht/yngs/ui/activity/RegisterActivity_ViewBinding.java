/*
 * Binds the ten views of the register layout into RegisterActivity's fields, and clears them again
 * later. The constructor resolves each id in the source view, casts the view to the field's type
 * and stores it. unbind nulls the same ten fields and then the target.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    public T target;

    /**
     * Each lookup is required: if the layout lacks one of these ids, or holds a different view
     * type under it, binding fails with an exception naming the field.
     */
    @UiThread
    public RegisterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
        target.addressEditTitle = Utils.findRequiredViewAsType(source, R.id.address_edit_title, "field 'addressEditTitle'", TextView.class);
        target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
        target.etRegisterPass = Utils.findRequiredViewAsType(source, R.id.et_register_pass, "field 'etRegisterPass'", EditText.class);
        target.etRegisterRepass = Utils.findRequiredViewAsType(source, R.id.et_register_repass, "field 'etRegisterRepass'", EditText.class);
        target.etVerifyimagecode = Utils.findRequiredViewAsType(source, R.id.et_verifyimagecode, "field 'etVerifyimagecode'", EditText.class);
        target.ivGetverifycode = Utils.findRequiredViewAsType(source, R.id.iv_getverifycode, "field 'ivGetverifycode'", ImageView.class);
        target.etVerifysmscode = Utils.findRequiredViewAsType(source, R.id.et_verifysmscode, "field 'etVerifysmscode'", EditText.class);
        target.buttonGetverifycode = Utils.findRequiredViewAsType(source, R.id.button_getverifycode, "field 'buttonGetverifycode'", QMUIRoundButton.class);
        target.buttonSave = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'buttonSave'", QMUIRoundButton.class);
    }

    /**
     * Single use only: a second call sees target as null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releases the activity's references to all ten views.
        target.qmTopbar = null;
        target.addressEditTitle = null;
        target.etRegisterPhone = null;
        target.etRegisterPass = null;
        target.etRegisterRepass = null;
        target.etVerifyimagecode = null;
        target.ivGetverifycode = null;
        target.etVerifysmscode = null;
        target.buttonGetverifycode = null;
        target.buttonSave = null;

        // Cleared last, so the guard above rejects any further unbind.
        this.target = null;
    }
}
