/*
 * Binds OrderItemVo rows into the fixed item_order_build_goods layout. Each row gets an optional
 * pickup address, a rounded image, a store name, the item name, unit price and quantity, and a
 * child click on orderbuild_ly.
 */
package com.ht.yngs.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.OrderItemVo;

import java.util.List;

import unnamed.StringUtils;

public class OrderItemAdapter extends BaseQuickAdapter<OrderItemVo, BaseViewHolder> {

    public OrderItemAdapter( @Nullable List<OrderItemVo> data) {
        super(R.layout.item_order_build_goods, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderItemVo item) {
        // The pickup address row is shown for pickup items and hidden for other items, so a
        // reused row does not keep an earlier bind's address.
        helper.setGone(R.id.tv_ziti_address, item.getIsziTi());
        // The address text is only written when the row is shown; a hidden row may hold old text,
        // but it is gone from view.
        if (item.getIsziTi()) {
            helper.setText(R.id.tv_ziti_address,  "可自提："+StringUtils.toSafeText(item.getZiTiAddress()));
        }
        ImageView logoImage = helper.getView(R.id.iv_photo);
        ILFactory.getLoader().loadCorner(item.getImage(), logoImage, 12,null);
        // The store name is a fixed string, not read from the item.
        helper.setText(R.id.tv_store_name, StringUtils.toSafeText("云农公社"));
        helper.setText(R.id.tv_name, StringUtils.toSafeText(item.getName()));
        helper.setText(R.id.tv_price_value, StringUtils.toSafeText(item.getUnitPrice()));
        // The quantity is prefixed with "X" and three spaces, so a quantity of 3 shows as "X   3".
        helper.setText(R.id.tv_edit_buy_number, StringUtils.toSafeText("X   "+item.getQty()));
        helper.addOnClickListener(R.id.orderbuild_ly);
    }

}
