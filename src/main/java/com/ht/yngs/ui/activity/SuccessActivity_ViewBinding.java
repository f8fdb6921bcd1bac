/*
 * Binds the success screen's five views from an inflated layout into the activity's fields and
 * clears them again. The constructor looks up each view by id and type and stores it on the
 * target. unbind nulls those fields and drops the target, so it can run only once per binding.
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
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SuccessActivity_ViewBinding<T extends SuccessActivity> implements Unbinder {
	public T target;

	@UiThread
	public SuccessActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is absent from source or the
		// view has another type, so the layout must hold all five views.
		target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
		target.successImage = Utils.findRequiredViewAsType(source, R.id.success_image, "field 'successImage'", ImageView.class);
		target.successText = Utils.findRequiredViewAsType(source, R.id.success_text, "field 'successText'", TextView.class);
		target.successSubText = Utils.findRequiredViewAsType(source, R.id.success_sub_text, "field 'successSubText'", TextView.class);
		target.stateBt = Utils.findRequiredViewAsType(source, R.id.state_bt, "field 'stateBt'", QMUIRoundButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.qmTopbar = null;
		target.successImage = null;
		target.successText = null;
		target.successSubText = null;
		target.stateBt = null;

		this.target = null;
	}
}
