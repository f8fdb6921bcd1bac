/*
 * Builds the shop home tab from two sources. The app resource held by AppManager fills the top ad,
 * the channels and the two ad strips once in initViews, and ShopPresent fetches the index and the
 * paged goods list and calls back into the show methods. The lists belong to the fragment and are
 * edited in place before each adapter is notified. The page field is shared by the loaders and
 * showGoodsList, which reads it to choose between replacing and appending. initListeners needs the
 * adapters that initViews creates, and initViews needs the views that bindUI finds.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.net.NetError;

import com.ht.yngs.R;
import com.ht.yngs.adapter.HomeArticleListAdapter;
import com.ht.yngs.adapter.HomeChannelAdapter;
import com.ht.yngs.adapter.ShopIndexGoodsListAdapter;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.model.AdvertsVo;
import com.ht.yngs.model.AppResource;
import com.ht.yngs.model.ArticleVo;
import com.ht.yngs.model.CategoryVo;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.model.HomeChanle;
import com.ht.yngs.present.ShopPresent;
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
 * 商城首页 (MainActivity tab 0): the server's adverts, categories, hot goods and articles, the
 * app's own channels and ads, then all goods a page at a time. The page shows once the index has
 * come; until then a failure shows the state page.
 */
public class ShopIndexFragment extends BaseLazyFragment<ShopPresent> {
    public SmartRefreshLayout refreshHome;
    public Banner banner;
    public ImageView topAd;
    public RecyclerView rvChannel;
    public LinearLayout llActivity;
    public GridLayout glCategory;
    public LinearLayout llCenterAd;
    public RecyclerView rvHots;
    public RecyclerView rvArticle;
    public RecyclerView rvGoods;
    public HomeChannelAdapter channelAdapter;
    public ShopIndexGoodsListAdapter hotsAdapter;
    public HomeArticleListAdapter articleAdapter;
    public ShopIndexGoodsListAdapter goodsAdapter;
    /**
     * These four lists are the adapters' data. They are cleared and refilled in place and never
     * reassigned, so the adapters and the click listeners keep reading the same objects.
     */
    public List<HomeChanle> channels = new ArrayList<>();
    public List<GoodsVo> hots = new ArrayList<>();
    public List<ArticleVo> articles = new ArrayList<>();
    public List<GoodsVo> goods = new ArrayList<>();
    /** The goods page asked for last. */
    public Long page = 1L;
    /** Whether the index has been shown once. */
    public boolean loaded;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        refreshHome = rootView.findViewById(R.id.refresh_home);
        banner = rootView.findViewById(R.id.home_banner);
        topAd = rootView.findViewById(R.id.home_top_ad);
        rvChannel = rootView.findViewById(R.id.rv_home_channel);
        llActivity = rootView.findViewById(R.id.ll_home_activity);
        glCategory = rootView.findViewById(R.id.gl_home_category);
        llCenterAd = rootView.findViewById(R.id.ll_home_center_ad);
        rvHots = rootView.findViewById(R.id.rv_home_hots);
        rvArticle = rootView.findViewById(R.id.rv_home_article);
        rvGoods = rootView.findViewById(R.id.rv_home_goods);
    }

    @Override
    public void initViews() {
        refreshHome.setEnableLoadMore(true);
        // The header takes its colour from the app's primary colour.
        refreshHome.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshHome.setRefreshHeader(new MaterialHeader(context));
        refreshHome.setRefreshFooter(new ClassicsFooter(context));

        channelAdapter = new HomeChannelAdapter(R.layout.item_home_channel_layout, channels, context);
        // Channels are laid out five to a row.
        HomeSections.showList(rvChannel, new GridLayoutManager(context, 5), channelAdapter);
        // The goods adapters size their rows by the grid, so the grid comes first.
        hotsAdapter = new ShopIndexGoodsListAdapter(hots);
        HomeSections.showList(rvHots, new GridLayoutManager(context, 2), hotsAdapter);
        articleAdapter = new HomeArticleListAdapter(R.layout.home_news_item_layout, articles, context);
        HomeSections.showList(rvArticle, new LinearLayoutManager(context), articleAdapter);
        goodsAdapter = new ShopIndexGoodsListAdapter(goods);
        HomeSections.showList(rvGoods, new GridLayoutManager(context, 2), goodsAdapter);

        // Local resources show at once, without waiting for the network. When the channel list is
        // null the grid stays empty, but the adapter is still notified.
        AppResource resource = AppManager.getInstance().getAppResource();
        AppResource.loadAppResources(topAd, resource.getFirstPageTopAd());
        if (resource.getFirstPageChannel() != null) {
            channels.addAll(resource.getFirstPageChannel());
        }
        channelAdapter.notifyDataSetChanged();
        HomeSections.showAds(llActivity, resource.getFirstPageActivity());
        HomeSections.showAds(llCenterAd, resource.getFirstPageCenterAd());
    }

    @Override
    public void initListeners() {
        // Each click looks up its item by position in the same list its adapter shows, so the
        // position and the item match as long as every list change is followed by a notify. A tap
        // on an article asks the presenter to load that article by its id.
        channelAdapter.setOnItemClickListener((adapter, view, position) -> HomeSections.openChannel(channels.get(position)));
        hotsAdapter.setOnItemClickListener((adapter, view, position) -> HomeSections.openGoods(hots.get(position)));
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> HomeSections.openGoods(goods.get(position)));
        articleAdapter.setOnItemClickListener((adapter, view, position) -> getP().loadArticle(articles.get(position).getId()));
        refreshHome.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull restarts paging. Page goes back to 1 so that showGoodsList replaces the
                // list. The no-more flag is cleared so load-more works again. The index is
                // reloaded with true, where loadData passes false.
                page = 1L;
                refreshHome.setNoMoreData(false);
                getP().loadShopIndex(true);
                getP().loadGoodsListAll(page, context);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, for example from 1 to 2, so
                // showGoodsList sees 2 and appends.
                page += 1;
                getP().loadGoodsListAll(page, context);
            }
        });
    }

    @Override
    public void loadData() {
        // The first load always starts at page 1, whatever a previous visit left in the field.
        page = 1L;
        getP().loadShopIndex(false);
        getP().loadGoodsListAll(page, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_shop_index;
    }

    @Override
    public ShopPresent newP() {
        return new ShopPresent();
    }

    /**
     * Only the image URLs reach the banner; titles and adverts are not used here.
     */
    public void showBanner(ArrayList<String> images, ArrayList<String> titles, List<AdvertsVo> adverts) {
        HomeSections.showBanner(banner, images);
    }

    /** Each group under its title, its goods two to a row. */
    public void showHotCategories(List<CategoryVo> categories) {
        // Worked example: category A with goods g1 and g2, then B with none, gives [A title (type
        // 1), g1 (type 2), g2 (type 2)]. B is skipped, so no title shows without goods. The type
        // is written into the received objects themselves.
        hots.clear();
        for (CategoryVo category : categories) {
            if (category.getGoodsVos() == null || category.getGoodsVos().isEmpty()) {
                continue;
            }
            hots.add(new GoodsVo(category.getName(), 1));
            for (GoodsVo item : category.getGoodsVos()) {
                item.setItem_type(2);
                hots.add(item);
            }
        }
        hotsAdapter.notifyDataSetChanged();
    }

    public void showProductCategories(List<CategoryVo> categories) {
        // The categories are drawn into the grid with null as the third argument.
        HomeSections.showCategories(glCategory, categories, null);
    }

    public void showArticles(List<ArticleVo> list) {
        articles.clear();
        // A null list leaves the article section empty.
        if (list != null) {
            articles.addAll(list);
        }
        articleAdapter.notifyDataSetChanged();
    }

    /**
     * From here on, showError toasts instead of covering the page, so a failed refresh keeps the
     * content that was already shown.
     */
    public void onDataLoaded() {
        loaded = true;
        hideShimmer();
    }

    /** The first page replaces the list, a later one is added to it. */
    public void showGoodsList(List<GoodsVo> list) {
        // Page 1 starts a fresh list, headed by a type 1 title row, "为你推荐", with the goods after
        // it. finishLoadMore is called after both the first page and later pages.
        if (page == 1L) {
            goods.clear();
            goods.add(new GoodsVo("为你推荐", 1));
        }
        goods.addAll(list);
        goodsAdapter.notifyDataSetChanged();
        refreshHome.finishLoadMore();
    }

    /** Before the index has come the state page shows the failure; afterwards a toast, and "no data" is let pass. */
    public void showError(NetError error) {
        if (!loaded) {
            handleNetError(error);
        } else if (error.getType() != -3) {
            ToastUtils.show(error.getTitle());
        }
    }
}
