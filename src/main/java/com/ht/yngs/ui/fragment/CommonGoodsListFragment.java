/*
 * Shows goods as a two-column grid that pages through the server's list, twenty items per request.
 * Pull-to-refresh and load-more both adjust pageNo and the refreshing flag, then call loadData,
 * which hands Type.fromIndex(type) to the inner presenter. The presenter requests page pageNo and
 * passes the parsed goods back through appendGoods. appendGoods either replaces or extends
 * goodsList, the same list the adapter displays, and refreshAdapter then stamps each item with
 * showStyle before redrawing. type and showStyle come from the fragment arguments in initData.
 */
package com.ht.yngs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.ht.yngs.R;
import com.ht.yngs.adapter.ShopIndexGoodsListAdapter;
import com.ht.yngs.base.BaseFragment;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.utils.AppManager;
import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiFactory;
import unnamed.AssetUtils;
import unnamed.BasePresenter;
import com.alibaba.fastjson.JSON;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringUtils;

public class CommonGoodsListFragment extends BaseFragment<CommonGoodsListFragment.CommonGoodsListPresenter> {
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
    @BindView(R.id.rel_commontopbar)
    public RelativeLayout rel_commontopbar;

    /**
     * Assigned in initViews and null before that; initListeners dereferences it, so it must run
     * after initViews.
     */
    public ShopIndexGoodsListAdapter goodsAdapter;
    /**
     * The adapter is built on this very list, so changes made here appear after a notify call;
     * final keeps that link from being replaced.
     */
    public final List<GoodsVo> goodsList = new ArrayList();
    /**
     * 1-based page to request next: onRefresh resets it to 1 and onLoadMore adds 1, so after two
     * load-mores it is 3.
     */
    public Long pageNo = 1L;
    /**
     * True for the first load and for pull-to-refresh, so appendGoods replaces the list; false
     * after a load-more, so results are appended.
     */
    public boolean refreshing = true;
    /**
     * Written onto every item as its item type by refreshAdapter; 0 unless the arguments carry
     * showStyle.
     */
    public int showStyle=0;
    /**
     * Ordinal of a Type; defaults to ALL (0) and is turned back into a Type by Type.fromIndex in
     * loadData.
     */
    public int type=Type.ALL.getIndex();



    @Override
    public int getLayoutId() {
        return R.layout.activity_common_goods_layout;
    }

    @Override
    public CommonGoodsListPresenter newP() {
        return new CommonGoodsListPresenter();
    }

    /**
     * Reads type and, through the presenter, pageNo at call time, so it uses whatever the refresh
     * listeners last set.
     */
    @Override
    public void loadData() {
        getP().requestGoods(Type.fromIndex(type));
    }

