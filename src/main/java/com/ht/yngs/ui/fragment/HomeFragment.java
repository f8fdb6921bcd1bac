/*
 * Loads the home tab through the presenter. loadData and pull-to-refresh ask for the home sections
 * and the first supply page, and load-more asks for the next page. The presenter calls back into
 * the show methods, which fill lists the adapters were built on, then notify those adapters. The
 * floors list is rebuilt from both the new-goods and shop-goods results, whichever arrives first.
 * page is shared: the requests set it, and showGoodsList reads it to decide between replacing and
 * appending.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;

import cn.droidlover.xdroidmvp.net.NetError;

import com.ht.yngs.R;
import com.ht.yngs.adapter.HomeArticleListAdapter;
import com.ht.yngs.adapter.HomeChannelAdapter;
import com.ht.yngs.adapter.ShopIndexGoodsListAdapter;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.model.AdvertsVo;
import com.ht.yngs.model.ArticleVo;
import com.ht.yngs.model.CategoryVo;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.model.HomeChanle;
import com.ht.yngs.present.HomeFragPresent;
import com.ht.yngs.utils.AppManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

/**
 * 益农首页 (YiNMainActivity tab 0): the server's adverts, supply categories, new and shop goods
 * and articles, the app's supply channels, then the supply goods a page at a time.
 */
