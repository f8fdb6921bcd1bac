/*
 * Connects the activity's view fields to its layout: the constructor finds each of the 18 views by
 * id in the source view, casts it to the field's type and stores it in the target's public field.
 * unbind reverses this by setting every field to null and dropping the target, after which any
 * further unbind call throws. The constructor has to run after the layout exists, and unbind must
 * not run more than once.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishSaleActivity_ViewBinding<T extends PublishSaleActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    public T target;

    @UiThread
    public PublishSaleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the source or the view has a
        // different type, naming the field in the message.
        target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
        target.uploadfabuimg = Utils.findRequiredViewAsType(source, R.id.uploadfabuimg, "field 'uploadfabuimg'", ImageView.class);
        target.flotGoodsImages = Utils.findRequiredViewAsType(source, R.id.flot_goods_images, "field 'flotGoodsImages'", QMUIFloatLayout.class);
        target.uploadfabuly = Utils.findRequiredViewAsType(source, R.id.uploadfabuly, "field 'uploadfabuly'", LinearLayout.class);
        target.ifGoodsname = Utils.findRequiredViewAsType(source, R.id.if_goodsname, "field 'ifGoodsname'", InputField.class);
        target.ifGoodsCategory = Utils.findRequiredViewAsType(source, R.id.if_goods_category, "field 'ifGoodsCategory'", InputField.class);
        target.ifGoodsPrice = Utils.findRequiredViewAsType(source, R.id.if_goods_price, "field 'ifGoodsPrice'", InputField.class);
        target.ifGoodsFright = Utils.findRequiredViewAsType(source, R.id.if_goods_fright, "field 'ifGoodsFright'", InputField.class);
        target.ifGoodsTime = Utils.findRequiredViewAsType(source, R.id.if_goods_time, "field 'ifGoodsTime'", InputField.class);
        target.ifGoodsMoq = Utils.findRequiredViewAsType(source, R.id.if_goods_moq, "field 'ifGoodsMoq'", InputField.class);
        target.ifGoodsStock = Utils.findRequiredViewAsType(source, R.id.if_goods_stock, "field 'ifGoodsStock'", InputField.class);
        target.ifGoodsSubname = Utils.findRequiredViewAsType(source, R.id.if_goods_sub_name, "field 'ifGoodsSubname'", InputField.class);
        target.ifGoodsINtro = Utils.findRequiredViewAsType(source, R.id.if_goods_intro, "field 'ifGoodsINtro'", InputField.class);
        target.ifGoodskeyword = Utils.findRequiredViewAsType(source, R.id.if_goods_keyword, "field 'ifGoodskeyword'", InputField.class);
        target.unit_choose = Utils.findRequiredViewAsType(source, R.id.unit_choose, "field 'unit_choose'", TextView.class);
        target.supplyFl = Utils.findRequiredViewAsType(source, R.id.supply_fl, "field 'supplyFl'", FormLayout.class);
        target.add_goods_camera = Utils.findRequiredViewAsType(source, R.id.add_goods_camera, "field 'add_goods_camera'", SuperTextView.class);
        target.scInfo = Utils.findRequiredViewAsType(source, R.id.sc_info, "field 'scInfo'", NestedScrollView.class);
    }

    /**
     * Subclasses that override unbind must call this version so the fields still get cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails at once instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field is set to null so the activity keeps no references to its views.
        target.qmTopbar = null;
        target.uploadfabuimg = null;
        target.flotGoodsImages = null;
        target.uploadfabuly = null;
        target.ifGoodsname = null;
        target.ifGoodsCategory = null;
        target.ifGoodsPrice = null;
        target.ifGoodsFright = null;
        target.ifGoodsTime = null;
        target.ifGoodsMoq = null;
        target.ifGoodsStock = null;
        target.ifGoodsSubname = null;
        target.ifGoodsINtro = null;
        target.ifGoodskeyword = null;
        target.unit_choose = null;
        target.supplyFl = null;
        target.add_goods_camera = null;
        target.scInfo = null;

        // Dropping the target marks this binding as used up.
        this.target = null;
    }
}
