/*
 * Renders a mixed goods list in a grid, choosing one of four layouts per GoodsVo by its item type.
 * Type 1 is a floor title, 0 a detailed goods card, 2 a hot-goods tile with two images, and 3 a
 * horizontal goods row. Both constructors register the same type-to-layout map, and the second
 * also sets showSelectedIcon. onAttachedToRecyclerView installs a span lookup so titles and
 * horizontal rows take two spans. convert branches on the holder's view type to bind each layout,
 * and types 0 and 3 build their tag rows with createTagButton.
 */
package com.ht.yngs.adapter;

import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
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

public class ShopIndexGoodsListAdapter extends BaseMultiItemQuickAdapter<GoodsVo, BaseViewHolder> {
    /**
     * Read only in the type 0 branch: true makes youxuanicon visible, while false leaves the icon
     * at whatever visibility the layout gives it.
     */
    public boolean showSelectedIcon=false;
    public ShopIndexGoodsListAdapter(List<GoodsVo> data) {
        super(data);
        // Each item's getItemType must return one of these four values for the base adapter to
        // find a layout for it.
        addItemType(1, R.layout.floor_title_view);
        addItemType(0, R.layout.goods_item_detail);
        addItemType(2, R.layout.item_hots_goods);
        addItemType(3, R.layout.item_goods_list_h);

    }
    public ShopIndexGoodsListAdapter(List<GoodsVo> data, boolean showSelectedIcon) {
        super(data);
        this.showSelectedIcon=showSelectedIcon;
        addItemType(1, R.layout.floor_title_view);
        addItemType(0, R.layout.goods_item_detail);
        addItemType(2, R.layout.item_hots_goods);
        addItemType(3, R.layout.item_goods_list_h);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The recycler view must use a GridLayoutManager, or this cast throws; the null check only
        // covers a view with no layout manager yet.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Any exception, such as a position past mData's end, falls back to one span,
                    // as does an empty list.
                    try {
                        if (mData.size()>0) {
                            if (mData.get(position).getItemType() == 1 ||
                                    mData.get(position).getItemType()==3) {
                                // title rows and horizontal goods rows take two spans
                                return 2;
                            }
                        }
                    }catch (Exception e){

                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsVo item) {
        // The view type comes from the item's getItemType through the base adapter. There is no
        // default branch, so an unknown type binds nothing.
        switch (helper.getItemViewType()){
            case 1:
            {

                // The floor title is the name followed directly by the caption, with no separator.
                helper.setText(R.id.floor_title, item.getName()+ StringUtils.toSafeText(item.getCaption()));
                break;
            }
            case 0:
            {
                ImageView logoImage = helper.getView(R.id.goods_image);
                ILFactory.getLoader().loadCorner(item.getImage(), logoImage, 12,null);

                helper.setText(R.id.goods_title, item.getName());
                // Same unit rule as elsewhere: "/件" unless the item has a unit, so 12.5 with unit
                // kg gives ¥12.5/kg.
                String unit="/件";
                if (StringUtils.isEmpty(item.getUnit())) {
                }else{
                    unit="/"+StringUtils.toSafeText(item.getUnit());
                }
                helper.setText(R.id.goods_price,  "¥"+item.getPrice()+unit);
                if (StringUtils.isNotEmpty(item.getCaption())){
                    helper.setGone(R.id.goods_sub_title,true);
                    helper.setText(R.id.goods_sub_title, item.getCaption());
                }else{
                    helper.setGone(R.id.goods_sub_title,false);
                }
                // compareTo ignores scale, so a zero of any scale counts as having no market price here.
                if (item.getMarketPrice() != null && item.getMarketPrice().compareTo(BigDecimal.ZERO) != 0) {
                    TextView tx=helper.getView(R.id.goods_sub_price);
                    // ORs in the strike-through bit and the else branch clears only that bit, so
                    // the other paint flags survive and the flag follows each bind.
                    tx.setPaintFlags(tx.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    helper.setText(R.id.goods_sub_price, "¥"+StringUtils.formatDecimal(item.getMarketPrice()).toString()+unit);
                }else{
                    TextView tx=helper.getView(R.id.goods_sub_price);
                    tx.setPaintFlags(tx.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    helper.setText(R.id.goods_sub_price,  StringUtils.toDisplayText(item.getMoq())+ StringUtils.toSafeText(item.getUnit())+"起售");

                }
                // Empty tags are replaced by two defaults written into the item itself;
                // Arrays.asList returns a fixed-size list.
                if (CollectionUtils.isEmpty(item.getTags())){
                    item.setTags(Arrays.asList("优选", "推荐"));
                }
                LinearLayout tag_view = helper.getView(R.id.goods_tag);
                // Clearing first stops a recycled card from accumulating tags from earlier items.
                tag_view.removeAllViews();

                List<String> tags=item.getTags();
                for (String tag : tags) {
                    LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(5,0,0,0);
                    tag_view.addView(createTagButton(tag) ,lp);
                }
                helper.setText(R.id.goods_shopaddress, StringUtils.isNotEmpty(item.getShopaddress())?item.getShopaddress():"泰安市泰山区御碑楼路" );
                helper.setText(R.id.goods_shopname, StringUtils.isNotEmpty(item.getShopname())?item.getShopname():"云农公社店" );
                if(showSelectedIcon){

                    helper.setGone(R.id.youxuanicon,true);
                }
                break;
            }
            case 3:
            {
                // Unlike type 0, this row hides the market price view when there is none instead
                // of showing a minimum-order line. The strike-through here replaces the paint's
                // flags with that one flag.
                ImageView logoImage = helper.getView(R.id.iv_goods_image);
                ILFactory.getLoader().loadCorner(item.getImage(), logoImage, 12,null);

                helper.setText(R.id.tv_goods_title, item.getName()+ StringUtils.toSafeText(item.getCaption()));
                String unit="/件";
                if (StringUtils.isEmpty(item.getUnit())) {
                }else{
                    unit="/"+StringUtils.toSafeText(item.getUnit());
                }
                helper.setText(R.id.tv_goods_price,  "¥"+item.getPrice()+unit);
                if (item.getMarketPrice() != null && item.getMarketPrice().compareTo(BigDecimal.ZERO) != 0) {
                    helper.setGone(R.id.tv_goods_sub_price,true);
                    TextView tx=helper.getView(R.id.tv_goods_sub_price);
                    tx.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    helper.setText(R.id.tv_goods_sub_price, "¥"+StringUtils.formatDecimal(item.getMarketPrice()).toString()+unit);
                }else{
                    helper.setGone(R.id.tv_goods_sub_price,false);
                }
                if (CollectionUtils.isEmpty(item.getTags())){
                    item.setTags(Arrays.asList("优选", "推荐"));
                }
                LinearLayout tag_view = helper.getView(R.id.goods_tag);
                tag_view.removeAllViews();

                List<String> tags=item.getTags();
                for (String tag : tags) {
                    // Tags are added without layout params, so they get none of the 5 pixel margin
                    // used in the type 0 card.
                    tag_view.addView(createTagButton(tag));
                }
                // Shop name and address are joined with no separator. When the shop name is empty,
                // the fixed fallback is shown even if an address exists.
                helper.setText(R.id.tv_goods_intro, StringUtils.isNotEmpty(item.getShopname())?item.getShopname()+ StringUtils.toSafeText(item.getShopaddress()) :"云农公社店:泰安市泰山区御碑楼路" );

                break;
            }
            case 2:
            {
                 {
                    ImageView logoImage = helper.getView(R.id.goods_img_one);
                    ILFactory.getLoader().loadCorner(item.getImage(), logoImage, 12,null);
                }
                {
                    ImageView logoImage = helper.getView(R.id.goods_img_two);
                    // The second image falls back to the first when image2 is empty, so both slots
                    // then show the same picture. Load options naming the logo mipmap are passed
                    // here.
                    ILFactory.getLoader().loadCorner(StringUtils.isEmpty(item.getImage2())?item.getImage():item.getImage2(), logoImage, 12,new ILoader.Options(-1,R.mipmap.logo));
                }
                // Names longer than 11 characters are cut to their first 10, so an 11-character
                // name shows whole but a 12-character one shows 10 characters. The name must be
                // non-null.
                helper.setText(R.id.title_tv, item.getName().length()>11?item.getName().substring(0,10):item.getName());
                String unit="/件";
                if (StringUtils.isEmpty(item.getUnit())) {
                }else{
                    unit="/"+StringUtils.toSafeText(item.getUnit());
                }
                // This tile shows the price with its unit suffix but no currency sign.
                helper.setText(R.id.price_tv,  item.getPrice()+unit);
            }
        }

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
