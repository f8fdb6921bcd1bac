/*
 * Order gift adapter that shows each gift option's image, a buy-and-get label and the chosen
 * count. Plus and minus taps go to the adapter's child-click listener.
 */
package com.ht.yngs.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.OrderVo;

import java.util.List;

import unnamed.StringUtils;

public class GiftsItemAdapter extends BaseQuickAdapter<OrderVo.chooseGiftVo,BaseViewHolder> {

    public GiftsItemAdapter(@Nullable List<OrderVo.chooseGiftVo> data) {
        super(R.layout.item_order_build_gifts, data);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderVo.chooseGiftVo vo) {
        ImageView ivPhoto = holder.getView(R.id.iv_photo);
        // The image is loaded with a corner value of 12.
        ILFactory.getLoader().loadCorner(StringUtils.safeString(vo.getGift().getImage()), ivPhoto, 12, null);
        // The label joins the buy name, the minimum count and the gift name: buy name 苹果, minimum
        // 2 and gift 梨 give "买苹果2件送梨".
        holder.setText(R.id.tv_name, "买" + StringUtils.safeString(vo.getBuyName()) + StringUtils.safeString(vo.getMiniBuy()) + "件送" +StringUtils.safeString(vo.getGift().getName()));

        holder.setText(R.id.et_good_num, StringUtils.safeString(vo.getChooseCount()));

        // The row shows chooseCount from the item, so a click handler has to change that count and
        // then refresh the row before the new number appears.
        holder.addOnClickListener(R.id.iv_add);//增加cnt
        holder.addOnClickListener(R.id.iv_sub);//减小cnt
    }


}
