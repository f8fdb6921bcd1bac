/*
 * Shows a paged two-column grid of goods for one category, with a strip of second-level category
 * tags and a popup grid for switching the top-level category. Arguments fill categoryId, parentId
 * and goodsType, and loadData asks the inner presenter for both categories and the current goods
 * page. The presenter reports back through onCategoriesLoaded and onGoodsLoaded, which rebuild the
 * shared categories, subCategories and goodsList lists. Tag picks, sort buttons and
 * pull-to-refresh all change categoryId, sortType or currentPage and then request goods again.
 * isRefresh must be set before each request, because onGoodsLoaded reads it to decide whether to
 * replace the list or append to it.
 */
package com.ht.yngs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.ht.yngs.R;
import com.ht.yngs.adapter.CategoryHomeAdapter;
import com.ht.yngs.adapter.CategoryItemAdapter;
import com.ht.yngs.adapter.ShopIndexGoodsListAdapter;
import com.ht.yngs.base.BaseFragment;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.CategoryVo;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.ui.activity.GoodsDetailsActivity;
import com.ht.yngs.utils.AppManager;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiFactory;
import unnamed.AssetUtils;
import unnamed.BasePresenter;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.CacheProvider;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import unnamed.CollectionUtils;
import io.reactivex.functions.Function;
import com.alibaba.fastjson.JSON;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringUtils;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * The presenter type is the inner GoodsListPresenter, which reads this fragment's fields and calls
 * its callbacks through getV().
 */
public class GoodsListFragment extends BaseFragment<GoodsListFragment.GoodsListPresenter> {
    @BindView(R.id.refresh_goods_list)
    public SmartRefreshLayout refreshGoodsList;
    @BindView(R.id.rv_goods_list)
    public RecyclerView rvGoodsList;
    @BindView(R.id.tv_top_name)
    public TextView tvTopName;
    @BindView(R.id.iv_top_drop)
    public ImageView ivTopDrop;
    @BindView(R.id.iv_top_search)
    public ImageView ivTopSearch;
    @BindView(R.id.iv_top_cart)
    public ImageView ivTopCart;
    @BindView(R.id.iv_goods_back)
    public ImageView ivGoodsBack;
    @BindView(R.id.goodslist_topbar)
    public RelativeLayout goodslist_topbar;
    @BindView(R.id.iv_newgoods)
    public ImageView ivNewgoods;
    @BindView(R.id.ly_newgoods)
    public LinearLayout lyNewgoods;
    @BindView(R.id.sale_iv)
    public ImageView saleIv;
    @BindView(R.id.sale_ly)
    public LinearLayout saleLy;
    @BindView(R.id.price_iv)
    public ImageView priceIv;
    @BindView(R.id.price_ly)
    public LinearLayout priceLy;
    @BindView(R.id.transform_iv)
    public ImageView transformIv;
    @BindView(R.id.transform_ly)
    public LinearLayout transformLy;
    @BindView(R.id.price_tv)
    public TextView priceTv;
    @BindView(R.id.child_tag_tfl)
    public TagFlowLayout mtagfl;
    @BindView(R.id.ly_choose)
    public LinearLayout ly_choose;
    @BindView(R.id.title_ly)
    public LinearLayout titleLy;

    /**
     * Top-level categories, each holding its children; this list backs both the popup grid and the
     * tag strip lookup.
     */
    public final List<CategoryVo> categories = new ArrayList<>();

    public CategoryHomeAdapter categoryAdapter;
    public ShopIndexGoodsListAdapter goodsAdapter;
    /**
     * Backing list for goodsAdapter; click positions and range notifications index straight into
     * it, so it must only change together with an adapter notification.
     */
    public final List<GoodsVo> goodsList = new ArrayList<>();
    /**
     * Children of the top-level category matched by parentId; tag positions in mtagfl index into
     * this list.
     */
    public final List<CategoryVo> subCategories = new ArrayList<>();
    public TagAdapter tagAdapter;
    public GridView categoryGridView = null;
    public QMUIPopup categoryPopup = null;
    /**
     * One-based page number sent as currentPage; the presenter compares it with 1 to tell a first
     * page from a load-more.
     */
    public Long currentPage = 1L;
    /**
     * Sent as the "sort" parameter; the click handlers use "default", "modifyDateAsc", "salesDesc"
     * and "priceAsc".
     */
    public String sortType = "default";
    /**
     * Either 0 or 3, toggled by transform_ly and stamped onto every GoodsVo, both loaded and newly
     * arriving.
     */
    public int itemType = 0;

