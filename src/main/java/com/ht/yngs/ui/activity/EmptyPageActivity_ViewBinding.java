/*
 * Binds the image, text and button of an EmptyPageActivity to views found by id under a root view,
 * and nulls them again on unbind. The button has to be bound before initListeners attaches its
 * click handler.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class EmptyPageActivity_ViewBinding<T extends EmptyPageActivity> implements Unbinder {
  public T target;

  @UiThread
  public EmptyPageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type, and
    // the quoted field name is used in that message.
    target.stateImage = Utils.findRequiredViewAsType(source, R.id.state_image, "field 'stateImage'", ImageView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    target.stateBt = Utils.findRequiredViewAsType(source, R.id.state_bt, "field 'stateBt'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateImage = null;
    target.stateText = null;
    target.stateBt = null;

    this.target = null;
  }
}
