/*
 * Binds a category row holder's blank text view and gridView float layout to R.id.blank and
 * R.id.flotView inside the row view. Both lookups are required, and unbind sets both fields back
 * to null. unbind works once; once target has been cleared, a repeat call throws
 * IllegalStateException.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class YiNongGoodsCategoryFragment$YinongCategoryHomeAdapter$ViewHolder_ViewBinding<T extends YiNongGoodsCategoryFragment.YinongCategoryHomeAdapter.ViewHolder> implements Unbinder {
    public T target;

    @UiThread
    public YiNongGoodsCategoryFragment$YinongCategoryHomeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.blank = Utils.findRequiredViewAsType(source, R.id.blank, "field 'blank'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.flotView, "field 'gridView'", QMUIFloatLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.blank = null;
        target.gridView = null;

        this.target = null;
    }
}
