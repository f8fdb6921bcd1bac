/*
 * Binds OrderVo rows in an order list. For each row it decides whether one button, canclebt, is
 * hidden, labeled 取消 (cancel) or labeled 删除 (delete). viewMode is fixed at construction; when it
 * is 1, the cancel label and delete-on-expiry are turned off. Failed orders get delete in every
 * mode.
 */
package com.ht.yngs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.OrderVo;

import java.util.List;

import unnamed.StringUtils;

public class OrderPageAdapter extends BaseQuickAdapter<OrderVo, BaseViewHolder> {
    public int viewMode;
    public OrderPageAdapter(int layoutResId, @Nullable List<OrderVo> data, Context context, int viewMode) {
        super(layoutResId, data);
        this.viewMode=viewMode;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderVo item) {


        helper.setText(R.id.tv_store_name, StringUtils.toSafeText(item.getShopName()));
        helper.setText(R.id.tv_name, StringUtils.toSafeText(item.getName()));
        helper.setText(R.id.tv_price_value, StringUtils.toSafeText(item.getTotalAmount()));
        helper.setText(R.id.tv_edit_buy_number, StringUtils.toSafeText(item.getSn()));
        ImageView logoImage = helper.getView(R.id.iv_photo);
        ILFactory.getLoader().loadCorner(item.getImage(), logoImage, 12,null);
        // An expired order shows the expired text whatever its status; otherwise the status string
        // is mapped through StringUtils.getStatusText.
        helper.setText(R.id.tv_state,item.getExpire()? "已过期" : StringUtils.getStatusText(item.getStatus()));
        if (StringUtils.isNotEmpty(item.getRecipientName()))
        { }
        // The button is hidden first, so a recycled row never keeps a button from an earlier order
        // unless a rule below shows it again.
        helper.setGone(R.id.canclebt, false);
        if (viewMode!=1) {
            // Cancel applies only to unexpired orders pending payment or review. Status is
            // compared case-insensitively and must be non-null here.
            if (!item.getExpire() &&( item.getStatus().equalsIgnoreCase("pendingPayment") || item.getStatus().equalsIgnoreCase("pendingReview"))) {
                helper.setGone(R.id.canclebt, true);
                helper.setText(R.id.canclebt, "取消");
            }
        }
        // Runs after the cancel check, so its label wins. In mode 0, an expired pendingPayment
        // order fails the cancel test and gets 删除 here. A failed order gets 删除 even in mode 1.
        if ((viewMode!=1 && item.getExpire()) || item.getStatus().equalsIgnoreCase("failed")){
            helper.setGone(R.id.canclebt, true);
            helper.setText(R.id.canclebt, "删除");
        }
        helper.addOnClickListener(R.id.canclebt);
        helper.addOnClickListener(R.id.vieworder);
    }

}
