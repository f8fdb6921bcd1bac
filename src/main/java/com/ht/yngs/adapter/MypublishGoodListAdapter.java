/*
 * Binds GoodsVo rows into a goods list that shows serial number, listing state, name with caption,
 * price, creation date and a rounded image. The view and edit buttons are registered for child
 * clicks so the screen can act on the row's item.
 */
package com.ht.yngs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.GoodsVo;

import java.util.List;

import unnamed.StringUtils;
import unnamed.ColorUtils;

public class MypublishGoodListAdapter extends BaseQuickAdapter<GoodsVo, BaseViewHolder> {

    public MypublishGoodListAdapter(int layoutResId, @Nullable List<GoodsVo> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsVo item) {
        helper.setText(R.id.tv_sn_name, StringUtils.toSafeText(item.getSn()));
        // isMarketable drives both the state text (listed or not listed) and its color, primary
        // color when listed and yellow otherwise.
        helper.setText(R.id.tv_state, item.isMarketable()?"已上架":"未上架");
        helper.setTextColor(R.id.tv_state, ColorUtils.getColor( item.isMarketable()? R.color.colorPrimary:R.color.x_yellow));
        helper.setText(R.id.tv_name, StringUtils.toSafeText(item.getName()) + StringUtils.toSafeText(item.getCaption()));
        helper.setText(R.id.tv_price_value, StringUtils.toSafeText(item.getPrice()));
        helper.setText(R.id.tv_edit_fabutime, StringUtils.toSafeText(item.getCreateDate()));

        ImageView logoImage = helper.getView(R.id.iv_photo);
        ILFactory.getLoader().loadCorner(item.getImage(), logoImage, 12,null);
        // Clicks on viewgoods and edit_goods go to the adapter's item-child click listener with
        // this row's position.
        helper.addOnClickListener(R.id.viewgoods);
        helper.addOnClickListener(R.id.edit_goods);
    }

}
