/*
 * Shows a two-pane goods category browser: a left menu of categories and a right list whose rows
 * show each category's subcategories as buttons. showCategories feeds both adapters from the same
 * categories list, so a position means the same category in both panes. Tapping the menu scrolls
 * the right list, and scrolling the right list highlights the menu and updates the title. loadData
 * reads categories from the disk cache when present and otherwise from a bundled asset. Tapping a
 * subcategory either opens a bottom sheet of its children or routes straight to the goods list.
 */
package com.ht.yngs.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListAdapter;
import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.ht.yngs.R;
import com.ht.yngs.adapter.CategoryMenuAdapter;
import com.ht.yngs.base.BaseFragment;
import com.ht.yngs.model.CategoryVo;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssetUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import unnamed.StringUtils;
import unnamed.GoodsCategoryPresenter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import unnamed.ToastUtils;
import com.alibaba.fastjson.JSON;
import unnamed.CollectionUtils;

public class YiNongGoodsCategoryFragment extends BaseFragment {
    @BindView(R.id.lv_menu)
    public ListView lvMenu;
    @BindView(R.id.lv_home)
    public ListView lvHome;
    @BindView(R.id.qm_topbar)
    public QMUITopBar qmuiTopBar;
    @BindView(R.id.tv_titile)
    public TextView tvTitile;
    /**
     * Index of the top right-hand row last synced to the menu; onScroll compares against it to
     * skip repeat updates.
     */
    public int currentPosition;
    /**
     * Positions in this list match the rows of both lvMenu and lvHome.
     */
    public final List<CategoryVo> categories = new ArrayList<>();
    public CategoryMenuAdapter categoryAdapter;
    public YinongCategoryHomeAdapter homeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_category;
    }

    @Override
    public GoodsCategoryPresenter newP() {
        return new GoodsCategoryPresenter();
    }

    @Override
    public void initViews() {
        qmuiTopBar.setVisibility(View.GONE);
        categoryAdapter = new CategoryMenuAdapter(categories, context);
        homeAdapter = new YinongCategoryHomeAdapter(categories, context);
        lvMenu.setAdapter(categoryAdapter);
        lvHome.setAdapter(homeAdapter);
    }

    @Override
    public void initListeners() {
        /**
         * 点击左侧listview显示对应的右侧 item
         */
        lvMenu.setOnItemClickListener((parent, view, position, id) -> {
            // lvHome.setSelection can reuse the menu position because both lists hold the same
            // categories in the same order; e.g. tapping menu item 3 jumps the right list to row
            // 3.
            categoryAdapter.setSelectedPosition(position);
            categoryAdapter.notifyDataSetInvalidated();
            tvTitile.setText(categories.get(position).getName());
            lvHome.setSelection(position);
        });

        /**
         * 滑动右侧侧listview显示对应的左侧的item
         */
        lvHome.setOnScrollListener(new AbsListView.OnScrollListener() {
            public int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only callbacks that arrive while the list is moving update the menu; callbacks
                // that arrive while idle leave the selection alone.
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                }
                // Updates only when the top row changes; e.g. scrolling from row 2 to row 3 sets
                // currentPosition to 3, changes the title and highlights menu item 3.
                if (currentPosition != firstVisibleItem) {
                    if (firstVisibleItem >= 0) {
                        currentPosition = firstVisibleItem;
                        tvTitile.setText(categories.get(currentPosition).getName());
                        categoryAdapter.setSelectedPosition(currentPosition);
                        categoryAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The dialog is shown and dismissed within this call because all of the loading below is
        // synchronous.
        Dialog loadingDialog = ToastUtils.createLoadingDialog("加载中..", context);
        loadingDialog.show();
        // A cached JSON string under "YINONGCATEAGE" is used as-is; without it, the asset's
        // top-level entries are flattened into their children, so the menu lists second-level
        // categories.
        if (DiskCache.getInstance(context).contains("YINONGCATEAGE")) {
            String yinongCategories = DiskCache.getInstance(context).get("YINONGCATEAGE");
            List<CategoryVo> categoryVoList = JSON.parseArray(yinongCategories, CategoryVo.class);
            showCategories(categoryVoList);
        } else {
            List<CategoryVo> categoryVos = new ArrayList<>();
            String jsonData = AssetUtils.readAsset(context, "json/category.json");
            List<CategoryVo> categoryVoList = JSON.parseArray(jsonData, CategoryVo.class);
            for (CategoryVo categoryVo : categoryVoList) {
                categoryVos.addAll(categoryVo.getChildren());
            }
            showCategories(categoryVos);
        }
        loadingDialog.dismiss();
    }

    public void showCategories(List<CategoryVo> categoryVoList) {
        // A null or empty result leaves the current categories and title unchanged.
        if (CollectionUtils.isNotEmpty(categoryVoList)) {
            categories.clear();
            categories.addAll(categoryVoList);
            // The title starts on the first category, matching the top of both lists.
            tvTitile.setText(categories.get(0).getName());
            categoryAdapter.clearData();
            homeAdapter.clearData();
            categoryAdapter.addData(categories);
            homeAdapter.addData(categories);
        }
    }

    /**
     * Right-hand adapter: each row shows a category name above a float layout with one button per
     * child category.
     */
    public class YinongCategoryHomeAdapter extends SimpleListAdapter<CategoryVo, YinongCategoryHomeAdapter.ViewHolder> {

        public class ViewHolder {
            @BindView(R.id.blank)
            public TextView blank;
            @BindView(R.id.flotView)
            public QMUIFloatLayout gridView;

            public ViewHolder(View v) {
                KnifeKit.bind(this, v);
            }
        }

        public YinongCategoryHomeAdapter(@Nullable List<CategoryVo> categories, Context context) {
            super(context, categories);
            this.context = context;
        }

        @Override
        public ViewHolder newViewHolder(View v) {
            return new ViewHolder(v);
        }

        @Override
        public int getLayoutId() {
            return R.layout.yinong_category_right_view;
        }

        @Override
        public void convert(ViewHolder holder, CategoryVo item, int position) {
            holder.blank.setText(item.getName());
            holder.gridView.setChildVerticalSpacing(10);
            holder.gridView.setChildHorizontalSpacing(6);
            // Rows are recycled, so buttons from a previous category are removed before new ones
            // are added; item.getId() is passed on as the parent id used when a leaf button
            // routes.
            holder.gridView.removeAllViewsInLayout();
            List<CategoryVo> categoryVos = item.getChildren();
            for (CategoryVo categoryVo : categoryVos) {
                addCategoryButton(holder.gridView, categoryVo, item.getId());
            }
        }

        /**
         * Builds one rounded 12sp button, 80 px high, for a subcategory, adds it to the row and
         * wires its click.
         */
        public final void addCategoryButton(QMUIFloatLayout floatLayout, CategoryVo categoryVo, Long parentId) {
            QMUIRoundButton button = new QMUIRoundButton(context);
            button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            button.setText(categoryVo.getName());
            button.setPadding(0, 0, 0, 0);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            button.setTextColor(getResources().getColor(R.color.text_gray));
            button.setChangeAlphaWhenPress(true); // 设置按下时呈现半透明效果
            // button的外观修改
            QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) button.getBackground();
            drawable.setCornerRadius(8);
            drawable.setStrokeData(2, getResources().getColorStateList(R.color.qmui_config_color_gray_7));
            button.setBackground(drawable);
            /**
             * 根据是否有下一层数据决定是跳转还是弹出选择列表
             */
            floatLayout.addView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80));
            button.setOnClickListener((view) -> {
                // With children, a bottom sheet lists their names, and choosing position n routes
                // with child n's id and this category's id as parent. Without children, it routes
                // with this category's id and the row category's id as parent. Either way type is
                // "yinong".
                if (CollectionUtils.isNotEmpty(categoryVo.getChildren())) {
                    QMUIBottomSheet.BottomListSheetBuilder listDialogBuilder = new QMUIBottomSheet.BottomListSheetBuilder(context);
                    listDialogBuilder.setTitle("请选择商品分类");
                    for (CategoryVo children : categoryVo.getChildren()) {
                        listDialogBuilder.addItem(StringUtils.nullToEmpty(children.getName()));
                    }
                    listDialogBuilder.setOnItemClickListener((dialog1, itemView, position1, itemName) -> AppManager.getInstance().route("/goods/list")
                            .withString("categoryId", categoryVo.getChildren().get(position1).getId().toString())
                            .withString("parentId", categoryVo.getId().toString())
                            .withString("type", "yinong").navigation()
                    );
                    listDialogBuilder.build().show();
                } else {
                    AppManager.getInstance().route("/goods/list")
                            .withString("categoryId", categoryVo.getId().toString())
                            .withString("parentId", parentId.toString())
                            .withString("type", "yinong").navigation();
                }
            });
        }
    }
}
