/*
 * View binding for the CategoryMenuAdapter row holder: the constructor finds the row's name label,
 * and unbind clears it.
 */
package com.ht.yngs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;

public class CategoryMenuAdapter$ViewHolder_ViewBinding<T extends CategoryMenuAdapter.ViewHolder> implements Unbinder {
    public T target;

    @UiThread
    public CategoryMenuAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when item_category_menu has no TextView with id item_name, so the row layout must
        // keep that view.
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemName = null;

        this.target = null;
    }
}
