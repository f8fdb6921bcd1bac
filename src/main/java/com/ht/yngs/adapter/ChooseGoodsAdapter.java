/*
 * Specification picker for one goods item. setGoods makes that item the list's single row, and
 * convert fills the row's tag flow layout with one tag per entry of the item's product list. A tag
 * is highlighted when its ProductVo is selected and has a count above zero. Tag taps go to the
 * registered OnTagSelectListener with the tag index and the row position, and selection is capped
 * at one tag.
 */
package com.ht.yngs.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.model.ProductVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import com.zhy.view.flowlayout.TagAdapter;

public class ChooseGoodsAdapter extends BaseQuickAdapter<GoodsVo, BaseViewHolder> {

    /**
     * Receives tag taps; when it is null, taps are consumed and nothing else happens.
     */
    public OnTagSelectListener selectListener;

    public interface OnTagSelectListener {
        /**
         * @param view     view
         * @param position tag选中的位置
         */
        void onTagSelected(View view, int position, int childPosition);
    }

    public ChooseGoodsAdapter() {
        super(R.layout.item_choose_shop);
    }

    public void setSelectListener(ChooseGoodsAdapter.OnTagSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /** The goods whose specifications the list shows, as its one row. */
    public void setGoods(GoodsVo goods) {
        // The singleton list is copied into an ArrayList, so the adapter holds a list it can
        // change later, which Collections.singletonList would not allow.
        setNewData(new java.util.ArrayList<>(java.util.Collections.singletonList(goods)));
    }

    @Override
    public void convert(final BaseViewHolder helper, GoodsVo item) {
        TagFlowLayout flowHotLayout = helper.getView(R.id.flow_layout_hot);

        helper.setText(R.id.tv_type, "规格选择");
        // Each map is one specification: the key is the tag's label and the value is its
        // ProductVo.
        List<Map<String, ProductVo>> propertyDate = item.getProductVo();


        LayoutInflater mInflater = LayoutInflater.from(mContext);
        flowHotLayout.setAdapter(new TagAdapter<Map<String, ProductVo>>(propertyDate) {

            @Override
            public View getView(FlowLayout parent, int position, Map<String, ProductVo> map) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_shop_group_text,
                        flowHotLayout, false);
                tv.setText(CollectionUtils.getKey(map));
                ProductVo vo = CollectionUtils.getValue(map);
                // A selected specification with a count of 0 is still drawn gray, and so is an
                // entry whose value is null.
                if(vo != null && vo.getCount() > 0 && vo.getSelected() ) {
                    tv.setBackgroundResource(R.drawable.bg_btn_base);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundResource(R.drawable.bg_btn_gray);
                    tv.setTextColor(Color.parseColor("#565656"));
                }
                return tv;
            }


        });

        flowHotLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if(selectListener != null){
                        selectListener.onTagSelected(view, position, helper.getPosition());
                }
                return true;
            }
        });
        // Limits the flow layout to one selected tag at a time.
        flowHotLayout.setMaxSelectCount(1);

        // Routes a click on the flow layout as a whole to the adapter's item-child click listener,
        // separate from the per-tag listener above.
        helper.addOnClickListener(R.id.flow_layout_hot);
    }
}
