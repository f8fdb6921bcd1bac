/*
 * Loads article data for the article-list fragment, either a page of articles for a category or
 * one article's details. Each method first looks up a cache entry keyed by its arguments and only
 * calls the API when that lookup is empty. Either way the result passes through the same
 * transformer, scheduler and view-lifecycle chain. A response with code 1 is written back to the
 * cache before the view is updated. Pages feed the list and its load-more state, while details
 * open a web view with the article's HTML.
 */
package com.ht.yngs.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.ht.yngs.model.ArticleVo;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.ui.activity.WebViewActivity;
import com.ht.yngs.ui.fragment.ArticleListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiFactory;
import unnamed.BasePresenter;
import unnamed.CacheProvider;
import com.alibaba.fastjson.JSON;
import io.reactivex.Flowable;

public class ArticleListPresent extends BasePresenter<ArticleListFragment> {

    public void loadArticlePage(final Long page,final Long categoryId) {

        // The key includes both category and page, so each pair gets its own entry: category 5,
        // page 2 gives "getArticlePage5_2".
        final String cacheKey = "getArticlePage" + categoryId + "_" + page;

        // isEmpty().blockingGet() below waits on the calling thread until the cache Flowable
        // reports whether it holds a value, so the choice of source is made before subscribing.
        Flowable ob = CacheProvider.load(cacheKey, BaseBean.class);

        // no cached page: request it from the server
        if((Boolean) ob.isEmpty().blockingGet()) {
            ob = ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/").getArticlePage(page, categoryId);
        }

        // Cached and fresh responses both reach onNext, so a page served from cache is written
        // back again and its lifetime restarts.
        ob.compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .subscribe((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {

                        if(response.getCode() == 1) {

                            // The whole BaseBean is serialized so that a later CacheProvider.load
                            // with BaseBean.class can rebuild it.
                            String resultStr = JSON.toJSONString(response);

                            ArticleListPresent.this.putCache(cacheKey, resultStr, 1000 * 60 * 60);

                            // The untyped data is converted to JSON and back to turn it into a
                            // list of ArticleVo.
                            String jsonStr = JSON.toJSONString(response.getData());

                            List<ArticleVo> goodList = JSON.parseArray(jsonStr, ArticleVo.class);

                            getV().hideShimmer();

                            // Only a page after the first with hasMore false ends loading with the
                            // no-more-data state, and its list is not passed to showArticles. Page
                            // 1 is always shown, which also clears the no-more flag.
                            if (!response.isHasMore() && page != 1) {
                                getV().refreshArticleLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                getV().refreshArticleLayout.setNoMoreData(false);
                                getV().showArticles(goodList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                        // Both finish calls run because the layout may be refreshing or loading
                        // more, and the request does not record which one it is.
                        if(ArticleListPresent.this.hasV()) {
                            getV().refreshArticleLayout.finishRefresh();
                            getV().refreshArticleLayout.finishLoadMore();
                            getV().handleNetError(error);
                        }
                    }
                }));
    }

    public void loadArticleDetail(final Long articleId) {

        // Details are cached per article id, separately from the page entries.
        final String cacheKey = "Article" + articleId;

        Flowable ob = CacheProvider.load(cacheKey, BaseBean.class);

        // no cached article: request it from the server
        if((Boolean) ob.isEmpty().blockingGet()) {
            Map<String, Object> params = new HashMap<String,Object>(){{
                put("articleId", articleId);
            }};
            ob = ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/").getArticleDeatils(params);
        }

        ob.compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .subscribe((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {
                        if(response.getCode() == 1) {
                            String resultStr = JSON.toJSONString(response);

                            // Integer.MAX_VALUE is the largest lifetime an int allows, so the
                            // detail entry is kept far longer than the one-hour page entries.
                            ArticleListPresent.this.putCache(cacheKey,resultStr,Integer.MAX_VALUE);

                            String jsonString = JSON.toJSONString(response.getData());

                            ArticleVo info = JSON.parseObject(jsonString,ArticleVo.class);

                            if(info != null) {
                                String title       = info.getTitle();

                                // The web view is only opened when the article has HTML content.
                                // The title is passed through even if it is null.
                                if(!TextUtils.isEmpty(info.getContent())) {
                                    Router.newIntent(getV().getActivity()).to(WebViewActivity.class)
                                            .putString("htmlContent", info.getContent())
                                            .putString("title", title)
                                            .putString("articleId", articleId.toString())
                                            .launch();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                        getV().handleNetError(error);
                    }
                }));
    }
}
