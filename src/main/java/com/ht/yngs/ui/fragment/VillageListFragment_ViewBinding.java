/*
 * Binds the four VillageListFragment view fields to their views by id inside the given root, and
 * sets them back to null in unbind. Every lookup is required, so a layout without any of
 * rv_village_list, refresh_village, iv_village_search or search_text throws during construction
 * rather than failing later. unbind works once: after it target is null, and a repeat call throws
 * IllegalStateException.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VillageListFragment_ViewBinding<T extends VillageListFragment> implements Unbinder {
    public T target;

    @UiThread
    public VillageListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvlist = Utils.findRequiredViewAsType(source, R.id.rv_village_list, "field 'rvlist'", RecyclerView.class);
        target.refresh_village = Utils.findRequiredViewAsType(source, R.id.refresh_village, "field 'refresh_village'", SmartRefreshLayout.class);
        target.iv_village_search = Utils.findRequiredViewAsType(source, R.id.iv_village_search, "field 'iv_village_search'", ImageView.class);
        target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvlist = null;
        target.refresh_village = null;
        target.iv_village_search = null;
        target.search_text = null;

        this.target = null;
    }
}
