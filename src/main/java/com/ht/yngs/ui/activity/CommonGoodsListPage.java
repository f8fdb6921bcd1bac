/*
 * Shows a two-column, paged list of goods from one of three sources (Search, HistoryGoods or
 * Youxuan), picked by the int "type" extra. initViews injects the routed extras and sets up the
 * refresh layout and adapter. loadData hands Type.fromIndex(type) to the presenter, which reads
 * the page's keywords and currentPage, calls the matching API and passes the parsed GoodsVo list
 * back to showGoods. The refresh and load-more listeners set currentPage and refreshing before
 * each load, and showGoods reads refreshing to choose between replacing and appending.
 * updateGoodsList then stamps itemType onto each item and redraws the adapter.
 */
package com.ht.yngs.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.adapter.ShopIndexGoodsListAdapter;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.utils.AppManager;
import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AssetUtils;
import unnamed.BasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ApiFactory;
import unnamed.StringUtils;
import io.reactivex.functions.Function;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import com.alibaba.fastjson.JSON;

@Route(path = "/goods/commonList",name = "commonList",group = "goods")
public class CommonGoodsListPage extends BaseActivity<CommonGoodsListPage.GoodsListPresenter> {

    /**
     * Opens this page through the router and sends the enum's ordinal as "type"; for example
     * start(Type.Youxuan, "") sends 2, which initViews treats as the type-2 view and fromIndex
     * maps back to Youxuan.
     */
    public static void start(Type type, String keywords){

        AppManager.getInstance().route("/goods/commonList")
                .withInt("type",type.getIndex())
                .withString("keywords",keywords)
                .navigation();
    }

    /**
     * Ordinal of a Type, filled from the "type" extra by ARouter injection; it stays 0 (Search)
     * when the extra is absent, because the injector uses the current value as its default.
     */
    @Autowired(name = "type")
    public int type;
    @BindView(R.id.iv_goods_back)
    public ImageView ivGoodsBack;
    @BindView(R.id.tv_top_name)
    public TextView tvTopName;
    @BindView(R.id.title_ly)
    public LinearLayout titleLy;
    @BindView(R.id.iv_top_cart)
    public ImageView ivTopCart;
    @BindView(R.id.rv_goods_list)
    public RecyclerView rvGoodsList;
    @BindView(R.id.refresh_goods_list)
    public SmartRefreshLayout refreshGoodsList;

    /**
     * The same list instance is handed to the adapter, so showGoods changes it in place and then
     * notifies; the click listener indexes it with the adapter position.
     */
    public final List<GoodsVo> goodsList = new ArrayList<>();
    public ShopIndexGoodsListAdapter goodsAdapter;


    /**
     * Sent as the "keywords" parameter on every load and shown as the title when non-empty;
     * injection assigns getStringExtra's result over this default even when no extra was passed.
     */
    @Autowired(name = "keywords")
    public String keywords = "";

    /**
     * 1-based page number sent as "currentPage"; onRefresh resets it to 1 and onLoadMore
     * increments it before loading.
     */
    public Long currentPage = 1L;

