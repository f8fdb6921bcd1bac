/*
 * Binds the login screen's views into the fields of a LoginActivity and later clears them. The
 * constructor looks up each view by resource id inside the given source view and stores it in the
 * matching field of the target. Where a class is given, the view is cast to that class. unbind
 * nulls every bound field and then drops the target, so a binding can be cleared only once.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value means the bindings are already cleared.
   */
  public T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the source or the view is not of the given class.
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.main_btn_login, "field 'mBtnLogin'", TextView.class);
    // progress and mInputLayout are bound as plain View objects, so no cast is applied to them.
    target.progress = Utils.findRequiredView(source, R.id.layout_progress, "field 'progress'");
    target.mInputLayout = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputLayout'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'mName'", LinearLayout.class);
    target.mPsw = Utils.findRequiredViewAsType(source, R.id.input_layout_psw, "field 'mPsw'", LinearLayout.class);
    target.usernameInput = Utils.findRequiredViewAsType(source, R.id.username_input, "field 'usernameInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    target.login_back = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'login_back'", ImageView.class);
    target.login_register = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'login_register'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.weixinSign = Utils.findRequiredViewAsType(source, R.id.weixinSign, "field 'weixinSign'", ImageView.class);
    target.main_title = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'main_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLogin = null;
    target.progress = null;
    target.mInputLayout = null;
    target.mName = null;
    target.mPsw = null;
    target.usernameInput = null;
    target.passwordInput = null;
    target.login_back = null;
    target.login_register = null;
    target.tv_reset = null;
    target.weixinSign = null;
    target.main_title = null;

    // Clearing the target last is what makes a repeated unbind detectable at the check above.
    this.target = null;
  }
}
