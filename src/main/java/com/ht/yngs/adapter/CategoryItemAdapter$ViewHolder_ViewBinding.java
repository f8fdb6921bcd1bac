/*
 * View binding for the CategoryItemAdapter cell holder: the constructor finds the cell's rounded
 * image and name label in the inflated view, and unbind sets both to null.
 */
package com.ht.yngs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CategoryItemAdapter$ViewHolder_ViewBinding<T extends CategoryItemAdapter.ViewHolder> implements Unbinder {
    public T target;

    /**
     * Each lookup throws if the cell layout lacks the id or holds a view of another type, so both
     * views must exist in item_category_view.
     */
    @UiThread
    public CategoryItemAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemCategoryAlbum = Utils.findRequiredViewAsType(source, R.id.item_category_album, "field 'itemCategoryAlbum'", QMUIRadiusImageView.class);
        target.itemHomeName = Utils.findRequiredViewAsType(source, R.id.item_home_name, "field 'itemHomeName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemCategoryAlbum = null;
        target.itemHomeName = null;

        this.target = null;
    }
}
