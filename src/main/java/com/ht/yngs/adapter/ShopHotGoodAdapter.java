/*
 * Binds GoodsVo rows to a hot-goods tile. The image loads through loadNet, the title is the name
 * plus the caption, and the price is wrapped as 仅售…元, so a price of 9.9 shows 仅售9.9元.
 */
package com.ht.yngs.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.GoodsVo;

import unnamed.StringUtils;

public class ShopHotGoodAdapter extends BaseQuickAdapter<GoodsVo, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, GoodsVo item) {
        ImageView logoImage = helper.getView(R.id.shop_hot_image);
        ILFactory.getLoader().loadNet(logoImage, item.getImage(), null);
        helper.setText(R.id.hot_good_title,item.getName()+StringUtils.toSafeText(item.getCaption()));
        helper.setText(R.id.hot_good_price,"仅售"+item.getPrice()+"元");
    }

    /**
     * Protected, so only subclasses and this package can construct it; layout id 0 is passed to
     * the base adapter.
     */
    protected ShopHotGoodAdapter() {
        super(0);
    }
}
