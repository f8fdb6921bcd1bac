/*
 * Grid-cell adapter for child categories, built by CategoryHomeAdapter with one parent's children
 * list. Each item_category_view cell shows the category image through the shared image loader and
 * the category name below it. It handles no clicks itself; the grid's click listener in
 * CategoryHomeAdapter maps cell positions back to this same list.
 */
package com.ht.yngs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.ht.yngs.R;
import com.ht.yngs.model.CategoryVo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

import unnamed.StringUtils;

public class CategoryItemAdapter extends SimpleListAdapter<CategoryVo, CategoryItemAdapter.ViewHolder> {

    public static class ViewHolder {
        @BindView(R.id.item_category_album)
        public QMUIRadiusImageView itemCategoryAlbum;
        @BindView(R.id.item_home_name)
        public TextView itemHomeName;

        public ViewHolder(View view){
            KnifeKit.bind(this, view);

        }

    }


    public CategoryItemAdapter(@Nullable List<CategoryVo> data,Context context) {
        super(context, data);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, CategoryVo item, int position) {
        // The image URL goes to the loader's loadCircle with the rounded image view as its target.
        ILFactory.getLoader().loadCircle(item.getImage(), holder.itemCategoryAlbum, null);
        // safeString wraps the name before it is set, so the cell never receives it unwrapped.
        holder.itemHomeName.setText(StringUtils.safeString(item.getName()));
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category_view;
    }

}
