/*
 * Right-hand panel adapter of the category screen. Each row is one top-level category: its name
 * goes into a label and its children fill a nested grid through a new CategoryItemAdapter. Tapping
 * a grid cell routes to the goods list for that child category, and the parent id is passed along.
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
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.GridViewForScrollView;

import java.util.List;

public class CategoryHomeAdapter extends SimpleListAdapter<CategoryVo, CategoryHomeAdapter.ViewHolder> {

    public static class ViewHolder {
        @BindView(R.id.blank)
        public TextView blank;
        @BindView(R.id.gridView)
        public GridViewForScrollView gridView;

        public ViewHolder(View view) {
            KnifeKit.bind(this, view);

        }

    }

    public CategoryHomeAdapter(@Nullable List<CategoryVo> data,Context context) {
        super(context, data);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final CategoryVo item, int position) {
        // A fresh child adapter is built on every bind, so the grid always shows the children of
        // the row's current item, even when the row view is recycled.
        CategoryItemAdapter adapter = new CategoryItemAdapter(item.getChildren(), context);
        holder.blank.setText(item.getName());
        holder.gridView.setAdapter(adapter);
        // position1 indexes item.getChildren(), the same list given to the grid's adapter, so the
        // tapped cell maps to its child. For a child with id 12 under parent 3 the route is
        // "/goods/list?categoryId=12&parentId=3".
        holder.gridView.setOnItemClickListener((parent, view, position1, id) -> {
            //跳转商品列表
            AppManager.getInstance().route("/goods/list?categoryId=" + item.getChildren().get(position1).getId().toString() + "&parentId=" + item.getId().toString()).navigation();

        });
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.right_category_view;
    }

}