    /**
     * Tells showGoods whether the incoming page replaces the list (true) or is appended (false);
     * it starts true, so the first load replaces.
     */
    public boolean refreshing = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_goods_layout;
    }

    @Override
    public GoodsListPresenter newP() {
        return new GoodsListPresenter();
    }

    @Override
    public void initListeners() {
        ivGoodsBack.setOnClickListener(view -> finish());
        // The cart icon flips the item layout value and restamps the current items: 0 becomes 3,
        // and any other value becomes 0.
        ivTopCart.setOnClickListener(view -> {
            if (itemType == 0) {
                itemType = 3;
                updateGoodsList();
            } else {
                itemType = 0;
                updateGoodsList();
            }
        });
        // goodsAdapter is created in initViews, so this method has to run after it; navigation to
        // the details route happens only when the id string is non-empty.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            String goodsId = StringUtils.valueOf(goodsList.get(position).getId());
            if (StringUtils.isNotEmpty(goodsId)) {
                AppManager.getInstance()
                        .route("/goods/details")
                        .withString("goodsId", goodsId)
                        .navigation();
            }
        });
    }

    @Override
    public void loadData() {
        // The presenter reads currentPage and keywords from this page at call time, so callers set
        // them first; an unknown type falls back to HistoryGoods through fromIndex.
        getP().loadGoods(Type.fromIndex(type));
    }

    @Override
    public void initViews() {
        // Injection has to run before the type and keywords checks below, which would otherwise
        // see only the field defaults.
        ARouter.getInstance().inject(this);
        // Type 2 (Youxuan) starts in item layout 0 and type 1 (HistoryGoods) in layout 3; type 0
        // keeps the field default 0 and takes its title from keywords further down.
        if (type == 2){
            itemType = 0;
            tvTopName.setText("精品优选");
        }
        if (type == 1){
            itemType = 3;
            tvTopName.setText("我的收藏");
        }
        refreshGoodsList.setEnableLoadMore(true);
        refreshGoodsList.setPrimaryColorsId(new int[]{ R.color.colorPrimary});
        refreshGoodsList.setRefreshHeader(new TaurusHeader(context));
        refreshGoodsList.setRefreshFooter(new ClassicsFooter(context));
        refreshGoodsList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1 and marks the next result as a replacement.
                currentPage = 1L;
                refreshing = true;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page and marks the result to be appended; for
                // example, after pages 1 and 2 have loaded, currentPage becomes 3.
                currentPage++;
                refreshing = false;
                loadData();
            }
        });
        rvGoodsList.setLayoutManager(new LinearLayoutManager(context));
        rvGoodsList.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        // The second argument is true only for type 2.
        goodsAdapter = new ShopIndexGoodsListAdapter(goodsList,type == 2);
        rvGoodsList.setAdapter(goodsAdapter);
        // The placeholder is removed by hideShimmer in the presenter's onNext.
        showShimmer(rvGoodsList,goodsAdapter, R.layout.sk_style_topimage);
        rvGoodsList.setFocusableInTouchMode(false);
        if (StringUtils.isNotEmpty(keywords)){
            tvTopName.setText(StringUtils.valueOf(keywords));
        }
    }

    public void showGoods(List<GoodsVo> goods){
        // On refresh, the footer's no-more-data state is reset, the header closes after a 1000 ms
        // delay and old items are dropped; on load-more only the footer is closed.
        if (refreshing){
            refreshGoodsList.setNoMoreData(false);
            refreshGoodsList.finishRefresh(1000);
            goodsList.clear();
        }else {
            refreshGoodsList.finishLoadMore();
        }
        // For example, a refresh returning 20 items leaves 20, and a following load-more of 20
        // leaves 40.
        goodsList.addAll(goods);
        updateGoodsList();
    }

    @Override
    public void showEmptyState() {
        // The button routes to "/main/index".
        statePage.setState("啥也没有找到！\n再试试别的","去首页看看",(v)-> ARouter.getInstance().build("/main/index").navigation());
    }

    /**
     * Layout value stamped onto each GoodsVo as item_type; initViews seeds it from type and the
     * cart icon flips it between 0 and 3.
     */
    public int itemType = 0;
    /**
     * Rewrites item_type on every item on the main thread, then notifies on the main thread.
     * notifyDataSetChanged runs once per item and once more on completion.
     */
    public final void updateGoodsList() {
        Observable.fromIterable(goodsList)
                .map((Function<GoodsVo, GoodsVo>) vo -> {
                    vo.setItem_type(itemType);
                    return vo;
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<GoodsVo>() {
            @Override
            public void onNext(GoodsVo o) {
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // The adapter is redrawn on error too, so items stamped before the failure show
                // their new value.
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Inner class that reads keywords and currentPage straight from the view, so a load uses
     * whatever those fields hold when loadGoods runs.
     */
    public class  GoodsListPresenter extends BasePresenter<CommonGoodsListPage> {
        public void loadGoods(Type type){
            Map<String, Object> param = new HashMap<>();
            param.put("keywords",getV().keywords);
            param.put("currentPage",getV().currentPage);
            // The page size is fixed at 20 for all three sources.
            param.put("pageSize",20L);
            // The three branches differ only in the API method and the loading message; their
            // result and error handling is identical.
            switch (type){
                case Search:
                    // The request passes through the API transformer and scheduler and is bound to
                    // the activity lifecycle; a loading dialog is shown on subscribe and dismissed
                    // in doFinally on success, error or disposal.
                    ApiFactory.getInstance().getApi("https://api.shop.example/api/v1/")
                            .getGoodsSearchList(param)
                            .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                            .compose(getV().bindToLifecycle())
                            .doOnSubscribe(disposable -> {
                                showLoading("搜索中..");
                            }).doFinally(this::dismissLoading)
                            .subscribe(new ApiSubscriber<BaseBean>() {
                                @Override
                                public void onNext(BaseBean bean) {
                                    // Items are shown when more pages exist or this is page 1;
                                    // currentPage is a Long, so == 1 compares the unboxed value. A
                                    // response with hasMore false also marks the footer as
                                    // finished, which stops further load-more.
                                    if (bean.isHasMore() || getV().currentPage == 1) {
                                        List<GoodsVo> goods = JSON.parseArray(AssetUtils.toJsonString(bean.getData()), GoodsVo.class);
                                        getV().showGoods(goods);
                                    }
                                    if (!bean.isHasMore()) {
                                        getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                    }
                                    getV().hideShimmer();
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // After the base handling, both the header and the footer are
                                    // closed, the footer in its no-more-data state.
                                    super.onError(e);
                                    getV().refreshGoodsList.finishRefresh();
                                    getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                }
                                @Override
                                public void onFail(NetError error) {
                                    // Only a failure on the first page is reported through
                                    // handleNetError; later pages just end the footer.
                                    getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                    getV().refreshGoodsList.finishRefresh();
                                    if (getV().currentPage == 1) {
                                        getV().handleNetError(error);
                                    }
                                }
                            });
                    break;
                case HistoryGoods:
                    ApiFactory.getInstance().getApi("https://api.shop.example/api/v1/")
                            .getMyCollectGoods(param).compose(XApi.getApiTransformer())
                            .compose(XApi.getScheduler())
                            .compose(getV().bindToLifecycle())
                            .doOnSubscribe(disposable -> {
                                showLoading("加载中..");
                            }).doFinally(this::dismissLoading)
                            .subscribe(new ApiSubscriber<BaseBean>() {
                                @Override
                                public void onNext(BaseBean bean) {
                                    if (bean.isHasMore() || getV().currentPage == 1) {
                                        List<GoodsVo> goods = JSON.parseArray(AssetUtils.toJsonString(bean.getData()), GoodsVo.class);
                                        getV().showGoods(goods);
                                    }
                                    if (!bean.isHasMore()) {
                                        getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                    }
                                    getV().hideShimmer();
                                }
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    getV().refreshGoodsList.finishRefresh();
                                    getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                }
                                @Override
                                public void onFail(NetError error) {
                                    getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                    getV().refreshGoodsList.finishRefresh();
                                    if (getV().currentPage == 1) {
                                        getV().handleNetError(error);
                                    }
                                }
                            });
                    break;
                case Youxuan:
                    ApiFactory.getInstance().getApi("https://api.shop.example/api/v1/")
                            .getYouxuanGoods(param).compose(XApi.getApiTransformer())
                            .compose(XApi.getScheduler())
                            .compose(getV().bindToLifecycle())
                            .doOnSubscribe(disposable -> {
                                showLoading("加载中..");
                            }).doFinally(this::dismissLoading)
                            .subscribe(new ApiSubscriber<BaseBean>() {
                                @Override
                                public void onNext(BaseBean bean) {
                                    if (bean.isHasMore() || getV().currentPage == 1) {
                                        List<GoodsVo> goods = JSON.parseArray(AssetUtils.toJsonString(bean.getData()), GoodsVo.class);
                                        getV().showGoods(goods);
                                    }
                                    if (!bean.isHasMore()) {
                                        getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                    }
                                    getV().hideShimmer();
                                }
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    getV().refreshGoodsList.finishRefresh();
                                    getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                }
                                @Override
                                public void onFail(NetError error) {
                                    getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                    getV().refreshGoodsList.finishRefresh();
                                    if (getV().currentPage == 1) {
                                        getV().handleNetError(error);
                                    }
                                }
                            });
                    break;
            }
        }
    }

    //商品列表的类型。
    public enum Type {
        Search,//搜索
        HistoryGoods,//我的收藏
        Youxuan;//优选
        /**
         * The ordinal is the int passed through routing and compared in initViews (1 and 2), so
         * reordering the constants changes which list and title a caller gets.
         */
        public int getIndex() {
            return this.ordinal();
        }
        /**
         * Scans values() in order; an index with no match, such as -1 or 3, returns HistoryGoods.
         */
        public static Type fromIndex(int index) {
            for (Type type : Type.values()) {
                if (type.ordinal() == index) {
                    return type;
                }
            }
            return HistoryGoods;
        }
    }
}
