/*
 * Connects UpdateMyInfoActivity's public view fields to the views in an inflated layout. The
 * constructor looks up each view by id under source and assigns it, and findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind sets every one of those fields to null
 * and drops the target, so a second unbind throws.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * The type bound allows a subclass of the activity as target, and its inherited fields are bound
 * the same way.
 */
public class UpdateMyInfoActivity_ViewBinding<T extends UpdateMyInfoActivity> implements Unbinder {
  public T target;

  @UiThread
  public UpdateMyInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    // The avatar row is bound from the view with id app_order_build_address, so a layout change
    // must keep that id on the SuperTextView.
    target.stvmyhead = Utils.findRequiredViewAsType(source, R.id.app_order_build_address, "field 'stvmyhead'", SuperTextView.class);
    target.ifNickname = Utils.findRequiredViewAsType(source, R.id.if_nickname, "field 'ifNickname'", InputField.class);
    target.ifPhone = Utils.findRequiredViewAsType(source, R.id.if_phone, "field 'ifPhone'", InputField.class);
    target.ifName = Utils.findRequiredViewAsType(source, R.id.if_name, "field 'ifName'", InputField.class);
    target.ifIdcard = Utils.findRequiredViewAsType(source, R.id.if_idcard, "field 'ifIdcard'", InputField.class);
    target.ifSex = Utils.findRequiredViewAsType(source, R.id.if_sex, "field 'ifSex'", InputField.class);
    target.ifEmail = Utils.findRequiredViewAsType(source, R.id.if_email, "field 'ifEmail'", InputField.class);
    target.ifBirthday = Utils.findRequiredViewAsType(source, R.id.if_birthday, "field 'ifBirthday'", InputField.class);
    target.ifProfessionType = Utils.findRequiredViewAsType(source, R.id.if_professionType, "field 'ifProfessionType'", InputField.class);
    target.supplyFl = Utils.findRequiredViewAsType(source, R.id.supply_fl, "field 'supplyFl'", FormLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; the IllegalStateException makes a second call
    // fail loudly rather than do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qmTopbar = null;
    target.stvmyhead = null;
    target.ifNickname = null;
    target.ifPhone = null;
    target.ifName = null;
    target.ifIdcard = null;
    target.ifSex = null;
    target.ifEmail = null;
    target.ifBirthday = null;
    target.ifProfessionType = null;
    target.supplyFl = null;

    // Clearing the reference last means the binder no longer holds the activity once every view
    // field has been released.
    this.target = null;
  }
}
