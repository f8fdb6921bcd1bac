/*
 * ButterKnife binding for EmptyPageFragment: finds the state image, state text, state button and
 * top bar by id and assigns them to the fragment's public fields; unbind sets them back to null.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class EmptyPageFragment_ViewBinding<T extends EmptyPageFragment> implements Unbinder {
  public T target;

  /**
   * Each lookup throws if the view is absent from source or not of the expected class, and the
   * quoted string names the field in that message.
   */
  @UiThread
  public EmptyPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.stateImage = Utils.findRequiredViewAsType(source, R.id.state_image, "field 'stateImage'", ImageView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    target.stateBt = Utils.findRequiredViewAsType(source, R.id.state_bt, "field 'stateBt'", QMUIRoundButton.class);
    target.qmuiTopBar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmuiTopBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateImage = null;
    target.stateText = null;
    target.stateBt = null;
    target.qmuiTopBar = null;

    this.target = null;
  }
}
