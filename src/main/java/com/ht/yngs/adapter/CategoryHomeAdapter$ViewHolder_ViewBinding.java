/*
 * View binding for the CategoryHomeAdapter row holder: the constructor looks up the holder's label
 * and grid views in the inflated row, and unbind clears them again.
 */
package com.ht.yngs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.ht.yngs.widget.GridViewForScrollView;

public class CategoryHomeAdapter$ViewHolder_ViewBinding<T extends CategoryHomeAdapter.ViewHolder> implements Unbinder {
    public T target;

    /**
     * findRequiredViewAsType throws if the row layout has no view with that id or the view has
     * another type, so a layout change that drops blank or gridView fails when the row is bound.
     */
    @UiThread
    public CategoryHomeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.blank = Utils.findRequiredViewAsType(source, R.id.blank, "field 'blank'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridViewForScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.blank = null;
        target.gridView = null;

        this.target = null;
    }
}
