/*
 * Backs the shop index fragment with three loads that share the same transformer, scheduler and
 * lifecycle chain. loadShopIndex reads "shopHomeData" from the cache, or goes to the network when
 * the cache is empty or a refresh is asked for. It then fills banners, two labelled hot lists,
 * product categories and articles. loadArticle matches the cached article flow in HomeFragPresent
 * and opens the content in WebViewActivity. loadGoodsListAll pages through all goods 20 at a time
 * and uses the view's refreshHome footer to show when the list has ended.
 */
package com.ht.yngs.present;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.ht.yngs.model.AdvertsVo;
import com.ht.yngs.model.ArticleVo;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.CategoryVo;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.model.ShopHomeIndexVo;
import com.ht.yngs.ui.activity.WebViewActivity;
import com.ht.yngs.ui.fragment.ShopIndexFragment;
import com.ht.yngs.utils.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiFactory;
import unnamed.AssetUtils;
import unnamed.BasePresenter;
import unnamed.CacheProvider;
import com.alibaba.fastjson.JSON;
import io.reactivex.Flowable;

public class ShopPresent extends BasePresenter<ShopIndexFragment> {
    /**
     * isRefresh true always goes to the network and also decides whether the result is cached and
     * whether articles are redrawn.
     */
    public void loadShopIndex(final boolean isRefresh) {
        Flowable<ShopHomeIndexVo> cacheObs = CacheProvider.load("shopHomeData", ShopHomeIndexVo.class);
        // This blocks until the cache reports whether it holds the shop index.
        boolean isCacheEmpty = (Boolean) cacheObs.isEmpty().blockingGet();
        // Go to the network when nothing is cached or a refresh is requested
        if (isCacheEmpty || isRefresh){
            cacheObs = ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").getShopIndexData();
        }
        cacheObs
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ApiSubscriber<ShopHomeIndexVo>() {
                @Override
                public void onNext(ShopHomeIndexVo indexVo) {
                // This is called before the code check, so the refresh header closes whatever the
                // server reports.
                getV().refreshHome.finishRefresh(1000);
                if (indexVo.getCode() == 1) {
                    // The cache is written only on refresh. A non-refresh load fetched from the
                    // network because the cache was empty does not store its result.
                    if (isRefresh) {
                        // The old entry is removed before the new one is saved, with a lifetime
                        // argument of 1000*60*60, that is 3,600,000.
                        DiskCache.getInstance(getV().getContext()).remove("shopHomeData");
                        saveCache("shopHomeData", JSON.toJSONString(indexVo), 1000*60*60);
                    }
                    List<AdvertsVo> banners = indexVo.getAdverts();
                    if (banners != null && banners.size() > 0) {
                        ArrayList<String> imgList = new ArrayList<>();
                        ArrayList<String> descList = new ArrayList<>();
                        for (AdvertsVo banner : banners) {
                            imgList.add(banner.getImage());
                            descList.add(banner.getName());
                        }
                        getV().showBanner(imgList, descList, banners);
                    }
                    // The two hot lists are wrapped as fixed labelled categories, in order:
                    // getHots first, then getHots1.
                    List<CategoryVo> categoryVoList = new ArrayList<>();
                    categoryVoList.add(new CategoryVo("热销排行", indexVo.getHots()));
                    categoryVoList.add(new CategoryVo("掌柜推荐", indexVo.getHots1()));
                    getV().showHotCategories(categoryVoList);
                    getV().showProductCategories(indexVo.getProductCategories());
                    // Articles are drawn only on a non-refresh load, so a refresh keeps the
                    // articles already shown.
                    if (!isRefresh)
                        getV().showArticles(indexVo.getArticles());
                    getV().onDataLoaded();
                    // The refresh container becomes visible only after a successful code 1
                    // response.
                    getV().refreshHome.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Throwable msg) {
                super.onError(msg);
            }
            @Override
            public void onFail(NetError error) {
                getV().refreshHome.finishRefresh();
                getV().showError(error);
                // hideLoading is called even though this method never shows a loading indicator
                // itself.
                hideLoading();
            }
        });
    }

    public void loadArticle(final Long aid) {
        final String cacheKey = "Article"+aid;
        // The key is "Article" followed by aid, the same scheme HomeFragPresent uses, so both
        // presenters read and write the same cached articles.
        Flowable<BaseBean> cacheObs = CacheProvider.load(cacheKey, BaseBean.class);
        boolean isCacheEmpty = (Boolean) cacheObs.isEmpty().blockingGet();
        // Fall back to the network when nothing is cached
        if (isCacheEmpty) {
           // The network fallback sends a map holding only articleId.
           cacheObs = ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").getArticleDeatils(new HashMap<String, Object>(){{put("articleId", aid);}});
        }
        cacheObs.compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ApiSubscriber<BaseBean>() {
                @Override
                public void onNext(final BaseBean baseBean) {
                    if (baseBean.getCode() == 1){
                        final String cacheStr = JSON.toJSONString(baseBean);
                        // A successful response is stored again each time, with Integer.MAX_VALUE
                        // as its lifetime argument.
                        saveCache(cacheKey, cacheStr, Integer.MAX_VALUE);
                        ArticleVo articleVo = JSON.parseObject(JSON.toJSONString(baseBean.getData()), ArticleVo.class);
                        if (articleVo != null) {
                            String titleStr = articleVo.getTitle();;
                            String contentStr = articleVo.getContent();
                            // The article opens only when it has HTML content; the title is passed
                            // as is.
                            if (!TextUtils.isEmpty(contentStr)) {
                                Router.newIntent(getV().getActivity()).to(WebViewActivity.class)
                                        .putString("htmlContent", contentStr)
                                        .putString("title", titleStr)
                                        .putString("articleId", aid.toString())
                                        .launch();
                            }
                        }
                    }
                }
                @Override
                public void onError(Throwable msg) {
                    super.onError(msg);
                }
                @Override
                public void onFail(NetError error) {
                    getV().showError(error);
                }
            });
    }

    public void loadGoodsListAll(final Long page, Context context) {
        AppManager.getInstance().getLocationParams(context);
        // The request sends only the page number and a fixed page size of 20. No location or
        // category is sent.
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/")
                .getGoodsListALL(page, 20L)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Page 1 is always shown; later pages are shown only while hasMore is
                        // true.
                        if (bean.isHasMore() || page == 1) {
                            List<GoodsVo> goodsVoList = JSON.parseArray(AssetUtils.toJsonString(bean.getData()), GoodsVo.class);
                            getV().showGoodsList(goodsVoList);
                        }
                        // A false hasMore marks the footer as no-more-data, which stops further
                        // load-more requests from the control.
                        if (!bean.isHasMore())
                            getV().refreshHome.finishLoadMoreWithNoMoreData();
                    }
                    @Override
                    public void onError(Throwable msg) {
                        super.onError(msg);
                        // Errors end both the refresh and load-more states.
                        getV().refreshHome.finishRefresh();
                        getV().refreshHome.finishLoadMoreWithNoMoreData();
                    }
                    @Override
                    public void onFail(NetError error) {
                        getV().refreshHome.finishLoadMoreWithNoMoreData();
                        getV().refreshHome.finishRefresh();
                        // After resetting both states, the failure is reported through the view.
                        getV().showError(error);
                    }
                });
    }
}