public class HomeFragment extends BaseLazyFragment<HomeFragPresent> {
    public SmartRefreshLayout refreshHome;
    public Banner banner;
    public RecyclerView rvChannel;
    public GridLayout glCategory;
    public RecyclerView rvFloors;
    public RecyclerView rvArticle;
    public RecyclerView rvGoods;
    public HomeChannelAdapter channelAdapter;
    public ShopIndexGoodsListAdapter floorsAdapter;
    public HomeArticleListAdapter articleAdapter;
    public ShopIndexGoodsListAdapter goodsAdapter;
    /**
     * Filled from the app resource in initViews, not from the server.
     */
    public List<HomeChanle> channels = new ArrayList<>();
    public List<GoodsVo> newGoods = new ArrayList<>();
    public List<GoodsVo> shopGoods = new ArrayList<>();
    /**
     * Mixes title rows (item type 1) with goods, so positions here are not positions in newGoods
     * or shopGoods.
     */
    public List<GoodsVo> floors = new ArrayList<>();
    public List<ArticleVo> articles = new ArrayList<>();
    /**
     * From the first page on, index 0 is the title row.
     */
    public List<GoodsVo> goods = new ArrayList<>();
    /** The category the supply goods are of; null for all. */
    public Long categoryId;
    /** The supply goods page asked for last. */
    public Long page = 1L;
    /** Whether the home data has been shown once. */
    public boolean loaded;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        refreshHome = rootView.findViewById(R.id.refresh_home);
        banner = rootView.findViewById(R.id.home_banner);
        rvChannel = rootView.findViewById(R.id.rv_home_channel);
        glCategory = rootView.findViewById(R.id.gl_home_category);
        rvFloors = rootView.findViewById(R.id.rv_home_floors);
        rvArticle = rootView.findViewById(R.id.rv_home_article);
        rvGoods = rootView.findViewById(R.id.rv_home_goods);
    }

    @Override
    public void initViews() {
        refreshHome.setEnableLoadMore(true);
        refreshHome.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshHome.setRefreshHeader(new MaterialHeader(context));
        refreshHome.setRefreshFooter(new ClassicsFooter(context));

        channelAdapter = new HomeChannelAdapter(R.layout.item_home_channel_layout, channels, context);
        // Channels are laid out five to a row.
        HomeSections.showList(rvChannel, new GridLayoutManager(context, 5), channelAdapter);
        // The goods adapters size their rows by the grid, so the grid comes first.
        floorsAdapter = new ShopIndexGoodsListAdapter(floors);
        HomeSections.showList(rvFloors, new GridLayoutManager(context, 2), floorsAdapter);
        articleAdapter = new HomeArticleListAdapter(R.layout.home_news_item_layout, articles, context);
        HomeSections.showList(rvArticle, new LinearLayoutManager(context), articleAdapter);
        goodsAdapter = new ShopIndexGoodsListAdapter(goods);
        HomeSections.showList(rvGoods, new GridLayoutManager(context, 2), goodsAdapter);

        // If the resource has no yinong channels, the channel list simply stays empty.
        List<HomeChanle> yinong = AppManager.getInstance().getAppResource().getYinong();
        if (yinong != null) {
            channels.addAll(yinong);
        }
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {
        // Positions index straight into the lists the adapters hold. Those lists are therefore
        // only cleared and filled in place, never replaced.
        channelAdapter.setOnItemClickListener((adapter, view, position) -> HomeSections.openChannel(channels.get(position)));
        floorsAdapter.setOnItemClickListener((adapter, view, position) -> HomeSections.openGoods(floors.get(position)));
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> HomeSections.openGoods(goods.get(position)));
        articleAdapter.setOnItemClickListener((adapter, view, position) -> getP().loadArticle(articles.get(position).getId()));
        refreshHome.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the page and the no-more-data flag before reloading, so showGoodsList
                // treats the result as the first page.
                page = 1L;
                refreshHome.setNoMoreData(false);
                getP().loadHome();
                getP().loadGoodsSupply(page, context);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, because showGoodsList reads it when the
                // result comes back.
                page += 1;
                getP().loadGoodsSupply(page, context);
            }
        });
    }

    @Override
    public void loadData() {
        // Does the same as refresh, without touching the no-more-data flag.
        page = 1L;
        getP().loadHome();
        getP().loadGoodsSupply(page, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public HomeFragPresent newP() {
        return new HomeFragPresent();
    }

    public void showBanner(ArrayList<String> images, ArrayList<String> titles, List<AdvertsVo> adverts) {
        HomeSections.showBanner(banner, images);
    }

    /**
     * Each of the two lists is kept separately and both rebuild floors, so the order in which the
     * answers arrive does not change the result.
     */
    public void showNewGoods(List<GoodsVo> list) {
        newGoods.clear();
        if (list != null) {
            newGoods.addAll(list);
        }
        showFloors();
    }

    public void showShopGoods(List<GoodsVo> list) {
        shopGoods.clear();
        if (list != null) {
            shopGoods.addAll(list);
        }
        showFloors();
    }

    /** New goods one to a row, shop goods two to a row, each under its title. */
    private void showFloors() {
        // For example, 2 new goods and 3 shop goods give 7 rows: a title, 2 goods, a title and 3
        // goods. setItem_type(3) changes the new-goods beans themselves.
        floors.clear();
        if (!newGoods.isEmpty()) {
            floors.add(new GoodsVo("最新供应", 1));
            for (GoodsVo item : newGoods) {
                item.setItem_type(3);
                floors.add(item);
            }
        }
        if (!shopGoods.isEmpty()) {
            floors.add(new GoodsVo("优选商品", 1));
            floors.addAll(shopGoods);
        }
        floorsAdapter.notifyDataSetChanged();
    }

    public void showProductCategories(List<CategoryVo> categories) {
        // "yinong" is appended to each category's goods-list route as its type.
        HomeSections.showCategories(glCategory, categories, "yinong");
    }

    public void showArticles(List<ArticleVo> list) {
        articles.clear();
        if (list != null) {
            articles.addAll(list);
        }
        articleAdapter.notifyDataSetChanged();
    }

    /**
     * From now on showError reports by toast instead of the state page.
     */
    public void onDataLoaded() {
        loaded = true;
        hideShimmer();
    }

    /** The first page replaces the list, a later one is added to it. */
    public void showGoodsList(List<GoodsVo> list) {
        // On page 1 the list is cleared and gets its title row, for example 1 + 10 rows. Page 2
        // then appends after them.
        if (page == 1L) {
            goods.clear();
            goods.add(new GoodsVo("供应商品", 1));
        }
        goods.addAll(list);
        goodsAdapter.notifyDataSetChanged();
        // Ends the load-more spinner after every page, including the first.
        refreshHome.finishLoadMore();
    }

    /** Before the home data has come the state page shows the failure; afterwards a toast, and "no data" is let pass. */
    public void showError(NetError error) {
        if (!loaded) {
            handleNetError(error);
        } else if (error.getType() != -3) {
            // The toast shows the error's title.
            ToastUtils.show(error.getTitle());
        }
    }
}
