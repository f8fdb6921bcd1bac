/*
 * Binds GoodsVo items to product cards showing a rounded image, the name, a price with a unit
 * suffix, an optional caption, and either a struck-through market price or a minimum-order line.
 * Each card also gets a row of tag buttons and the shop name and address, with fixed fallback
 * texts. Each bind sets or resets every view that varies per item: caption visibility, the
 * strike-through flag and the tag children. This keeps a recycled row from showing its previous
 * item. convert calls createTagButton once per tag.
 */
package com.ht.yngs.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.GoodsVo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import unnamed.StringUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import unnamed.ColorUtils;
import unnamed.CollectionUtils;

public class HomeShopAdapter extends BaseQuickAdapter<GoodsVo, BaseViewHolder> {

    public HomeShopAdapter(int layoutResId, @Nullable List<GoodsVo> data,Context context) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsVo item) {
        ImageView logoImage = helper.getView(R.id.goods_image);
        ILFactory.getLoader().loadCorner(item.getImage(), logoImage, 12,null);
        helper.setText(R.id.goods_title, item.getName());
        // The unit suffix defaults to "/件" and becomes "/" plus the item's unit when one is set,
        // so a price of 12.5 with unit kg shows as ¥12.5/kg.
        String unit="/件";
        if (StringUtils.isEmpty(item.getUnit())) {
        }else{
            unit="/"+ StringUtils.toSafeText(item.getUnit());
        }

        helper.setText(R.id.goods_price,  "¥"+item.getPrice()+unit);

        if (StringUtils.isNotEmpty(item.getCaption())){
            // setGone's flag means visible: true shows the caption, false removes it from the
            // layout.
            helper.setGone(R.id.goods_sub_title,true);
            helper.setText(R.id.goods_sub_title, item.getCaption());
        }else{
            helper.setGone(R.id.goods_sub_title,false);
        }
        // compareTo ignores scale, so a zero of any scale counts as having no market price here.
        if (item.getMarketPrice() != null && item.getMarketPrice().compareTo(BigDecimal.ZERO) != 0) {
            TextView tx=helper.getView(R.id.goods_sub_price);
            // Sets the strike-through flag on the paint so the market price appears crossed out.
            tx.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.goods_sub_price, "¥"+ StringUtils.formatDecimal(item.getMarketPrice()).toString()+unit);
        }else{
            TextView tx=helper.getView(R.id.goods_sub_price);
            // Clears only the strike-through bit and keeps the other paint flags, since this
            // recycled view may have been struck through by an earlier bind.
            tx.getPaint().setFlags(tx.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // This branch shows the minimum order quantity, the raw unit without the slash and the
            // "起售" suffix in place of a market price.
            helper.setText(R.id.goods_sub_price,  StringUtils.toDisplayText(item.getMoq())+ StringUtils.toSafeText(item.getUnit())+"起售");

        }
        // Empty or missing tags are replaced by two default tags written back into the item, so
        // the model itself changes. Arrays.asList gives a fixed-size list, so later add or remove
        // calls on the item's tags would throw.
        if (CollectionUtils.isEmpty(item.getTags())){
            item.setTags(Arrays.asList("优选", "推荐"));
        }

        LinearLayout tag_view = helper.getView(R.id.goods_tag);
        // Old tag buttons are removed first; otherwise a reused row would accumulate tags from
        // every item it has shown.
        tag_view.removeAllViews();

        List<String> tags=item.getTags();
        for (String tag : tags) {
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Gives each tag a 5 pixel left margin so the buttons do not touch.
            lp.setMargins(5,0,0,0);
            tag_view.addView(createTagButton(tag) ,lp);
        }
        // An empty shop address or shop name falls back to a fixed text, so the field is never
        // blank.
        helper.setText(R.id.goods_shopaddress, StringUtils.isNotEmpty(item.getShopaddress())?item.getShopaddress():"泰安市泰山区御碑楼路" );
        helper.setText(R.id.goods_shopname, StringUtils.isNotEmpty(item.getShopname())?item.getShopname():"云农公社店" );

    }

    public QMUIRoundButton  createTagButton(String text){
        QMUIRoundButton button = new QMUIRoundButton(mContext, null, 1);

        button.setText(text);
        button.setMaxLines(1);
        button.setTextSize(8);
        button.setTextColor(ColorUtils.getColor(R.color.orangeColor));
        button.setPadding(2,2,2,2);
        // The cast relies on QMUIRoundButton installing a QMUIRoundButtonDrawable as its
        // background.
        QMUIRoundButtonDrawable qButtonDrawable = (QMUIRoundButtonDrawable)button.getBackground();

        qButtonDrawable.setCornerRadius(8);
        qButtonDrawable.setStrokeWidthAndColor(2, this.mContext.getResources().getColorStateList(R.color.orangeColor));
        button.setBackground(qButtonDrawable);
        return button;
    }

}