    /**
     * True when the next goods response replaces goodsList, false when it is appended.
     */
    public boolean isRefresh = true;
    /**
     * Passed through Long.valueOf before every goods request, so it must hold a decimal number; an
     * empty or null value throws NumberFormatException.
     */
    public String categoryId = "";
    /**
     * Id of the top-level category whose children form the tag strip, matched against ids as
     * strings, ignoring case.
     */
    public String parentId = "";
    /**
     * "yinong" adds a supply filter to goods requests, and any value other than "yunnong" takes
     * categories from the disk cache or bundled asset.
     */
    public String goodsType = "yunnong";

    public GoodsListFragment() {
        new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.avtivity_goods_fra_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Bundle.getString returns null for a missing key, so each field may become null here.
        Bundle b = getArguments();
        if (b != null) {
            categoryId = b.getString("categoryId");
            parentId = b.getString("parentId");
            goodsType = b.getString("type");
        }

        super.initData(savedInstanceState);
    }

    @Override
    public GoodsListPresenter newP() {
        return new GoodsListPresenter();
    }

    @Override
    public void initViews() {
        ARouter.getInstance().inject(this);
        // Restores the default type when no usable type arrived in the arguments.
        if (StringUtils.isEmpty(goodsType)) {
            goodsType = "yunnong";
        }
        // Inside this fragment the own top bar is hidden and only the category chooser row is
        // shown.
        goodslist_topbar.setVisibility(View.GONE);
        ly_choose.setVisibility(View.VISIBLE);

        categoryAdapter = new CategoryHomeAdapter(categories, context);
        refreshGoodsList.setEnableLoadMore(true);
        refreshGoodsList.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshGoodsList.setRefreshHeader(new WaterDropHeader(context));
        refreshGoodsList.setRefreshFooter(new ClassicsFooter(context));
        refreshGoodsList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts at page 1 and marks the response as a replacement.
                currentPage = 1L;
                isRefresh = true;
                getP().loadGoods(Long.valueOf(categoryId), currentPage, sortType);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so currentPage already names the page
                // being fetched when the response arrives.
                currentPage++;
                isRefresh = false;
                getP().loadGoods(Long.valueOf(categoryId), currentPage, sortType);
            }

        });

        rvGoodsList.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        goodsAdapter = new ShopIndexGoodsListAdapter(goodsList);
        // Stable ids let the grid keep item views across the full notifyDataSetChanged calls made
        // on refresh and on layout toggling.
        goodsAdapter.setHasStableIds(true);
        rvGoodsList.setAdapter(this.goodsAdapter);
        rvGoodsList.setFocusableInTouchMode(false);
        rvGoodsList.setHasFixedSize(true);
    }

    @Override
    public void initListeners() {
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter position is used directly as a goodsList index; the detail screen opens
            // only when the item has a non-empty id.
            String goodsId = StringUtils.valueOf(goodsList.get(position).getId());
            if (StringUtils.isNotEmpty(goodsId)) {
                Router.newIntent(context).to(GoodsDetailsActivity.class).putString("goodsId", goodsId).launch();
            }
        });
    }

    @Override
    public void showEmptyState() {
        // The action button drops the current sort and page and switches to a fixed default
        // category that depends on goodsType, then reloads categories and goods.
        statePage.setState("该分类暂时还没有加入任何产品！~", "查看全部", view -> {
            currentPage = 1L;
            sortType = "default";
            // 切换到默认分类
            if (goodsType.equalsIgnoreCase("yunnong")) {
                categoryId = "5";
                parentId = "5";
            } else {
                categoryId = "699";
                parentId = "699";
            }
            loadData();
        });
    }

    public final void applyItemType() {
        // Items are re-tagged on a worker thread from a copy of the list, and the adapter is
        // notified on the Android main thread once per item.
        Flowable.fromIterable(new ArrayList<>(goodsList))
                .map((Function<GoodsVo, GoodsVo>) goodsVo -> {
                    // The list copy holds the same GoodsVo objects, so setting the type here
                    // changes the items goodsList and the adapter see.
                    goodsVo.setItem_type(itemType);
                    return goodsVo;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<GoodsVo>() {
                    @Override
                    public void onNext(GoodsVo goodsVo) {
                        goodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.ly_choose, R.id.title_ly, R.id.tv_top_name, R.id.iv_top_search, R.id.iv_top_cart, R.id.iv_goods_back, R.id.ly_newgoods, R.id.sale_ly, R.id.price_ly, R.id.transform_ly})
    public void onViewClicked(View view) {
        // Sort buttons only set sortType and call autoRefresh; the refresh listener then resets
        // the page and issues the request.
        switch (view.getId()) {
            case R.id.ly_choose:
            case R.id.tv_top_name:
            case R.id.title_ly:
                showCategoryPopup(view);
                break;
            case R.id.iv_top_search:
                AppManager.getInstance().route("/common/search").navigation();
                break;
            case R.id.iv_top_cart:
                MyApp.badgeCount = 3;
                AppManager.getInstance().route("/main/index").navigation();
                break;
            case R.id.iv_goods_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.ly_newgoods:
                sortType = "modifyDateAsc";
                refreshGoodsList.autoRefresh();
                break;
            case R.id.sale_ly:
                sortType = "salesDesc";
                refreshGoodsList.autoRefresh();
                break;
            case R.id.price_ly:
                sortType = "priceAsc";
                refreshGoodsList.autoRefresh();
                break;
            case R.id.transform_ly:
                // Flips between item types 0 and 3 and re-tags the goods already shown, without a
                // new request.
                if (itemType == 0) {
                    itemType = 3;
                    applyItemType();
                } else {
                    itemType = 0;
                    applyItemType();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // Categories and goods are requested independently, so the first goods page does not wait
        // for the category list.
        if (goodsType.equalsIgnoreCase("yunnong")) {
            getP().loadCategories();
        } else {
            getP().loadCategoriesFromCache();
        }
        getP().loadGoods(Long.valueOf(categoryId), currentPage, sortType);
    }

    /**
     * Called after the user picks a top-level category in the popup. If no category matches
     * parentId, subCategories keeps its previous contents.
     */
    public void updateSubCategories() {
        //初始化 二级分类的值
        for (CategoryVo c : categories) {
            if (c.getId().toString().equalsIgnoreCase(parentId)) {
                tvTopName.setText(StringUtils.valueOf(c.getName()));
                subCategories.clear();
                subCategories.addAll(c.getChildren());
                break;
            }
        }

        // Only once setupTagFlow has built the adapter: the first tag is selected and its goods
        // load from page 1. For example, parentId "12" with children 31 and 32 gives categoryId
        // "31" and a refresh.
        if (tagAdapter != null) {
            tagAdapter.setSelectedList(0);
            tagAdapter.notifyDataChanged();
            if (CollectionUtils.isNotEmpty(subCategories)) {
                this.categoryId = subCategories.get(0).getId().toString();
                sortType = "default";
                currentPage = 1L;
                refreshGoodsList.autoRefresh();
            }
        }
    }

    /**
     * 初始化二级分类标签
     */
    public void setupTagFlow() {
        //初始化 二级分类的值
        for (CategoryVo c : categories) {
            if (c.getId().toString().equalsIgnoreCase(parentId)) {
                tvTopName.setText(StringUtils.valueOf(c.getName()));
                subCategories.clear();
                subCategories.addAll(c.getChildren());
                break;
            }
        }
        // Falls back to the first tag when categoryId is not among the children; categoryId "32"
        // among children 31, 32 and 33 gives index 1.
        int index = 0;
        for (int i = 0; i < subCategories.size(); i++) {
            if (subCategories.get(i).getId().toString().equalsIgnoreCase(categoryId)) {
                index = i;
                break;
            }
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        // A new adapter is built on every category load, and it reads subCategories by position at
        // render time.
        tagAdapter = new TagAdapter(subCategories) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Inflating against mtagfl without attaching gives the tag the flow layout's
                // layout parameters.
                TextView tv = (TextView) inflater.inflate(R.layout.item_tag_group_text, mtagfl, false);
                tv.setTextSize(15);
                tv.setText(subCategories.get(position).getName());
                return tv;
            }
        };
        mtagfl.setAdapter(tagAdapter);
        tagAdapter.setSelectedList(index);
        mtagfl.setOnSelectListener(selectPosSet -> {
            // An empty selection set, as after deselecting a tag, is ignored, so categoryId keeps
            // its last value.
            if (CollectionUtils.isNotEmpty(selectPosSet)) {
                // Only the first selected position is used to pick the new category.
                categoryId = subCategories.get((Integer) selectPosSet.iterator().next()).getId().toString();
                sortType = "default";
                currentPage = 1L;
                refreshGoodsList.autoRefresh();
            }
        });
    }

    public void onCategoriesLoaded(List<CategoryVo> goodsCategories) {
        // An empty result leaves the current categories and tags unchanged.
        if (CollectionUtils.isNotEmpty(goodsCategories)) {
            categories.clear();
            categories.addAll(goodsCategories);
            categoryAdapter.addData(categories);

            //根据传入值重新设置 二级分类的值
            setupTagFlow();
        }
    }

    public void onGoodsLoaded(List<GoodsVo> goods) {
        // A replacing response clears the no-more-data flag so load-more works again, and closes
        // the refresh header after a 1000 ms delay.
        if (isRefresh) {
            refreshGoodsList.setNoMoreData(false);
            refreshGoodsList.finishRefresh(1000);
            goodsList.clear();
        } else {
            refreshGoodsList.finishLoadMore();
        }

        // New items get the current layout type before they become visible.
        for(GoodsVo goodsVo: goods) {
            goodsVo.setItem_type(itemType);
        }

        goodsList.addAll(goods);
        if (isRefresh) {
            goodsAdapter.notifyDataSetChanged();
        } else {
            // The insert start is counted after addAll: 20 shown plus 20 new gives size 40, so 20
            // items are inserted from position 20.
            goodsAdapter.notifyItemRangeInserted(goodsList.size() - goods.size(), goods.size());
        }
    }

    public void showCategoryPopup(View anchorView) {
        // A fresh popup and grid are built on each call, so the grid always reflects the current
        // categories.
        categoryPopup = new QMUIPopup(context, 2);
        categoryGridView = new GridView(context);
        categoryGridView.setNumColumns(3);
        CategoryItemAdapter adapter = new CategoryItemAdapter(categories, context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        categoryGridView.setLayoutParams(params);
        categoryGridView.setAdapter(adapter);
        categoryGridView.setVerticalScrollBarEnabled(false);
        categoryGridView.setOnItemClickListener((parent, view, position, id) -> {
            ivTopDrop.setImageResource(R.mipmap.arrow_d);

            // Grid positions map straight to categories, since the CategoryItemAdapter is built
            // from the same list.
            parentId = categories.get(position).getId().toString();
            updateSubCategories();
            if (categoryPopup != null) {
                categoryPopup.dismiss();
            }
        });

        categoryPopup.setContentView(categoryGridView);
        categoryPopup.setOnDismissListener(() -> ivTopDrop.setImageResource(R.mipmap.arrow_d));
        categoryPopup.setAnimStyle(4);
        categoryPopup.setPreferredDirection(1);
        categoryPopup.show(anchorView);
        // The arrow points up while the popup is open; both the item click and the dismiss
        // listener set it back down.
        ivTopDrop.setImageResource(R.mipmap.arrow_u);
    }

    /**
     * initData reads "categoryId", "parentId" and "type"; the type picks where categories are loaded from.
     */
    public static GoodsListFragment newInstance(String id, String showStyle, String type) {
        // The showStyle argument is stored under "parentId", so it names the top-level category
        // whose tags are shown.
        GoodsListFragment adAndGoodsFragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", id);
        bundle.putString("parentId", showStyle);
        bundle.putString("type", type);
        adAndGoodsFragment.setArguments(bundle);
        return adAndGoodsFragment;
    }

    /**
     * Declared as an inner class, so every presenter instance holds a reference to its enclosing
     * fragment.
     */
    public class GoodsListPresenter extends BasePresenter<GoodsListFragment> {
        public void loadCategories() {
            Flowable<BaseBean> listObservable = CacheProvider.load("goods_category", BaseBean.class);
            Flowable<BaseBean> mObservable;
            // Blocks the calling thread until the cache Flowable reports whether it emits
            // anything; an empty cache means the network is used.
            final boolean fromNetwork = listObservable.isEmpty().blockingGet();
            if (fromNetwork) {
                mObservable = ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/").getGoodsCategory(null);
            } else {
                mObservable = listObservable;
            }
            mObservable.compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean goodsCategories) {
                            //加入至缓存
                            if (fromNetwork) {
                                // Only network results are written back, kept for 3600 * 1000 =
                                // 3,600,000 as the cache's lifetime argument.
                                saveCache("goods_category", JSON.toJSONString(goodsCategories), 3600 * 1000);
                            }

                            // The categories payload is serialized back to JSON and parsed again
                            // to get typed CategoryVo objects.
                            List<CategoryVo> list = JSON.parseArray(AssetUtils.toJsonString(goodsCategories.getCategories()), CategoryVo.class);
                            getV().onCategoriesLoaded(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onFail(NetError error) {
                            getV().handleNetError(error);
                        }
                    });
        }

        public void loadCategoriesFromCache() {
            // A cached category JSON under this key is used as is; otherwise the bundled asset is
            // read on a new thread.
            if (DiskCache.getInstance(getV().getContext()).contains("YINONGCATEAGE")) {
                List<CategoryVo> list = JSON.parseArray(DiskCache.getInstance(getV().getContext()).get("YINONGCATEAGE"), CategoryVo.class);
                getV().onCategoriesLoaded(list);
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String json = AssetUtils.readAsset(getV().getContext(), "json/category.json");
                        List<CategoryVo> lists = JSON.parseArray(json, CategoryVo.class);
                        final List<CategoryVo> c = new ArrayList<>();
                        // The asset's top-level entries are flattened, so their children become
                        // the top-level categories here.
                        for (CategoryVo cvo : lists) {
                            c.addAll(cvo.getChildren());
                        }

                        // The result is posted to the UI thread of whichever activity is current,
                        // because onCategoriesLoaded touches views.
                        AppManager.getInstance().currentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getV().onCategoriesLoaded(c);
                            }
                        });
                    }
                }).start();
            }
        }

        public void loadGoods(Long categoryId, Long currentPage, String sort) {
            Map<String, Object> params = new HashMap<>();
            params.put("categoryId", categoryId);
            params.put("currentPage", currentPage);
            // Pages hold 20 goods.
            params.put("pageSize", 20L);
            params.put("sort", sort);
            // The supply filter is added only while a view is attached, since goodsType is read
            // from the fragment.
            if (hasV()) {
                if (getV().goodsType.equalsIgnoreCase("yinong")) {
                    params.put("supply", "isyinong");
                }
            }

            ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/")
                    .getGoodsList(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // getV().currentPage is read at response time, not the page that was
                            // requested; a first page is always handed to onGoodsLoaded.
                            if (baseBean.isHasMore() || getV().currentPage == 1) {
                                List<GoodsVo> goods = JSON.parseArray(AssetUtils.toJsonString(baseBean.getData()), GoodsVo.class);
                                getV().onGoodsLoaded(goods);
                            }

                            // When the server reports no further pages, the footer stops offering
                            // load-more until the next refresh resets it.
                            if (!baseBean.isHasMore()) {
                                getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                            }

                            getV().hideShimmer();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Both indicators are closed so neither the header nor the footer
                            // stays spinning after an error.
                            getV().refreshGoodsList.finishRefresh();
                            getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                        }

                        @Override
                        public void onFail(NetError error) {
                            getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                            getV().refreshGoodsList.finishRefresh();

                            // The error page replaces the grid only for a first page; a failed
                            // load-more leaves the shown goods in place.
                            if (getV().currentPage == 1) {
                                getV().handleNetError(error);
                            }
                        }
                    });
        }
    }
}
