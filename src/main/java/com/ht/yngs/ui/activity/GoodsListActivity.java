/*
 * Shows one category's goods as a pull-to-refresh, load-more grid, with sort buttons, a drawer of
 * price, shipping and batch filters, and a row of sub-category tags chosen through a category
 * popup. Route extras fill categoryId, parentId and shopType: parentId picks the top-level
 * category whose children become tags, and categoryId is the child sent to the presenter's
 * loadGoods with the page number, sort order and filters. Most user actions change that shared
 * request state and then call autoRefresh, so the refresh listener restarts at page 1 and marks
 * the request as a refresh. onGoodsLoaded reads that flag to replace or append rows, and stamps
 * each item with the current viewType, 0 for list and 3 for block.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.adapter.CategoryHomeAdapter;
import com.ht.yngs.adapter.CategoryItemAdapter;
import com.ht.yngs.adapter.ShopIndexGoodsListAdapter;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.CategoryVo;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import unnamed.CollectionUtils;
import io.reactivex.functions.Function;
import unnamed.GoodsListPresenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;
import unnamed.StringUtils;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * 列表
 */
@Route(group = "goods", name = "goodsList", path = "/goods/list")
public class GoodsListActivity extends BaseActivity<GoodsListPresenter> {

    @BindView(R.id.tv_top_name)
    public TextView tvTopName;
    @BindView(R.id.rv_goods_list)
    public RecyclerView rvGoodsList;
    @BindView(R.id.refresh_goods_list)
    public SmartRefreshLayout refreshGoodsList;
    @BindView(R.id.iv_top_search)
    public ImageView ivTopSearch;
    @BindView(R.id.iv_top_cart)
    public ImageView ivTopCart;
    @BindView(R.id.sale_iv)
    public ImageView saleIv;
    @BindView(R.id.sale_ly)
    public LinearLayout saleLy;
    @BindView(R.id.price_iv)
    public ImageView priceIv;
    @BindView(R.id.price_tv)
    public TextView priceTv;
    @BindView(R.id.price_ly)
    public LinearLayout priceLy;
    @BindView(R.id.iv_top_drop)
    public ImageView ivTopDrop;
    @BindView(R.id.title_ly)
    public LinearLayout titleLy;
    @BindView(R.id.nav_view)
    public LinearLayout navigationView;
    @BindView(R.id.right_draw)
    public DrawerLayout right_draw;
    @BindView(R.id.reset_bt)
    public QMUIRoundButton reset_bt;
    @BindView(R.id.search_bt)
    public QMUIRoundButton search_bt;
    @BindView(R.id.start_price)
    public EditText start_price;
    @BindView(R.id.end_price)
    public EditText end_price;
    @BindView(R.id.child_tag_tfl)
    public TagFlowLayout mtagfl;
    @BindView(R.id.close_draw)
    public RelativeLayout close_draw;
    @BindView(R.id.transform_iv)
    public ImageView transformIv;
    @BindView(R.id.transform_ly)
    public LinearLayout transformLy;
    @BindView(R.id.shai_ly)
    public LinearLayout shai_ly;
    @BindView(R.id.baoyou_tv)
    public CheckedTextView baoyou_tv;
    @BindView(R.id.qipiedt_tv)
    public EditText qipi_tv;
    @BindView(R.id.iv_newgoods)
    public ImageView ivNewgoods;
    @BindView(R.id.ly_newgoods)
    public LinearLayout lyNewgoods;
    @BindView(R.id.iv_goods_back)
    public ImageView ivGoodsBack;
    /**
     * 分类适配器
     */
    public CategoryHomeAdapter categoryAdapter;
    /**
     * 流标签的适配器
     */
    public TagAdapter flowTagAdapter;
    /**
     * 商品列表适配器
     */
    public ShopIndexGoodsListAdapter goodsAdapter;
    /**
     * 几级分类数据
     */
    public final List<CategoryVo> categories = new ArrayList<>();
    /**
     * 商品列表
     */
    public final List<GoodsVo> goods = new ArrayList<>();
    /**
     * 子分类
     */
    public final List<CategoryVo> subCategories = new ArrayList<>();
    /**
     * 分类下拉框
     */
    public GridView categoryGridView = null;
    /**
     * Rebuilt on every showCategoryView call; the grid's click handler dismisses whichever popup
     * this field holds at that moment.
     */
    public QMUIPopup categoryPopup = null;
    /**
     * 加载开始页
     */
    public Long pageNumber = 1L;
    /**
     * 排序
     */
    public String sortOrder = "default";
    /**
     * 0 列表状态|3 块状态
     */
    public int viewType = 0;
    /**
     * 是否是刷新操作,否则就是加载更多操作
     */
    public boolean refreshing = true;
    /**
     * 不必传，没有要出现错误。
     */
    @Autowired(name = "categoryId")
    public String categoryId="";
    /**
     * parentId is compared with category ids as strings, ignoring case, to find the top-level
     * category whose children fill the tag row.
     */
    @Autowired(name = "parentId")
    public String parentId="";
    @Autowired(name = "type")
    public String shopType="yunnong";//当前商家类型
    /**
     * Both price bounds stay null until the drawer's search or reset button sets them, and are
     * passed as strings to every loadGoods call; reset writes 0 and 99999.
     */
    public String minPrice;
    public String maxPrice;//区间
    /**
     * Flipped together with baoyou_tv's checked state; the new value is only sent with the next
     * refresh or load-more.
     */
    public Boolean freeShipping=false;//true为包邮，否则默认的

