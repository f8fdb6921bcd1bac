/*
 * Loads one page of village stations for VillageListFragment, bound to the fragment's lifecycle.
 * On success the reply's data is turned into InformationSocietyVo items and shown, and the hasMore
 * flag drives the fragment's refresh layout. On failure the refresh ends, the page counter is
 * adjusted and the fragment's error handling runs.
 */
package unnamed;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.InformationSocietyVo;
import com.ht.yngs.ui.fragment.VillageListFragment;

import java.util.List;

/**
 * The village stations of a city and district for VillageListFragment, a page at a time. A
 * page after the first is shown only while the server has more.
 */
public class VillageListPresenter extends BasePresenter<VillageListFragment> {
    public void getVillageList(String cityCode, String acdCode, Long page, Long pageSize, String keyword) {
        ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/")
                .informationSocietyList(cityCode, acdCode, page, pageSize, keyword)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The shimmer placeholder is hidden on every reply, whatever its code; a
                        // code other than 1 leaves the list as it was.
                        getV().hideShimmer();
                        if (baseBean.getCode() == 1) {
                            if (!baseBean.isHasMore()) {
                                getV().refresh_village.finishLoadMoreWithNoMoreData();
                            }
                            // page is unboxed here, so it must not be null. When page 1 has no
                            // more data, the no-more state just set is cleared again, so the first
                            // page still shows and a later pull can still load more.
                            if (baseBean.isHasMore() || page == 1L) {
                                getV().refresh_village.setNoMoreData(false);
                                // The data is written back to JSON and parsed as a list, so any
                                // shape the JSON can hold as an array works.
                                List<InformationSocietyVo> villages = JSON.parseArray(AssetUtils.toJsonString(baseBean.getData()), InformationSocietyVo.class);
                                getV().showVillages(villages);
                            }
                        }
                    }

                    @Override
                    public void onFail(NetError error) {
                        getV().refresh_village.finishRefresh();
                        // When a load-more fails, one is taken off pageNo so the same page is
                        // asked for again, e.g. 3 becomes 2. A failed refresh keeps its page
                        // number.
                        if (!getV().isRefresh) {
                            getV().pageNo -= 1;
                        }
                        getV().handleNetError(error);
                    }
                });
    }
}
