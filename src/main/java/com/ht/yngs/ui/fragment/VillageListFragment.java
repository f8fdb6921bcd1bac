/*
 * Lists village information entries in a paged, pull-to-refresh RecyclerView with a keyword
 * search, and opens a detail screen when an entry is tapped. The search button and pull-to-refresh
 * reset paging and call loadData. Load-more increments pageNo and requests that page directly from
 * the presenter. Results come back through showVillages, which uses isRefresh to replace or append
 * to villages, the same list the adapter holds. initListeners registers on adapter, so it relies
 * on initViews having created it.
 */
package com.ht.yngs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ht.yngs.R;
import com.ht.yngs.adapter.VillageListAdapter;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.model.InformationSocietyVo;
import com.ht.yngs.ui.activity.VillageDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.StringUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.VillageListPresenter;

public class VillageListFragment extends BaseLazyFragment<VillageListPresenter> {
    @BindView(R.id.rv_village_list)
    public RecyclerView rvlist;
    public VillageListAdapter adapter;
    @BindView(R.id.refresh_village)
    public SmartRefreshLayout refresh_village;
    //查询
    @BindView(R.id.iv_village_search)
    public ImageView iv_village_search;
    public Long pageNo = 1L;
    public Long pageSize = 15L;
    public boolean isRefresh = true;
    public List<InformationSocietyVo> villages = new ArrayList<>();
    /**
     * An empty value means no filter; the value is kept between pages, so load-more uses the last
     * searched term.
     */
    public String keyword = "";

    @BindView(R.id.search_text)
    public TextView search_text;

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes villages because the adapter displays that same list; the entry
                // itself is passed as the "detail" extra.
                Router.newIntent(getActivity())
                        .to(VillageDetailActivity.class)
                        .putSerializable("detail", (Serializable) villages.get(position))
                        .launch();
            }
        });

        iv_village_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = search_text.getText().toString();
                pageNo = 1L;
                isRefresh = true;
                // Both branches reset to page 1 and replace the list; an empty search box clears
                // the keyword so the unfiltered list comes back.
                if (StringUtils.isNotEmpty(key)) {
                    keyword = key;
                    loadData();
                } else {
                    keyword = "";
                    loadData();
                }
            }
        });
        refresh_village.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1L;
                isRefresh = true;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNo += 1;
                isRefresh = false;
                // Asks for pageNo directly with the same fixed region codes as loadData, because
                // loadData always requests page 1; e.g. after two load-mores this requests page 3.
                getP().getVillageList("3709", "370902", pageNo, pageSize, keyword);
            }
        });
    }


    @Override
    public void initViews() {
        refresh_village.setEnableLoadMore(true);
        refresh_village.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        rvlist.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VillageListAdapter(R.layout.item_village_layout, villages, context);
        rvlist.setAdapter(adapter);
        rvlist.setFocusableInTouchMode(false);
        showShimmer(rvlist, adapter, R.layout.sk_style_rightimage);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void loadData() {
        // Always page 1 with the current keyword; pageNo is only used by onLoadMore.
        getP().getVillageList("3709", "370902", 1L, pageSize, keyword);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_villagelist_layout;
    }

    @Override
    public VillageListPresenter newP() {
        return new VillageListPresenter();
    }

    /**
     * The presenter calls this with results. On refresh, the header closes after 1000 ms and the
     * rows are replaced; on load-more, the footer closes and the rows are appended.
     */
    public void showVillages(List<InformationSocietyVo> orderVos) {
        if (isRefresh) {
            refresh_village.finishRefresh(1000);
            villages.clear();
        } else {
            refresh_village.finishLoadMore();
        }
        villages.addAll(orderVos);
        adapter.notifyDataSetChanged();
    }
}