    @Override
    public int getLayoutId() {
        return R.layout.avtivity_goods_list;
    }

    @Override
    public void initViews() {
        // Fills categoryId, parentId and shopType from the intent; it has to run before the
        // shopType check below and before any request reads these fields.
        ARouter.getInstance().inject(this);
        right_draw.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
        // Injection overwrites the field default, with null when the extra is absent, so an empty
        // value is set back to "yunnong" here.
        if (StringUtils.isEmpty(shopType)) {
            shopType = "yunnong";
        }

        categoryAdapter = new CategoryHomeAdapter(categories, context);
        refreshGoodsList.setEnableLoadMore(true);//是否启用下拉刷新功能
        refreshGoodsList.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshGoodsList.setRefreshHeader(new WaterDropHeader(context));
        refreshGoodsList.setRefreshFooter(new ClassicsFooter(context));
        // Both callbacks build the same request from the current fields; only the page number and
        // the refreshing flag differ, and onGoodsLoaded uses that flag to replace or append rows.
        refreshGoodsList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every autoRefresh call in this class ends up here, so a new sort, filter or
                // category always starts again from page 1.
                pageNumber = 1L;
                refreshing = true;
                // The batch-quantity input is read fresh from qipi_tv on each request and
                // converted with StringUtils.toInteger.
                getP().loadGoods(Long.valueOf(categoryId), pageNumber, sortOrder, minPrice, maxPrice, freeShipping, StringUtils.toInteger((Object) qipi_tv.getText().toString()));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances one page, e.g. from 1 to 2; refreshing=false makes onGoodsLoaded append
                // instead of clearing.
                pageNumber += 1;
                refreshing = false;
                getP().loadGoods(Long.valueOf(categoryId), pageNumber, sortOrder, minPrice, maxPrice, freeShipping, StringUtils.toInteger((Object) qipi_tv.getText().toString()));
            }
        });
        //设置布局管理器
        rvGoodsList.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
        rvGoodsList.setFocusableInTouchMode(false);
        rvGoodsList.setHasFixedSize(true);
        rvGoodsList.setItemViewCacheSize(20);
        rvGoodsList.setDrawingCacheEnabled(true);
        rvGoodsList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        goodsAdapter = new ShopIndexGoodsListAdapter(goods);
        goodsAdapter.setHasStableIds(true);
        rvGoodsList.setAdapter(goodsAdapter);

    }

    /**
     * 空数据
     */
    @Override
    public void showEmptyState() {
        // The button restores a default category for the current shopType: "yunnong" gives 5,
        // "shop" gives 1722 and any other type 699, compared ignoring case. categoryId and
        // parentId are set alike, price and shipping filters are kept, and autoRefresh reloads
        // page 1 with the default sort.
        statePage.setState("这里空空如也\n请尝试其他搜索条件", "查看全部", v -> {
            pageNumber = 1L;
            sortOrder = "default";
            if (shopType.equalsIgnoreCase("yunnong")) {
                categoryId = "5";
                parentId = "5";
            } else if (shopType.equalsIgnoreCase("shop")) {
                categoryId = "1722";
                parentId = "1722";
            } else {
                categoryId = "699";
                parentId = "699";
            }
            refreshGoodsList.autoRefresh();
        });
    }

    @Override
    public void loadData() {
        // "yunnong" and "shop" share one category request and every other type uses
        // loadOtherCategories; goods for the injected categoryId are requested at the same time
        // for the current page.
        if (shopType.equalsIgnoreCase("yunnong") || shopType.equalsIgnoreCase("shop")) {
            getP().loadCategories();
        } else {
            getP().loadOtherCategories();
        }
        getP().loadGoods(Long.valueOf(categoryId), pageNumber, sortOrder, minPrice, maxPrice,freeShipping, StringUtils.toInteger((Object) qipi_tv.getText().toString()));
    }

    @Override
    public void initListeners() {
        // Opens the detail screen for the tapped row; the position indexes goods directly, and an
        // id that becomes an empty string launches nothing.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 商品id
            final String goodsId = StringUtils.valueOf(goods.get(position).getId());
            if (StringUtils.isNotEmpty(goodsId)) {
                Router.newIntent(context)
                        .to(GoodsDetailsActivity.class)
                        .putString("goodsId", goodsId)
                        .launch();
            }
        });
    }


    /**
     * 热门经营分类加载
     *
     * @param categories
     */
    public void onCategoriesLoaded(List<CategoryVo> categories) {
        // An empty result keeps the categories already held; otherwise the list is replaced and
        // the tag row is rebuilt for the current parentId and categoryId.
        if (CollectionUtils.isNotEmpty(categories)) {
            this.categories.clear();
            this.categories.addAll(categories);
            this.categoryAdapter.addData(this.categories);
            showSubCategoryTags();
        }
    }

    /**
     * 按当前显示样式刷新商品列表
     */
    public final void refreshGoodsItems() {
        // Stamps the current viewType onto every loaded item without fetching, then notifies the
        // adapter on the main thread once per emitted item, and also on error.
        Flowable.fromIterable(goods).map((Function<GoodsVo, GoodsVo>) goodsVo -> {
            goodsVo.setItem_type(viewType);
            return goodsVo;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSubscriber<GoodsVo>() {
            @Override
            public void onNext(GoodsVo goodsVo) {
                //强制刷新当前的界面
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 商品数据加载完成
     * @param goods
     */
    public void onGoodsLoaded(List<GoodsVo> goods) {
        // A refresh re-enables load-more and clears the old rows; a load-more only ends the footer
        // animation and keeps what is already shown.
        if (refreshing) {
            refreshGoodsList.setNoMoreData(false);
            // The header closes after a 1000 ms delay.
            refreshGoodsList.finishRefresh(1000);//刷新完成
            this.goods.clear();
        } else {
            refreshGoodsList.finishLoadMore();
        }
        //设置当前显示样式
        for (GoodsVo goodsVo : goods) {
            // New pages get the same viewType as the rows already shown, so list and block rows
            // are not mixed.
            goodsVo.setItem_type(viewType);
        }
        this.goods.addAll(goods);
        //刷新UI
        if (refreshing) {
            goodsAdapter.notifyDataSetChanged();
        } else {
            // Only the appended tail is announced: with 20 rows held and 10 arriving, the list
            // grows to 30 and positions 20 to 29 are inserted.
            goodsAdapter.notifyItemRangeInserted(this.goods.size() - goods.size(), goods.size());
        }
    }

    @Override
    public GoodsListPresenter newP() {
        return new GoodsListPresenter();
    }


    /**
     * Runs after the popup changes parentId: finds that category, shows its name and swaps in its
     * children, then, if the tag row has been built, selects the first tag and reloads goods for
     * the first child. Before onCategoriesLoaded has built the tag adapter, only the title and
     * subCategories change.
     */
    public void updateSubCategories() {
        for (final CategoryVo categoryVo : categories) {
            final String id = categoryVo.getId().toString();
            if (id.equalsIgnoreCase(parentId)) {
                tvTopName.setText(StringUtils.valueOf(categoryVo.getName()));
                subCategories.clear();
                subCategories.addAll(categoryVo.getChildren());
                break;
            }
        }
        // 刷新标签组，并选择第一个标签
        if (this.flowTagAdapter != null) {
            // Selection goes back to the first tag because the children just swapped in belong to
            // another parent.
            this.flowTagAdapter.setSelectedList(new int[]{0});
            // getView reads subCategories directly, so the redrawn tags show the new children.
            this.flowTagAdapter.notifyDataChanged();
            // 刷新商品列表
            if (CollectionUtils.isNotEmpty(this.subCategories)) {
                // The first child becomes the queried category with the default sort; autoRefresh
                // then passes through onRefresh, which sets page 1 and refreshing.
                this.categoryId = subCategories.get(0).getId().toString();
                this.sortOrder = "default";
                this.pageNumber = 1L;
                this.refreshGoodsList.autoRefresh();
            }
        }

    }

    /**
     * Builds the tag row from scratch: looks up parentId among categories for the title and
     * children, then preselects the tag whose id equals categoryId.
     */
    public void showSubCategoryTags() {
        for (final CategoryVo categoryVo : categories) {
            final String id = categoryVo.getId().toString();
            if (id.equalsIgnoreCase(parentId)) {
                tvTopName.setText(StringUtils.valueOf(categoryVo.getName()));
                subCategories.clear();
                subCategories.addAll(categoryVo.getChildren());
                break;
            }
        }
        // 选择当前选项
        int index = 0;
        // Falls back to tag 0 when no child matches; e.g. if categoryId equals the third child's
        // id, index becomes 2.
        for (int i = 0, size = subCategories.size(); i < size; i++) {
            final CategoryVo categoryVo = subCategories.get(i);
            final String id = categoryVo.getId().toString();
            if (id.equalsIgnoreCase(categoryId)) {
                index = i;
                break;
            }
        }
        // 生成所有的标签
        final LayoutInflater inflater = LayoutInflater.from(context);
        // A new adapter replaces any earlier one, and updateSubCategories later works on this
        // instance.
        this.flowTagAdapter = new TagAdapter(subCategories) {
            @Override
            public View getView(FlowLayout parent, int position, Object categoryVo) {
                // Each tag is inflated against mtagfl without attaching it, with 15 sp text; the
                // label comes from subCategories at the position, not from the item argument.
                TextView tv = (TextView) inflater.inflate(R.layout.item_tag_group_text, mtagfl, false);
                tv.setTextSize(15);
                tv.setText(subCategories.get(position).getName());
                return tv;
            }
        };
        mtagfl.setAdapter(flowTagAdapter);
        this.flowTagAdapter.setSelectedList(new int[]{index});
        mtagfl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The drawer closes on any selection change, but goods reload only while a tag is
                // still selected; deselecting leaves categoryId as it was.
                right_draw.closeDrawer(Gravity.END);//隐藏侧滑栏
                if (CollectionUtils.isNotEmpty(selectPosSet)) {
                    // 刷新数据
                    categoryId = subCategories.get(selectPosSet.iterator().next()).getId().toString();
                    sortOrder = "default";
                    pageNumber = 1L;
                    refreshGoodsList.autoRefresh();
                }
            }
        });
    }

    /**
     * <pre>
     *
     *     desc   : 显示分类列表
     *
     * </pre>
     * @param view
     */
    public void showCategoryView(View view) {
        // A fresh popup, grid and adapter are built on each open, so the grid shows the categories
        // list as it stands now.
        categoryPopup = new QMUIPopup(context, 2);
        // 分类3列
        categoryGridView = new GridView(context);
        categoryGridView.setNumColumns(3);
        CategoryItemAdapter adapter = new CategoryItemAdapter(categories, context);
        categoryGridView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        categoryGridView.setAdapter(adapter);
        categoryGridView.setVerticalScrollBarEnabled(false);
        // Picking a cell makes that category the parentId, lets updateSubCategories reset the tags
        // and reload, then closes the popup; the arrow is set back down here as well as in the
        // dismiss listener.
        categoryGridView.setOnItemClickListener((parent, view1, position, id) -> {
            ivTopDrop.setImageResource(R.mipmap.arrow_d);
            parentId = categories.get(position).getId().toString();
            updateSubCategories();
            if (categoryPopup != null) {
                categoryPopup.dismiss();
            }
        });
        categoryPopup.setContentView(categoryGridView);
        categoryPopup.setOnDismissListener(() -> {
            ivTopDrop.setImageResource(R.mipmap.arrow_d);
        });
        categoryPopup.setAnimStyle(4);
        categoryPopup.setPreferredDirection(1);
        categoryPopup.show(view);
        // The arrow points up while the popup is open.
        ivTopDrop.setImageResource(R.mipmap.arrow_u);

    }

    /**
     * Sort, category and filter buttons change the shared request fields and call autoRefresh, so
     * the reload goes through onRefresh at page 1; view switching, drawer, shipping toggle and
     * navigation buttons do not reload.
     */
    @OnClick({R.id.sale_ly, R.id.price_ly, R.id.title_ly, R.id.tv_top_name, R.id.transform_ly, R.id.shai_ly, R.id.close_draw, R.id.search_bt, R.id.reset_bt, R.id.baoyou_tv,R.id.ly_newgoods,R.id.iv_top_search,R.id.iv_top_cart,R.id.iv_goods_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sale_ly:
                sortOrder = "salesDesc";
                refreshGoodsList.autoRefresh();
                break;
            case R.id.price_ly:
                sortOrder = "priceAsc";
                refreshGoodsList.autoRefresh();
                break;
            // No break, so tapping the whole title bar or just the name text both open the
            // category popup.
            case R.id.title_ly:
                /*整个标题栏*/
            case R.id.tv_top_name:
                /*指定的文字区域*/
                showCategoryView(view);
                break;
            case R.id.shai_ly:
                right_draw.openDrawer(Gravity.END);
                break;
            case R.id.search_bt:
                // The typed bounds are converted with StringUtils.toInteger and stored back as
                // strings before the reload.
                minPrice = StringUtils.toInteger((Object) start_price.getText().toString()).toString();
                maxPrice = StringUtils.toInteger((Object) end_price.getText().toString()).toString();
                refreshGoodsList.autoRefresh();
                right_draw.closeDrawer(Gravity.END);//隐藏侧滑栏
                break;
            case R.id.close_draw:
                right_draw.closeDrawer(Gravity.END);//隐藏侧滑栏
                break;
            case R.id.reset_bt:
                // Reset clears all drawer inputs, sets the bounds to 0 and 99999 rather than null,
                // turns shipping off and reloads at once.
                minPrice = "0";
                maxPrice = "99999";
                start_price.setText("");
                end_price.setText("");
                qipi_tv.setText("");
                baoyou_tv.setChecked(false);
                freeShipping = false;
                refreshGoodsList.autoRefresh();
                right_draw.closeDrawer(Gravity.END);//隐藏侧滑栏
                break;
            case R.id.baoyou_tv:
                // The checkbox and freeShipping flip together so they stay in step; nothing
                // reloads until search or another refresh.
                baoyou_tv.toggle();
                freeShipping = !freeShipping;
                break;
            case R.id.transform_ly:
                // Switches between 0 and 3 and restamps the loaded items without a new request.
                if (viewType == 0) {
                    viewType = 3;
                    refreshGoodsItems();
                } else {
                    viewType = 0;
                    refreshGoodsItems();
                }
                break;
            case R.id.ly_newgoods:
                //最新上架
                sortOrder = "modifyDateAsc";
                refreshGoodsList.autoRefresh();
                break;
            case R.id.iv_top_search:
                AppManager.getInstance().route("/common/search")
                        .navigation();
                break;
            case R.id.iv_top_cart:
                // Sets the shared badgeCount to 3 before routing to the main screen.
                MyApp.badgeCount = 3;
                AppManager.getInstance().route("/main/index")
                        .navigation();
                break;
            case R.id.iv_goods_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
            default:break;
        }
    }

}
