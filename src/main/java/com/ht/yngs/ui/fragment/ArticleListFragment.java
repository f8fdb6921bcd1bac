/*
 * Shows one category's articles in a pull-to-refresh, load-more list. initData reads the category
 * id from the arguments; pull-down resets page to 1, pull-up advances it, and both then call
 * loadData, which passes page and categoryId to the presenter. showArticles takes a page of
 * results and either replaces or extends the articles list behind the adapter, according to the
 * refreshing flag. Tapping a row passes that article's id to the presenter's loadArticleDetail.
 */
package com.ht.yngs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ht.yngs.R;
import com.ht.yngs.adapter.HomeArticleListAdapter;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.model.ArticleVo;
import com.ht.yngs.present.ArticleListPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ArticleListFragment extends BaseLazyFragment<ArticleListPresent> {
    @BindView(R.id.rv_article)
    public RecyclerView rvArticle;
    @BindView(R.id.refresh_article_layout)
    public SmartRefreshLayout refreshArticleLayout;

    public HomeArticleListAdapter adapter;
    public Long page;
    public Long categoryId;
    /**
     * True when the next page to arrive should replace the list rather than extend it; set by the
     * two refresh callbacks and read by showArticles.
     */
    public boolean refreshing;
    /**
     * The adapter is built on this same list instance, so the code only clears and fills it and
     * never reassigns it.
     */
    public List<ArticleVo> articles;


    public static ArticleListFragment newInstance(Long id) {
        ArticleListFragment articleListFragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        // putLong takes a primitive, so a null id fails here when it is unboxed.
        bundle.putLong("id", id);
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }

    public ArticleListFragment() {

        // Defaults are page 1, category 0 when no arguments are supplied, and refreshing true so
        // the first result replaces the empty list.
        page = 1L;
        categoryId=0L;
        refreshing = true;
        articles = new ArrayList<>();
    }

    @Override
    public void loadData() {
        getP().loadArticlePage(page,categoryId);

    }

    @Override
    public void initListeners() {
        //列表点击事件
        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            Long id = articles.get(position).getId();
            getP().loadArticleDetail(id);

        });

    }




    @Override
    public void initViews() {
        //设置刷新的属性和样式

        refreshArticleLayout.setEnableLoadMore(true);
        refreshArticleLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshArticleLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshArticleLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshArticleLayout.setOnRefreshLoadMoreListener((new OnRefreshLoadMoreListener(){

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1L;
                refreshing =true;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Unboxes, adds one and reboxes; after the first page has loaded, a pull-up asks
                // for page 2.
                page+=1;
                refreshing =false;
                loadData();
            }
        }) );
        rvArticle.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created here, so initListeners depends on initViews having run first.
        adapter = new HomeArticleListAdapter(R.layout.home_news_item_layout, articles,context);
        rvArticle.setAdapter(adapter);
        rvArticle.setFocusableInTouchMode(true);
        rvArticle.setDescendantFocusability( ViewGroup.FOCUS_AFTER_DESCENDANTS);
        rvArticle.setLayoutManager(new LinearLayoutManager(context));
        showShimmer(rvArticle, adapter, R.layout.sk_style_rightimage);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle!=null){
            // getLong yields 0 when the key is absent, which matches the constructor default.
            categoryId = bundle.getLong("id");
        }
        super.initData(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_article_list_layout;
    }

    @Override
    public ArticleListPresent newP() {
        return  new ArticleListPresent();
    }

    public   void showArticles(List<ArticleVo> list){

        if(refreshing){
            // On refresh the header closes after a 1000 ms delay and the old rows are dropped; on
            // load more only the footer closes.
            refreshArticleLayout.finishRefresh(1000);
            articles.clear();
        } else {
            refreshArticleLayout.finishLoadMore();
        }

        // Example: a refresh returning 10 articles leaves 10 rows, and a following load more
        // returning 10 leaves 20.
        articles.addAll(list);
        adapter.notifyDataSetChanged();
    }


}
