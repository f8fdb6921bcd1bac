/*
 * Shows a two-pane goods category picker: a left menu of categories and a right list where each
 * row holds buttons for that category's sub-categories, with both adapters built over one shared
 * list. loadData fills that list from the disk cache, or else from a bundled JSON asset. Tapping a
 * menu entry scrolls the right list to the same index, and user scrolling of the right list moves
 * the menu highlight back. Picking a leaf category, directly or from a bottom sheet, returns its
 * id and name as result code 10 and closes the screen.
 */
package com.ht.yngs.ui.activity.yinong;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.adapter.CategoryMenuAdapter;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.CategoryVo;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssetUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import unnamed.StringUtils;
import unnamed.YiNongGoodsCategoryPresenter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import unnamed.ToastUtils;
import com.alibaba.fastjson.JSON;
import unnamed.CollectionUtils;

@Route(path = "/yinong/category", name = "yinongGoodsCategory", group = "yinong")
public class YiNongGoodsCategoryActivity extends BaseActivity {
  /**
   * 左侧列表控件
   **/
  @BindView(R.id.lv_menu)
  public ListView lvMenu;
  /**
   * 右主界面控件
   **/
  @BindView(R.id.lv_home)
  public ListView lvHome;
  /**
   * 标题栏中间部分控件
   **/
  @BindView(R.id.tv_titile)
  public TextView tvTitile;

