/*
 * Shows a paged, searchable list of village information records under a banner header, with a
 * nested presenter that fetches each page from a remote API. The first load, a pull-down refresh
 * or a search tap asks for page 1, and a pull-up asks for the next page. The refreshing flag is
 * set before each request and tells showVillages whether to replace or append the items it
 * receives. The presenter's failure path also reads that flag to roll the page counter back.
 * Tapping a row opens a detail screen for that record.
 */
package com.ht.yngs.ui.activity.yinong;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ht.yngs.R;
import com.ht.yngs.adapter.VillageListAdapter;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.InformationSocietyVo;
import com.ht.yngs.ui.activity.VillageDetailActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssetUtils;
import unnamed.BasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ApiFactory;
import unnamed.StringUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alibaba.fastjson.JSON;

/**
 * 新农村页面
 */
@Route(path = "/yinong/village", group = "yinong", name = "village")
public class VillageListActivity extends BaseActivity<VillageListActivity.VillageListPresenter> {
    /**
     * Backing list given to the adapter in initViews; showVillages changes it in place and then
     * notifies the adapter, so it must keep being the same object.
     */
    private List<InformationSocietyVo> villages = new ArrayList<>();
    public VillageListAdapter villageAdapter;
    /**
     * Page number used only by pull-up loading: refresh and search reset it to 1, each load-more
     * increments it before requesting, and a failed load-more decrements it again.
     */
    private Long page = 1L;
    private Long pageSize = 15L;
    /**
     * Search text sent with every request; an empty string asks for the unfiltered list.
     */
    private String keyword = "";
    @BindView(R.id.rv_village_list)
    public RecyclerView rvlist;
    @BindView(R.id.refresh_village)
    public SmartRefreshLayout refresh_village;
    @BindView(R.id.iv_village_search)
    public ImageView iv_village_search;
    @BindView(R.id.search_text)
    public TextView search_text;
    // 是否刷新数据
    public boolean refreshing = true;
    @Override
    public int getLayoutId() {
        return R.layout.frag_villagelist_layout;
    }

    @Override
    public VillageListPresenter newP() {
        return new VillageListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initViews() {
        //下拉刷新
        refresh_village.setEnableLoadMore(true);
        refresh_village.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refresh_village.setBackgroundColor(getResources().getColor(R.color.white));
        refresh_village.setRefreshHeader(new MaterialHeader(context));
        refresh_village.setRefreshFooter(new ClassicsFooter(context));

        rvlist.setLayoutManager(new LinearLayoutManager(context));
        villageAdapter = new VillageListAdapter(R.layout.item_village_layout, villages, context);
        rvlist.setAdapter(villageAdapter);
        rvlist.setFocusableInTouchMode(false);
        // A skeleton placeholder covers the list until the presenter's first successful response
        // calls hideShimmer.
        showShimmer(rvlist, villageAdapter, R.layout.sk_style_rightimage);
        // A full-width banner becomes the adapter's header row above the items; adjustViewBounds
        // with a wrap-content height keeps the image's aspect ratio.
        ImageView imkeader = new ImageView(context);
        imkeader.setAdjustViewBounds(true);
        imkeader.setImageResource(R.mipmap.villagelistbanner);
        imkeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        villageAdapter.addHeaderView(imkeader);
    }

    @Override
    public void loadData() {
        // Always requests page 1 with the current keyword, whatever the page field holds, so
        // callers set page and refreshing themselves before calling it.
        getP().loadVillages("3709", "370902", 1l, pageSize, keyword);
    }

    /**
     * Receives one parsed page. When refreshing is true it closes the refresh header after 1000 ms
     * and replaces the list; otherwise it closes the load-more footer and appends, so a page-3
     * response lands after pages 1 and 2.
     */
    public void showVillages(List<InformationSocietyVo> villages) {
        //判断是下拉刷新以前的数据 还是加载些更多数据  下拉刷新的话 清除以前容器的数据 加载的话  不应清除以前的数据 所以不需要清空
        if (refreshing) {
            refresh_village.finishRefresh(1000);
            this.villages.clear();
        } else {
            refresh_village.finishLoadMore();
        }
        this.villages.addAll(villages);
        villageAdapter.notifyDataSetChanged();

    }

    @Override
    public void initListeners() {
        //设置点击事件
        villageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked record is passed as a serializable extra under the key detail.
                Router.newIntent(context).to(VillageDetailActivity.class).putSerializable("detail", villages.get(position)).launch();
            }
        });
        //为search事件添加更新操作
        iv_village_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = search_text.getText().toString();
                // Search restarts from page 1 in replace mode, so the old results are cleared when
                // the response arrives.
                page = 1l;
                refreshing = true;
                if (StringUtils.isNotEmpty(keyword)) {
                    VillageListActivity.this.keyword = keyword;
                    loadData();
                } else {
                    VillageListActivity.this.keyword = "";//如果没有输入则进行全局搜索
                    loadData();
                }
            }
        });
        //下拉刷新与上拉加载事件
        refresh_village.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1l;
                refreshing = true;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request so the presenter sees the new number:
                // after pages 1 and 2 it becomes 3, and a failure brings it back to 2.
                page++;
                refreshing = false;
                // Unlike loadData, this call passes the incremented page.
                getP().loadVillages("3709", "370902", page, pageSize, keyword);
            }
        });

    }

    /**
     * Runs the list request and sends the results back to the activity's views and fields through
     * getV().
     */
    public static class VillageListPresenter extends BasePresenter<VillageListActivity> {
        public void loadVillages(String regionCode, String subRegionCode, Long page, Long pageSize, String keyword) {
            // The request goes through the library's API transformer and scheduler, and
            // bindToLifecycle ties the subscription to the activity's lifecycle.
            ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/").informationSocietyList(regionCode, subRegionCode, page, pageSize, keyword).compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler()).compose(getV().<BaseBean>bindToLifecycle()).subscribe(new ApiSubscriber<BaseBean>() {

                @Override
                public void onNext(BaseBean baseBean) {
                    // The skeleton is removed on any delivered response, even one whose code is
                    // not 1.
                    getV().hideShimmer();
                    // Only code 1 is handled; any other code leaves the list and both indicators
                    // as they are.
                    if (baseBean.getCode() == 1) {
                        //判断是否全部加载完
                        if (!baseBean.isHasMore()) {
                            getV().refresh_village.finishLoadMoreWithNoMoreData();
                        }
                        // A last-page response beyond page 1 is neither parsed nor shown. Page 1
                        // takes the else branch even without more data, and so does any page that
                        // reports more; the footer's no-more-data state is cleared before the
                        // items are shown.
                        if (!baseBean.isHasMore() && page != 1l) {
                            getV().refresh_village.finishLoadMoreWithNoMoreData();
                        } else {
                            getV().refresh_village.setNoMoreData(false);
                            // The response data is serialized back to JSON and parsed as a list of
                            // InformationSocietyVo.
                            List<InformationSocietyVo> villages = JSON.parseArray(AssetUtils.toJsonString(baseBean.getData()), InformationSocietyVo.class);
                            getV().showVillages(villages);
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onFail(NetError error) {
                    // On failure the refresh header is closed, and a failed load-more rolls the
                    // page back so the next pull-up asks for the same page again.
                    getV().refresh_village.finishRefresh();
                    if (!getV().refreshing) {
                        getV().page--;
                    }
                    getV().handleNetError(error);


                }

            });
        }
    }

}
