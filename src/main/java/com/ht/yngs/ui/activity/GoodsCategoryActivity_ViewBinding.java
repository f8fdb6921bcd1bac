/*
 * Binds the category screen's views onto the activity's fields when it is created, and clears them
 * on unbind. The constructor fails if any of the three ids is missing from the layout. unbind may
 * run only once.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;

/** Binds the category screen's two lists and its title (layout activity_goods_category). */
public class GoodsCategoryActivity_ViewBinding<T extends GoodsCategoryActivity> implements Unbinder {
  public T target;

  @UiThread
  public GoodsCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
    target.lvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvHome'", ListView.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMenu = null;
    target.lvHome = null;
    target.tvTitile = null;

    this.target = null;
  }
}
