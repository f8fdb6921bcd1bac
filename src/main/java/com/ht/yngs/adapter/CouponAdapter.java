/*
 * Coupon list adapter that shows price, name, validity dates, the type-specific scope block and
 * the minimum price, and a receive or exchange button. The raw type decides which one of four
 * scope blocks is visible and is replaced by a Chinese label for display. Every optional view is
 * shown or hidden in both branches, so recycled rows never keep state from an earlier coupon.
 */
package com.ht.yngs.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.CouponVo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponVo,BaseViewHolder> {

    public CouponAdapter(int layoutResId, @Nullable List<CouponVo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CouponVo vo) {
        holder.setText(R.id.tv_price, vo.getPriceExpression());
        // iv_onchise marks a coupon as selected and is shown only when isSelection() is true.
        if(vo.isSelection()){
            holder.getView(R.id.iv_onchise).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_onchise).setVisibility(View.GONE);
        }
        String type = vo.getType();
        // The date block is shown only when both begin and end times exist, and hidden otherwise.
        if(vo.getBeginTime() != null && vo.getEndTime() != null){
            holder.getView(R.id.ll_time).setVisibility(View.VISIBLE);
            // A new SimpleDateFormat is made per call, and each date is printed as year-month-day,
            // e.g. 2024-03-05.
            String startDate = new SimpleDateFormat("yyyy-MM-dd").format(vo.getBeginTime());
            String endDate = new SimpleDateFormat("yyyy-MM-dd").format(vo.getEndTime());

            holder.setText(R.id.tv_star, startDate);
            holder.setText(R.id.tv_end, endDate);
        } else {
            holder.getView(R.id.ll_time).setVisibility(View.GONE);
        }


        // All four scope blocks are hidden first, so at most the one that matches the type below
        // is visible on a recycled row.
        holder.getView(R.id.ll_all).setVisibility(View.GONE);
        holder.getView(R.id.ll_category).setVisibility(View.GONE);
        holder.getView(R.id.ll_product).setVisibility(View.GONE);
        holder.getView(R.id.ll_cuxiao).setVisibility(View.GONE);
        // Each match replaces type with a Chinese label that none of the later checks equals, so
        // only one block opens. A type outside the four values leaves all blocks hidden and is
        // shown as it came.
        if(type.equals("All")){
            holder.getView(R.id.ll_all).setVisibility(View.VISIBLE);
            type = "通店优惠劵";
        }

        if(type.equals("category")){
            holder.getView(R.id.ll_category).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_category,vo.getCategory());
            type = "分类优惠券";
        }

        if(type.equals("product")){
            holder.getView(R.id.ll_product).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_product,vo.getProduct());
            type = "产品优惠券";
        }

        if(type.equals("promotion")){
            holder.getView(R.id.ll_cuxiao).setVisibility(View.VISIBLE);

            // Only the first promotion entry is shown, cast to CharSequence.
            holder.setText(R.id.tv_cuxiao, (CharSequence) vo.getPromotion().get(0));
            type = "促销优惠券";
        }

        // The minimum-price line appears only when a minimum price exists and shows its toString()
        // value.
        if(vo.getMinPrice() != null){
            holder.getView(R.id.ll_minPrice).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_minPrice, vo.getMinPrice().toString());
        } else {
            holder.getView(R.id.ll_minPrice).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_type, type);

        holder.setText(R.id.tv_name,vo.getName());


        QMUIRoundButton btnReceive = holder.getView(R.id.btn_receive);
        if(vo.isReceive()) {
            // Exchange coupons show their point cost before the suffix: 100 points gives
            // "100积分兑换". Other coupons show the layout's 领取.
            if(vo.getIsExchange()) btnReceive.setText(vo.getPoint() + "积分兑换");
            else btnReceive.setText("领取");
            btnReceive.setVisibility(View.VISIBLE);
        } else {
            // Coupons that cannot be received hide the button completely.
            btnReceive.setVisibility(View.GONE);
        }
    }
}
