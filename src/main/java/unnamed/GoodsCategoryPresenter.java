/*
 * Loads the category tree either from the disk cache or, when the cache is empty, from the shop
 * API. Both sources then run through the same transformer, scheduler and lifecycle binding.
 */
package unnamed;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.CategoryVo;
import com.ht.yngs.ui.activity.GoodsCategoryActivity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The shop's category tree for GoodsCategoryActivity (kept an hour in the cache
 * "goods_category", as GoodsListFragment keeps it).
 */
public class GoodsCategoryPresenter extends BasePresenter<GoodsCategoryActivity> {
    public void loadCategories() {
        Flowable<BaseBean> cached = CacheProvider.load("goods_category", BaseBean.class);
        // CacheProvider.load has already read the disk cache, so the cached Flowable is either
        // empty or holds one reply, and blockingGet does not wait on the network. The result picks
        // the source and decides whether to save.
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
                            // 3600 * 1000 ms is one hour. Only network replies are saved, so a
                            // reply read from the cache does not renew its own expiry.
                            saveCache("goods_category", JSON.toJSONString(bean), 3600 * 1000);
                        }
                        // getCategories is loosely typed, so it is serialized and parsed again as
                        // CategoryVo.
                        List<CategoryVo> list = JSON.parseArray(AssetUtils.toJsonString(bean.getCategories()), CategoryVo.class);
                        getV().showCategories(list);
                    }

                    @Override
                    public void onFail(NetError error) {
                        // A failure goes straight to the activity's error handling.
                        getV().handleNetError(error);
                    }
                });
    }
}