  /**
   * 左侧列表适配器
   **/
  private CategoryMenuAdapter menuAdapter;
  /**
   * 右主界面适配器
   **/
  public YinongCategoryHomeAdapter homeAdapter;
  /**
   * 当前右侧边栏滚动listview当前显示的项
   **/
  private int selectedIndex;
  /**
   * 分类数据
   **/
  private final List<CategoryVo> categories = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_goods_category;
  }

  @Override
  public YiNongGoodsCategoryPresenter newP() {
    return new YiNongGoodsCategoryPresenter();
  }

  /**
   * 初始化控件
   **/
  @Override
  public void initViews() {
    // Both adapters receive the same list object that showCategories later refills.
    menuAdapter = new CategoryMenuAdapter(this.categories, context);
    homeAdapter = new YinongCategoryHomeAdapter(this.categories, context);
    lvMenu.setAdapter(menuAdapter);
    lvHome.setAdapter(homeAdapter);
  }

  /**
   * 加载数据
   **/
  @Override
  public void loadData() {
    // The loading dialog is shown and dismissed within this one call, because both data sources
    // are read synchronously.
    final Dialog dialog = ToastUtils.showLoading("加载中..", context);
    dialog.show();
    // 查询缓存
    if (DiskCache.getInstance(context).contains("YINONGCATEAGE")) {
      List<CategoryVo> categories = JSON.parseArray(DiskCache.getInstance(context).get("YINONGCATEAGE"), CategoryVo.class);
      this.showCategories(categories);
    } else {
      List<CategoryVo> result = new ArrayList<>();
      for (CategoryVo categoryVo : JSON.parseArray(AssetUtils.readAsset(context, "json/category.json"), CategoryVo.class)) {
        result.addAll(categoryVo.getChildren());
      }
      this.showCategories(result);
    }
    dialog.dismiss();
  }

  /**
   * 初始化监听器
   **/
  @Override
  public void initListeners() {
    // 左侧列表监听器
    lvMenu.setOnItemClickListener((adapterView, view, position, l) -> {
      // notifyDataSetInvalidated redraws the menu so the highlight moves to the new position.
      menuAdapter.setSelectedPosition(position);
      menuAdapter.notifyDataSetInvalidated();
      // The title and the top bar follow the chosen category, and setSelection then jumps the
      // right list to the same index. This works only while both lists show the same categories in
      // the same order.
      tvTitile.setText(categories.get(position).getName());
      topBar.setTitle(categories.get(position).getName());
      // 点击左侧列表，选中右侧商品当前项
      lvHome.setSelection(position);
    });
    // 当右侧选择滚动的listview的时候，监听当前滑动的位置，然后控制左侧列表的选中项
    lvHome.setOnScrollListener(new AbsListView.OnScrollListener() {
      // Last reported scroll state. It starts at 0, which is SCROLL_STATE_IDLE, so onScroll
      // ignores calls made while the list is not being scrolled, including the jump caused by a
      // menu click.
      public int scrollState;

      /**
       * @param firstVisibleItem 第一个可见item的位置（索引）
       * @param visibleItemCount 可见item的个数
       * @param totalItemCount 总item数
       */
      @Override
      public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                           int totalItemCount) {
        //如果滑动时不移动listview 则不改变左侧选中项
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
          return;
        }
        // Only a change of the first visible row updates the menu: scrolling so row 4 is on top
        // sets selectedIndex to 4, retitles with category 4 and highlights menu item 4.
        if (selectedIndex != firstVisibleItem && firstVisibleItem >= 0) {
          // 当滚动右侧列表时，firstVisibleItem会发生变化，通过刷新数据来使界面左侧对应选中项
          selectedIndex = firstVisibleItem;
          tvTitile.setText(categories.get(selectedIndex).getName());
          topBar.setTitle(categories.get(selectedIndex).getName());
          menuAdapter.setSelectedPosition(selectedIndex);
          menuAdapter.notifyDataSetInvalidated();
        }
      }

      /**
       * @param scrollState 当前屏幕状态有三种：SCROLL_STATE_IDLE、SCROLL_STATE_TOUCH_SCROLL、SCROLL_STATE_FLING
       *                    停止滚动时：scrollState == 0（SCROLL_STATE_IDLE）
       */
      @Override
      public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.scrollState = scrollState;
      }
    });
  }

  /**
   * 显示商品分类
   *
   * @param categories 分类
   **/
  public void showCategories(List<CategoryVo> categories) {
    // An empty result leaves the current lists and titles unchanged.
    if (CollectionUtils.isNotEmpty(categories)) {
      // 加载左侧边栏分类数据
      this.categories.clear();
      this.categories.addAll(categories);
      // The title text shows the first category, and the top bar gets a fixed caption until the
      // user picks an entry.
      tvTitile.setText(this.categories.get(0).getName());
      topBar.setTitle("商品分类");
      // Both adapters are cleared before being refilled from the updated list.
      menuAdapter.clearData();
      homeAdapter.clearData();
      menuAdapter.addData(this.categories);
      //加载右侧边栏分类数据
      homeAdapter.addData(this.categories);
    }
  }

  /**
   * 右侧界面列表适配器
   **/
  public class YinongCategoryHomeAdapter extends SimpleListAdapter<CategoryVo, YinongCategoryHomeAdapter.ViewHolder> {
    public YinongCategoryHomeAdapter(@Nullable List<CategoryVo> data, Context context) {
      super(context, data);
      this.context = context;
    }

    @Override
    public int getLayoutId() {
      return R.layout.yinong_category_right_view;
    }

    @Override
    public void convert(ViewHolder holder, final CategoryVo children, int position) {
      holder.blank.setText(children.getName());
      // Rows of buttons are spaced 10 apart vertically and buttons 6 apart horizontally.
      holder.gridView.setChildVerticalSpacing(10);
      holder.gridView.setChildHorizontalSpacing(6);
      // Rows are recycled, so old buttons are removed first; without this, a reused row would keep
      // the previous category's buttons next to the new ones.
      holder.gridView.removeAllViewsInLayout();
      for (CategoryVo vo : children.getChildren()) {
        this.addCategoryButton(holder.gridView, vo);
      }
    }

    @Override
    public ViewHolder newViewHolder(View view) {
      return new ViewHolder(view);
    }

    public class ViewHolder {
      @BindView(R.id.blank)
      public TextView blank;
      @BindView(R.id.flotView)
      public QMUIFloatLayout gridView;

      public ViewHolder(View view) {
        KnifeKit.bind(this, view);
      }
    }

    /**
     * Builds one rounded, gray-bordered button for a sub-category and adds it to the row's float
     * layout, sized to its text width and a fixed height.
     */
    public final void addCategoryButton(QMUIFloatLayout gridView, final CategoryVo vo) {
      QMUIRoundButton button = new QMUIRoundButton(context);
      button.setGravity(Gravity.CENTER);
      button.setText(vo.getName());
      button.setPadding(0, 0, 0, 0);
      button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      button.setTextColor(getResources().getColor(R.color.text_gray));
      button.setChangeAlphaWhenPress(true);

      // The cast relies on QMUIRoundButton's background being a QMUIRoundButtonDrawable; the
      // radius is 8 and the border width 2.
      QMUIRoundButtonDrawable bg = (QMUIRoundButtonDrawable) button.getBackground();
      bg.setCornerRadius(8);
      bg.setBorderColor(2, getResources().getColorStateList(R.color.qmui_config_color_gray_7));
      button.setBackground(bg);

      // The height of 80 is in pixels, because LayoutParams takes raw pixel values.
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80);
      gridView.addView(button, layoutParams);

      button.setOnClickListener(v -> {
                // A category with children opens a bottom sheet listing them; a category without
                // children is returned directly.
                if (CollectionUtils.isNotEmpty(vo.getChildren())) {
                  QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
                  builder.setTitle("请选择商品分类");
                  for (CategoryVo categoryVo : vo.getChildren()) {
                    builder.addItem(StringUtils.nullToEmpty(categoryVo.getName()));
                  }
                  // Sheet items were added in the order of vo's children, so the clicked position
                  // indexes the same child: position 2 returns the third child's id and name.
                  builder.setOnItemClickListener((dialog, itemView, position, tag) -> {
                    Intent intent = new Intent();
                    intent.putExtra("id", vo.getChildren().get(position).getId());
                    intent.putExtra("name", vo.getChildren().get(position).getName());
                    // Result code 10 with id and name extras tells the caller which category was
                    // chosen, and the sheet is dismissed before the activity finishes.
                    setResult(10, intent);
                    dialog.dismiss();
                    finish();
                  });
                  builder.build().show();
                } else {
                  Intent intent = new Intent();
                  intent.putExtra("id", vo.getId());
                  intent.putExtra("name", vo.getName());
                  setResult(10, intent);
                  finish();
                }
              }

      );

    }
  }
}
