/*
 * Backs the home fragment with three network loads that all run through the same chain: the API
 * transformer, the scheduler, then binding to the view's lifecycle. loadHome fetches the home
 * payload, parses it into a HomeBean and pushes banners, goods, categories and articles to the
 * view. loadGoodsSupply fetches one page of 20 goods, using the device location and the view's
 * categoryId. loadArticle reads a cached article, or fetches it when the cache is empty, then
 * opens its HTML in WebViewActivity. Each handler reads getV().refreshHome, so the view must
 * expose that control before any load starts.
 */
package com.ht.yngs.present;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.ht.yngs.model.AdvertsVo;
import com.ht.yngs.model.ArticleVo;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.model.HomeBean;
import com.ht.yngs.ui.activity.WebViewActivity;
import com.ht.yngs.ui.fragment.HomeFragment;
import com.ht.yngs.utils.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiFactory;
import unnamed.AssetUtils;
import unnamed.BasePresenter;
import unnamed.CacheProvider;
import com.alibaba.fastjson.JSON;
import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

public class HomeFragPresent extends BasePresenter<HomeFragment> {
    public void loadHome() {
        // A loading indicator is shown when the request is subscribed. doFinally hides it again on
        // completion, error or cancellation.
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/")
                .queryYinData()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .doOnSubscribe((Consumer<Subscription>) ts -> {
                    showLoading();
                })
                .doFinally((Action) () -> {
                    hideLoading();
                })
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // This runs before the code check, so the refresh header closes even when
                        // the server reports a failure code.
                        getV().refreshHome.finishRefresh(1000);
                        // Only code 1 counts as success. Any other code leaves every section of
                        // the view as it was.
                        if (bean.getCode() == 1) {
                            // The untyped data is turned back into a JSON string and parsed again
                            // to get a typed HomeBean.
                            HomeBean homeBean = JSON.parseObject(AssetUtils.toJsonString(bean.getData()), HomeBean.class);
                            // Banners are skipped when the list is null or empty. With three
                            // adverts, imgList and descList each get three entries, and index i in
                            // both lists matches advert i.
                            if (homeBean.getAdList() != null && homeBean.getAdList().size() > 0) {
                                ArrayList<String> imgList = new ArrayList<>();
                                ArrayList<String> descList = new ArrayList<>();
                                for (AdvertsVo banner : homeBean.getAdList()) {
                                    imgList.add(banner.getImage());
                                    descList.add(banner.getName());
                                }
                                getV().showBanner(imgList, descList, homeBean.getAdList());
                            }
                            // The remaining sections go to the view as returned and may be null.
                            getV().showNewGoods(homeBean.getNewGoods());
                            getV().showShopGoods(homeBean.getShopGoods());
                            getV().showProductCategories(homeBean.getProductCategoryList());
                            getV().showArticles(homeBean.getArticleVoList());
                            getV().onDataLoaded();
                        }
                    }
                    @Override
                    public void onError(Throwable msg) {
                        // The refresh control is not finished here; only the base ApiSubscriber
                        // handling runs.
                        super.onError(msg);
                    }
                    @Override
                    public void onFail(NetError error) {
                        // On failure the refresh closes at once, and no error is shown to the
                        // user.
                        getV().refreshHome.finishRefresh();
                    }
                });
    }

    public void loadGoodsSupply(final Long page, Context context) {
        // lng and lat are read from this map, and the category comes from the view's current
        // categoryId.
        final Map<String, String> locMap = AppManager.getInstance().getLocationParams(context);
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/")
                .getGoodsSupplyList(page, 20L, locMap.get("lng"), locMap.get("lat"), getV().categoryId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Page 1 is always shown, even when hasMore is false, so a single-page
                        // result still appears. On later pages the data is shown only while the
                        // server reports hasMore.
                        if (bean.isHasMore() || page == 1) {
                            List<GoodsVo> goodsVoList = JSON.parseArray(AssetUtils.toJsonString(bean.getData()), GoodsVo.class);
                            getV().showGoodsList(goodsVoList);
                        }
                        // When hasMore is false, the load-more footer switches to its no-more-data
                        // state.
                        if (!bean.isHasMore())
                            getV().refreshHome.finishLoadMoreWithNoMoreData();
                    }
                    @Override
                    public void onError(Throwable msg) {
                        super.onError(msg);
                        // Both the refresh and load-more states end here, so neither indicator is
                        // left spinning.
                        getV().refreshHome.finishRefresh();
                        getV().refreshHome.finishLoadMoreWithNoMoreData();
                    }
                    @Override
                    public void onFail(NetError error) {
                        getV().refreshHome.finishLoadMoreWithNoMoreData();
                        getV().refreshHome.finishRefresh();
                        // Unlike loadHome, a failure here is also reported to the user through the
                        // view.
                        getV().showError(error);
                    }
                });
    }

    public void loadArticle(final Long aid) {
        // Each article has its own cache key; for example, aid 42 gives "Article42".
        final String cacheKey = "Article"+aid;
        Flowable<BaseBean> cacheObs = CacheProvider.load(cacheKey, BaseBean.class);
        // blockingGet blocks the calling thread until the cache Flowable reports whether it would
        // emit anything.
        boolean isCacheEmpty = (Boolean) cacheObs.isEmpty().blockingGet();
        // Fall back to the network when nothing is cached
        if (isCacheEmpty) {
            // The request body is a map holding only articleId, built with an anonymous HashMap
            // initializer.
            cacheObs = ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").getArticleDeatils(new HashMap<String, Object>(){{put("articleId", aid);}});
        }
        cacheObs
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ApiSubscriber<BaseBean>() {
                @Override
                public void onNext(final BaseBean baseBean) {
                    if (baseBean.getCode() == 1){
                        final String cacheStr = JSON.toJSONString(baseBean);
                        // The whole response is saved again on each success, including one read
                        // from the cache, with Integer.MAX_VALUE as the lifetime argument.
                        saveCache(cacheKey, cacheStr, Integer.MAX_VALUE);
                        // The data is serialized and parsed again to get a typed ArticleVo.
                        ArticleVo articleVo = JSON.parseObject(JSON.toJSONString(baseBean.getData()), ArticleVo.class);
                        if (articleVo != null) {
                            String titleStr = articleVo.getTitle();;
                            String contentStr = articleVo.getContent();
                            // The web view opens only when the content is non-empty. The title may
                            // be null.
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
}
