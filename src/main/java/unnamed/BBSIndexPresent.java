/*
 * Loads the forum data for BBSIndexFragment through two separate requests: one for the banner's
 * columns and one for a page of topics. Each request runs through XApi's reply transformer, then
 * its scheduler, then the fragment's lifecycle binding. Loosely typed reply data becomes a typed
 * list through a JSON round trip. Topic paging also drives the fragment's refresh layout, both
 * when the server runs out of topics and when a request fails.
 */
package unnamed;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.http.ApiService;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.TopicColumnVo;
import com.ht.yngs.model.TopicVo;
import com.ht.yngs.ui.fragment.BBSIndexFragment;

import java.util.List;

/** The forum's columns for the banner and its topics, a page at a time, for BBSIndexFragment. */
public class BBSIndexPresent extends BasePresenter<BBSIndexFragment> {

    /**
     * Each call asks ApiFactory for the service of this base URL.
     */
    public ApiService api() {
        return ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/");
    }

    public void loadColumns() {
        api().getTopicCol()
                .compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {
                        // The data is converted before the code is checked, and the result is
                        // shown only when the code is 1.
                        List<TopicColumnVo> columns = JSON.parseArray(AssetUtils.toJsonString(response.getData()), TopicColumnVo.class);
                        if (response.getCode() == 1) {
                            getV().showColumns(columns);
                        }
                    }

                    @Override
                    public void onFail(NetError error) {
                        if (hasV()) {
                            getV().handleNetError(error);
                        }
                    }
                });
    }

    /**
     * page is final so the subscriber below can read it when the reply arrives.
     */
    public void loadTopics(final Long page, Long pageSize) {
        api().getTopicList(page, pageSize)
                .compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {
                        if (response.getCode() == 1) {
                            // The shimmer placeholder is removed before the list is shown.
                            getV().hideShimmer();
                            List<TopicVo> topics = JSON.parseArray(AssetUtils.toJsonString(response.getData()), TopicVo.class);
                            // page is unboxed, so a Long of 1 counts as the first page. On page 1
                            // the load-more footer stays open even when the server has no more
                            // topics. For example, a reply to page 3 without more topics marks the
                            // end.
                            if (!response.isHasMore() && page != 1) {
                                getV().refreshBbsLayout.finishLoadMoreWithNoMoreData();
                            }
                            getV().showTopics(topics);
                        }
                    }

                    @Override
                    public void onFail(NetError error) {
                        if (hasV()) {
                            // Both indicators are stopped, so whichever one the user started,
                            // pull-to-refresh or load-more, stops spinning. This happens only
                            // while the fragment is still attached.
                            getV().refreshBbsLayout.finishRefresh();
                            getV().refreshBbsLayout.finishLoadMore();
                            getV().handleNetError(error);
                        }
                    }
                });
    }
}
