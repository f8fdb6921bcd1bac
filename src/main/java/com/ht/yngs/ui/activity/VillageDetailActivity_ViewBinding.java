/*
 * Connects VillageDetailActivity's public view fields to the views under the given root. The
 * constructor looks up each required view by id and type and assigns it to the target. unbind sets
 * every one of those fields back to null and drops the target, and a second call throws.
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

/**
 * Generic over subclasses of the activity, so one binder class serves any activity that extends
 * it.
 */
public class VillageDetailActivity_ViewBinding<T extends VillageDetailActivity> implements Unbinder {
  public T target;

  @UiThread
  public VillageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at construction if the layout lacks this id or the view is not
    // an ImageView.
    target.villageBanner = Utils.findRequiredViewAsType(source, R.id.village_banner, "field 'villageBanner'", ImageView.class);
    target.TvName = Utils.findRequiredViewAsType(source, R.id.Tv_name, "field 'TvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    target.tvInfoLeader = Utils.findRequiredViewAsType(source, R.id.tv_info_leader, "field 'tvInfoLeader'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvManInfo = Utils.findRequiredViewAsType(source, R.id.tv_man_info, "field 'tvManInfo'", TextView.class);
    target.tvGengdi = Utils.findRequiredViewAsType(source, R.id.tv_gengdi, "field 'tvGengdi'", TextView.class);
    target.tvNongzuo = Utils.findRequiredViewAsType(source, R.id.tv_nongzuo, "field 'tvNongzuo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target shows the bindings were already released, so a repeated unbind throws
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.villageBanner = null;
    target.TvName = null;
    target.tvAddress = null;
    target.tvJianjie = null;
    target.tvLeader = null;
    target.tvInfoLeader = null;
    target.tvMobile = null;
    target.tvManInfo = null;
    target.tvGengdi = null;
    target.tvNongzuo = null;

    // Releasing the target reference stops the binder from keeping the activity alive after its
    // views are detached.
    this.target = null;
  }
}
