/*
 * Connects AddressAddActivity's annotated view fields to the views in its layout. The constructor
 * looks up each id in the given source view, checks its type and stores it on the target. unbind
 * later clears those same fields. The binding holds the target only between these two calls.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AddressAddActivity_ViewBinding<T extends AddressAddActivity> implements Unbinder {
  public T target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, and the quoted field
   * name identifies which binding failed.
   */
  @UiThread
  public AddressAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.addressEditTitle = Utils.findRequiredViewAsType(source, R.id.address_edit_title, "field 'addressEditTitle'", TextView.class);
    target.addressEditName = Utils.findRequiredViewAsType(source, R.id.address_edit_name, "field 'addressEditName'", EditText.class);
    target.addressEditPhone = Utils.findRequiredViewAsType(source, R.id.address_edit_phone, "field 'addressEditPhone'", EditText.class);
    target.addressEditZipcode = Utils.findRequiredViewAsType(source, R.id.address_edit_zipcode, "field 'addressEditZipcode'", EditText.class);
    target.addressEditArea = Utils.findRequiredViewAsType(source, R.id.address_edit_area, "field 'addressEditArea'", TextView.class);
    target.addressEditAddress = Utils.findRequiredViewAsType(source, R.id.address_edit_address, "field 'addressEditAddress'", EditText.class);
    target.addressEditDefault = Utils.findRequiredViewAsType(source, R.id.address_edit_default, "field 'addressEditDefault'", CheckBox.class);
    target.buttonSave = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'buttonSave'", QMUIRoundButton.class);
  }

  /**
   * Clears every view field and then drops the target reference, so the activity no longer holds
   * its views. A second call finds target null and throws IllegalStateException instead of
   * silently doing nothing.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qmTopbar = null;
    target.addressEditTitle = null;
    target.addressEditName = null;
    target.addressEditPhone = null;
    target.addressEditZipcode = null;
    target.addressEditArea = null;
    target.addressEditAddress = null;
    target.addressEditDefault = null;
    target.buttonSave = null;

    this.target = null;
  }
}
