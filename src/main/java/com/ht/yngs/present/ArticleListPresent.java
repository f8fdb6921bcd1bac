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
import unnamed.JsonParser;
import unnamed.pg0;

public class ArticleListPresent extends BasePresenter<ArticleListFragment> {

    public void loadArticlePage(final Long page,final Long categoryId) {

        final String cacheKey = "getArticlePage" + categoryId + page;

        pg0 ob = CacheProvider.get(cacheKey, BaseBean.class);

        // no cached page: request it from the server
        if((Boolean) ob.a().b()) {
            ob = ApiFactory.getInstance().getService("http://www.farmstore.example/api/v1/").getArticlePage(page, categoryId);
        }

        ob.a(XApi.<BaseBean>getApiTransformer())
                .a(XApi.<BaseBean>getScheduler())
                .a(((ArticleListFragment)getV()).<BaseBean>bindToLifecycle())
                .a((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {

                        if(response.getCode() == 1) {

                            String resultStr = JsonParser.toJson(response);

                            ArticleListPresent.this.putCache(cacheKey, resultStr, 1000 * 60 * 60);

                            String jsonStr = JsonParser.toJson(response.getData());

                            List<ArticleVo> goodList = JsonParser.parseList(jsonStr, ArticleVo.class);

                            ((ArticleListFragment) getV()).hideShimmer();

                            if (!response.isHasMore() && page != 1) {
                                ((ArticleListFragment) getV()).refreshArticleLayout.d();
                            } else {
                                ((ArticleListFragment) getV()).refreshArticleLayout.g(false);
                                ((ArticleListFragment) getV()).showArticles(goodList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(NetError error) {
                        if(ArticleListPresent.this.hasV()) {
                            ((ArticleListFragment)getV()).handleNetError(error);
                        }
                    }
                }));
    }

    public void loadArticleDetail(final Long articleId) {

        final String cacheKey = "Article" + articleId;

        pg0 ob = CacheProvider.get(cacheKey, BaseBean.class);

        // no cached article: request it from the server
        if((Boolean) ob.a().b()) {
            Map<String, Object> params = new HashMap<String,Object>(){{
                put("articleId", articleId);
            }};
            ob = ApiFactory.getInstance().getService("http://www.farmstore.example/api/v1/").getArticleDeatils(params);
        }

        ob.a(XApi.<BaseBean>getApiTransformer())
                .a(XApi.<BaseBean>getScheduler())
                .a(((ArticleListFragment)getV()).<BaseBean>bindToLifecycle())
                .a((new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {
                        if(response.getCode() == 1) {
                            String resultStr = JsonParser.toJson(response);

                            ArticleListPresent.this.putCache(cacheKey,resultStr,Integer.MAX_VALUE);

                            String jsonString = JsonParser.toJson(response.getData());

                            ArticleVo info = JsonParser.parseObject(jsonString,ArticleVo.class);

                            if(info != null) {
                                String title       = info.getTitle();

                                if(!TextUtils.isEmpty(info.getContent())) {
                                    Router.newIntent(((ArticleListFragment) getV()).getActivity()).to(WebViewActivity.class)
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
                        ((ArticleListFragment)getV()).handleNetError(error);
                    }
                }));
    }
}