    @Override
    public void initListeners() {
        // Opens the goods details route with the item's id as a string; an item whose id converts
        // to an empty string does nothing.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            String goodsId = StringUtils.valueOf(goodsList.get(position).getId());
            if (StringUtils.isNotEmpty(goodsId)) {
                AppManager.getInstance().route("/goods/details")
                        .withString("goodsId", goodsId)
                        .navigation();
            }
        });
    }

    @Override
    public void initViews() {
        // The layout's own top bar is hidden, leaving the refresh layout and list.
        rel_commontopbar.setVisibility(View.GONE);

        refreshGoodsList.setEnableLoadMore(true);
        refreshGoodsList.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshGoodsList.setRefreshHeader(new TaurusHeader(context));//下拉刷新
        refreshGoodsList.setRefreshFooter(new ClassicsFooter(context));//加载更多

        // Refresh and load-more share loadData; only pageNo and refreshing tell appendGoods
        // whether to replace or append the result.
        refreshGoodsList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1L;
                refreshing = true;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = pageNo + 1L;
                refreshing = false;
                loadData();
            }

        });

        // Two columns, vertical scrolling, not reversed.
        rvGoodsList.setLayoutManager(new GridLayoutManager(this.context, 2, RecyclerView.VERTICAL, false));
        goodsAdapter = new ShopIndexGoodsListAdapter(this.goodsList);
        goodsAdapter.setHasStableIds(true);
        rvGoodsList.setAdapter(goodsAdapter);
        rvGoodsList.setFocusableInTouchMode(false);
        rvGoodsList.setHasFixedSize(true);
        rvGoodsList.setItemViewCacheSize(20);
        rvGoodsList.setDrawingCacheEnabled(true);
        rvGoodsList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    // Applies the display style to every item off the main thread, then redraws the list
    public final void refreshAdapter() {
        // Iterates a copy, so appendGoods changing goodsList on the main thread cannot disturb the
        // background pass; the items themselves are shared, so setItem_type changes the objects
        // the adapter shows.
        Flowable.fromIterable(new ArrayList<>(this.goodsList))
                .map(item -> {
                    item.setItem_type(showStyle);
                    return item;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<GoodsVo>() {
                    @Override
                    public void onNext(GoodsVo goodsVo) {
                        // onNext receives one GoodsVo at a time, so the adapter is notified once
                        // per item. onComplete notifies again, so an empty list also redraws.
                        goodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
    }

    public class CommonGoodsListPresenter extends BasePresenter<CommonGoodsListFragment> {

        public void requestGoods(Type type) {
         switch (type){
             case ALL:
                 // For ALL, asks the API for page pageNo with 20 items per page, tied to the
                 // fragment's lifecycle.
                 ApiFactory.getInstance().getApi("http://www.farmshop.example/api/v1/")
                         .getGoodsListALL(pageNo, 20L)
                         .compose(XApi.getApiTransformer())
                         .compose(XApi.getScheduler())
                         .compose(getV().bindToLifecycle())
                         .doOnSubscribe(disposable -> showLoading())
                         .doFinally(() -> {
                             // doFinally runs however the request ends, including disposal by the
                             // lifecycle binding, so the loading indicator and shimmer do not stay
                             // up.
                             dismissLoading();
                             getV().hideShimmer();
                         })
                         .subscribe(new ApiSubscriber<BaseBean>() {
                             @Override
                             public void onNext(BaseBean baseResponse) {
                                 // the first page is always shown, later pages only while the server reports more
                                 if (baseResponse.isHasMore() || pageNo == 1) {
                                     List<GoodsVo> goodsList = JSON.parseArray(AssetUtils.toJsonString(baseResponse.getData()), GoodsVo.class);
                                     getV().appendGoods(goodsList);
                                 }
                                 // The footer switches to its no-more-data state whenever the
                                 // server reports no further pages; for a single-page result that
                                 // happens right after the first load.
                                 if (!baseResponse.isHasMore()) {
                                     getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 super.onError(e);
                                 // Both header and footer are closed so neither keeps spinning
                                 // after an exception, and the footer stops offering more pages.
                                 getV().refreshGoodsList.finishRefresh();
                                 getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                             }

                             @Override
                             public void onFail(NetError error) {
                                 getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                                 getV().refreshGoodsList.finishRefresh();
                                 // The error page is shown only for the first page; a failed later
                                 // page keeps the goods already on screen.
                                 if (getV().pageNo == 1) {
                                     getV().handleNetError(error);
                                 }
                             }

                         });

                 break;
         }
        }
    }
    /**
     * Called by the presenter with a parsed page. On a refresh, the no-more-data state is cleared,
     * the header closes after 1000 ms and the old items are dropped. On a load-more, only the
     * footer is closed. In both cases the new goods are appended and redrawn.
     */
    public void appendGoods(List<GoodsVo> goods) {
        if (refreshing) {
            refreshGoodsList.setNoMoreData(false);
            refreshGoodsList.finishRefresh(1000);
            goodsList.clear();
        } else {
            refreshGoodsList.finishLoadMore();
        }
        goodsList.addAll(goods);
        refreshAdapter();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing keys read as 0, so without arguments the fragment shows ALL with style 0; both
        // fields are set before super.initData runs.
        Bundle arguments=getArguments();
        if(arguments!=null){
            type=arguments.getInt("type");
            showStyle=arguments.getInt("showStyle");
        }
        super.initData(savedInstanceState);


    }

    /**
     * ALL has index 0 and HistoryGoods has index 1; these ordinals are what the type field stores.
     */
    public enum Type{
        ALL,HistoryGoods;
        public int getIndex(){
            return ordinal();
        }
        // unknown indexes fall back to HistoryGoods
        public static Type fromIndex(int index){
            for(Type type:Type.values()){
                if(type.ordinal()==index){
                    return type;
                }
            }
            return Type.HistoryGoods;
        }
    }
}
