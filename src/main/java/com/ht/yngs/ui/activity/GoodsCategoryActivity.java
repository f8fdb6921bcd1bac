/*
 * Shows a two-pane category browser: a menu list and a content list that are kept in step in both
 * directions. loadData asks the presenter for categories, and the presenter hands them back
 * through showCategories, which refills the shared list and both adapters. Tapping a menu row
 * highlights it, updates both titles and jumps the content list to that row. When the user scrolls
 * the content list, the menu highlight and the titles follow the first visible row.
 */
package com.ht.yngs.ui.activity;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.adapter.CategoryHomeAdapter;
import com.ht.yngs.adapter.CategoryMenuAdapter;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.CategoryVo;

import java.util.ArrayList;
import java.util.List;

import unnamed.GoodsCategoryPresenter;
import unnamed.CollectionUtils;

/**
 *
 * 商品分类的页面
 */
@Route(path="/goods/category",group="goods",name = "goodsCategory")
public class GoodsCategoryActivity extends BaseActivity<GoodsCategoryPresenter> {
    @BindView(R.id.lv_menu)
    public ListView lvMenu;
    @BindView(R.id.lv_home)
    public ListView lvHome;
    public CategoryMenuAdapter menuAdapter;
    public CategoryHomeAdapter homeAdapter;
    /**
     * Both adapters are built on this list, and the handlers use a row position from either list
     * directly as an index into it.
     */
    public final List<CategoryVo> categories = new ArrayList<>();
    /**
     * Index of the category last synced from scrolling. It starts at 0, matching the first row
     * shown after loading, and menu clicks never update it.
     */
    public int currentPosition;
    @BindView(R.id.tv_titile)
    public TextView tvTitile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_category;
    }

    @Override
    public GoodsCategoryPresenter newP() {
        return new GoodsCategoryPresenter();
    }

    @Override
    public void loadData() {
        getP().loadCategories();
    }

    @Override
    public void initListeners() {
        lvMenu.setOnItemClickListener((adapterView, view, position, l) -> {
            menuAdapter.setSelectedPosition(position);
            menuAdapter.notifyDataSetInvalidated();
            tvTitile.setText(categories.get(position).getName());
            topBar.setTitle(categories.get(position).getName());
            // Example: tapping row 3 brings content row 3 to the top. Any onScroll this jump
            // causes while the list is idle is ignored by the guard in the scroll listener.
            lvHome.setSelection(position);
        });

        lvHome.setOnScrollListener(new AbsListView.OnScrollListener() {

            public int scrollState = 0;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 0 is the idle state, so only scrolling driven by touch or fling moves the menu
                // highlight; layout passes and programmatic jumps are skipped.
                if (scrollState == 0) return;
                if (currentPosition != firstVisibleItem && firstVisibleItem >= 0) {
                    currentPosition = firstVisibleItem;
                        tvTitile.setText(categories.get(currentPosition).getName());
                        topBar.setTitle(categories.get(currentPosition).getName());
                        menuAdapter.setSelectedPosition(currentPosition);
                        menuAdapter.notifyDataSetInvalidated();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }
        });
    }

    @Override
    public void initViews() {
        menuAdapter = new CategoryMenuAdapter(categories,context);
        homeAdapter = new CategoryHomeAdapter(categories,context);
        lvMenu.setAdapter(menuAdapter);
        lvHome.setAdapter(homeAdapter);
    }

    public void showCategories(final List<CategoryVo> list) {
        // When the incoming list fails the check, the current data and adapters are left
        // untouched.
        if (CollectionUtils.isNotEmpty(list)) {
            categories.clear();
            categories.addAll(list);
            // The text view starts on the first category, while the top bar gets a fixed page
            // title until a click or scroll replaces it.
            tvTitile.setText(categories.get(0).getName());
            topBar.setTitle("商品分类");
            menuAdapter.clearData();
            homeAdapter.clearData();
            menuAdapter.addData(categories);
            homeAdapter.addData(categories);
        }
    }
}
