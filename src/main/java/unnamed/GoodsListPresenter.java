/*
 * Loads three things for GoodsListActivity: categories from the cache or the shop API, supply
 * categories from the cache or a bundled asset, and one page of goods with the drawer's filters.
 * All results go back through the activity's callbacks. For goods, paging state is read from the
 * activity's own fields when the reply arrives, and those fields drive its refresh layout.
 */
package unnamed;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.CategoryVo;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.ui.activity.GoodsListActivity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GoodsListActivity's categories and goods: the fragment's GoodsListPresenter (GoodsListFragment)
 * with the filter drawer's price range, free shipping and wholesale minimum added to the goods request.
 */
public class GoodsListPresenter extends BasePresenter<GoodsListActivity> {

    /** The shop's category tree, kept an hour in the cache "goods_category". */
    public void loadCategories() {
        Flowable<BaseBean> cached = CacheProvider.load("goods_category", BaseBean.class);
        // The disk cache was read inside load, so this check returns at once. It picks the network
        // only when nothing valid is cached.
        final boolean fromNetwork = cached.isEmpty().blockingGet();
        Flowable<BaseBean> source = fromNetwork
                ? ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/").getGoodsCategory(null)
                : cached;
        source.compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        if (fromNetwork) {
                            // 3600 * 1000 ms is one hour. Only a network reply is saved, so a
                            // cached reply does not renew its own expiry.
                            saveCache("goods_category", JSON.toJSONString(bean), 3600 * 1000);
                        }
                        // getCategories is turned into a typed list through a JSON round trip.
                        getV().onCategoriesLoaded(JSON.parseArray(AssetUtils.toJsonString(bean.getCategories()), CategoryVo.class));
                    }

                    @Override
                    public void onFail(NetError error) {
                        getV().handleNetError(error);
                    }
                });
    }

    /** The supply categories: the "YINONGCATEAGE" cache (filled by CategoryRefresh), else the children of the asset's roots. */
    public void loadOtherCategories() {
        // The cache is opened with the activity's application context.
        DiskCache cache = DiskCache.getInstance(getV().getApplicationContext());
        if (cache.contains("YINONGCATEAGE")) {
            getV().onCategoriesLoaded(JSON.parseArray(cache.get("YINONGCATEAGE"), CategoryVo.class));
            return;
        }
        List<CategoryVo> children = new ArrayList<>();
        // Only the roots' children reach the list, root after root and in asset order; the roots
        // themselves are left out. readAsset throws IllegalStateException if the file cannot be
        // read.
        for (CategoryVo root : JSON.parseArray(AssetUtils.readAsset(getV(), "json/category.json"), CategoryVo.class)) {
            children.addAll(root.getChildren());
        }
        getV().onCategoriesLoaded(children);
    }

    /** One page of 20 goods of a category; prices are empty or whole numbers, moq 0 means any. */
    public void loadGoods(Long categoryId, Long pageNumber, String sort, String minPrice, String maxPrice,
                          Boolean freeShipping, Integer moq) {
        // The filter values go in as given, null included.
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("currentPage", pageNumber);
        // The page size is fixed at 20.
        params.put("pageSize", 20L);
        params.put("sort", sort);
        params.put("minPrice", minPrice);
        params.put("maxPrice", maxPrice);
        params.put("freeShipping", freeShipping);
        params.put("moq", moq);
        // shopType is compared ignoring case, so "Yinong" also adds the supply filter.
        if (getV().shopType.equalsIgnoreCase("yinong")) {
            params.put("supply", "isyinong");
        }
        ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/")
                .getGoodsList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Page 1 is always shown; a later page only while the server has more.
                        if (bean.isHasMore() || getV().pageNumber == 1) {
                            getV().onGoodsLoaded(JSON.parseArray(AssetUtils.toJsonString(bean.getData()), GoodsVo.class));
                        }
                        // This runs on any page, page 1 included, so a single short first page
                        // also closes load-more.
                        if (!bean.isHasMore()) {
                            getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                        }
                        getV().hideShimmer();
                    }

                    @Override
                    public void onFail(NetError error) {
                        // Both indicators are stopped, and load-more is marked as having no more
                        // data.
                        getV().refreshGoodsList.finishLoadMoreWithNoMoreData();
                        getV().refreshGoodsList.finishRefresh();
                        // Only a failure on the first page shows the error. A later page failure
                        // only stops the indicators.
                        if (getV().pageNumber == 1) {
                            getV().handleNetError(error);
                        }
                    }
                });
    }
}
