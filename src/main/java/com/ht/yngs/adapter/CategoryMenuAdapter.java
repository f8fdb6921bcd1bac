/*
 * Left-hand menu adapter of the category screen, one label per top-level category. The row whose
 * position equals selectedPosition is drawn white with primary-color text, and every other row
 * gets the tinted background with black text. Names longer than six characters are cut to five.
 */
package com.ht.yngs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.ht.yngs.R;
import com.ht.yngs.model.CategoryVo;

import java.util.List;

import unnamed.StringUtils;

public class CategoryMenuAdapter extends SimpleListAdapter<CategoryVo, CategoryMenuAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    public int selectedPosition = 0;

    public static class ViewHolder {
        @BindView(R.id.item_name)
        public TextView itemName;

        public ViewHolder(View view){
            KnifeKit.bind(this, view);

        }

    }

    /**
     * Only stores the index; the rows change color once they are bound again, so the caller must
     * refresh the list after calling it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public CategoryMenuAdapter(@Nullable List<CategoryVo> data,Context context) {
        super(context, data);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, CategoryVo item, int position) {
        // Names of seven or more characters are cut to their first five: "ABCDEFG" shows as
        // "ABCDE". A name of exactly six characters is shown whole.
        holder.itemName.setText(StringUtils.safeString(item.getName()).length()> 6 ? StringUtils.safeString(item.getName()).substring(0,5) : StringUtils.safeString(item.getName()));
        // Both branches set the background and the text color, so a recycled row never keeps the
        // highlight of the row it showed before.
        if(position == selectedPosition){
            holder.itemName.setBackgroundColor(0xffffffff);
            holder.itemName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else{
            holder.itemName.setBackgroundColor(context.getResources().getColor(R.color.colorPrimarybg));
            holder.itemName.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category_menu;
    }

}
