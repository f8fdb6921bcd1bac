/*
 * Shows a paged list of account entries in a pull-to-refresh layout that belongs to the host
 * activity. The "type" argument picks the entries: "payment" shows payments, any other value shows
 * withdrawal requests. Pull-to-refresh resets pageNo to 1 and sets isRefresh; load-more increments
 * pageNo and clears isRefresh, and both then call loadData, which asks the inner presenter for
 * that page. A successful response goes to showOrders, which reads isRefresh to decide whether to
 * replace or append to orders. orders is the same list the adapter renders.
 */
package com.ht.yngs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.OrderVo;
import com.ht.yngs.ui.activity.yinong.MyAccountActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ApiFactory;
import unnamed.StringUtils;
import unnamed.ColorUtils;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ShouzhiFragment extends BaseLazyFragment<ShouzhiFragment.ShouzhiPresenter> {

    @BindView(R.id.rv_common)
    public RecyclerView rvOrders;
    public ShouzhiPageAdapter orderAdapter;
    /**
     * Page index starting at 1; load-more increments it and pull-to-refresh resets it.
     */
    public Long pageNo = 1L;
    public String orderType = "payment";
    /**
     * Backing list shared by reference with orderAdapter; showOrders changes it and then calls
     * notifyDataSetChanged.
     */
    public List<OrderVo> orders = new ArrayList<>();
    /**
     * true makes the next successful page replace the rows; false makes it append to them.
     */
    public boolean isRefresh = true;
    public SmartRefreshLayout refreshLayout;

    /**
     * Stores the list type under "type", and initData reads it back; e.g. newInstance("payment")
     * gives the payment view, and any other value gives the withdrawal view.
     */
    public static ShouzhiFragment newInstance(String type) {
        ShouzhiFragment fragment = new ShouzhiFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        getP().requestOrders(pageNo, orderType);
    }

    @Override
    public void initViews() {
        // The refresh layout is looked up in the activity's view tree rather than in this
        // fragment's layout, so the host activity must provide R.id.refresh_shouzhi_layout.
        refreshLayout = (SmartRefreshLayout) (getActivity().findViewById(R.id.refresh_shouzhi_layout));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1L;
                isRefresh = true;
                loadData();
                // Also reloads the host's own data when it is a MyAccountActivity; any exception,
                // including the ClassCastException from another host, is swallowed so the list
                // refresh still goes ahead.
                try {
                    ((MyAccountActivity) getActivity()).loadData();
                } catch (Exception e) {

                }

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // E.g. after the first load, pageNo goes from 1 to 2, and isRefresh false makes
                // showOrders append the new rows.
                pageNo += 1;
                isRefresh = false;
                loadData();
            }
        });

        rvOrders.setLayoutManager(new LinearLayoutManager(context));
        // The adapter copies orderType here, so any later change to the field does not change how
        // rows are formatted.
        orderAdapter = new ShouzhiPageAdapter(R.layout.item_myaccount_shouzhi, orders, orderType);
        rvOrders.setAdapter(orderAdapter);
        rvOrders.setFocusableInTouchMode(true);
        rvOrders.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        rvOrders.setLayoutManager(new LinearLayoutManager(context));
        // Placeholder rows stay until the presenter's first accepted response calls hideShimmer.
        showShimmer(rvOrders, orderAdapter, R.layout.sk_style_leftimage);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the "payment" default with whatever newInstance stored.
            orderType = bundle.getString("type");
        }
        super.initData(savedInstanceState);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_only_recycleview;
    }

    @Override
    public ShouzhiPresenter newP() {
        return new ShouzhiPresenter();
    }

    /**
     * Non-static inner presenter; getV() returns this fragment, so the callbacks write straight
     * into its fields.
     */
    public class ShouzhiPresenter extends BasePresenter<ShouzhiFragment> {
        public void requestOrders(Long pageNo, String orderType) {
            ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/")
                    .getMyshouzhi(pageNo, orderType)
                    .compose(XApi.<BaseBean>getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().<BaseBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onFail(NetError error) {
                            // The error state is shown only when nothing is listed yet, so rows
                            // already on screen stay visible. Both the header and the footer are
                            // finished so no spinner keeps running, and load-more is marked
                            // exhausted.
                            if (getV().orders.size() == 0) {
                                getV().handleNetError(error);
                            }
                            getV().refreshLayout.finishRefresh();
                            getV().refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        @Override
                        public void onNext(BaseBean response) {
                            if (response.getCode() == 1) {
                                // getData() is untyped, so it is serialized back to JSON and
                                // parsed again to get OrderVo objects; responses whose code is not
                                // 1 change nothing.
                                List<OrderVo> orderVos = JSON.parseArray(JSON.toJSONString(response.getData()), OrderVo.class);
                                getV().hideShimmer();
                                // pageNo here is the argument passed to requestOrders. Page 1 is
                                // always shown. For page 2 onward, hasMore false only switches the
                                // footer to no-more-data; otherwise the no-more flag is cleared
                                // and the items are handed to showOrders.
                                if (!response.isHasMore() && pageNo != 1) {
                                    getV().refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    getV().refreshLayout.setNoMoreData(false);
                                    getV().showOrders(orderVos);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            super.onError(error);
                        }
                    });
        }
    }

    public void showOrders(List<OrderVo> orderVos) {
        if (isRefresh) {
            // On refresh, the header closes after 1000 ms and the old rows are dropped; on
            // load-more, only the footer closes and the old rows are kept.
            refreshLayout.finishRefresh(1000);
            orders.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        orders.addAll(orderVos);
        orderAdapter.notifyDataSetChanged();
    }

    public class ShouzhiPageAdapter extends BaseQuickAdapter<OrderVo, BaseViewHolder> {
        public String type;

        public ShouzhiPageAdapter(int layoutResId, @Nullable List<OrderVo> data, String type) {
            super(layoutResId, data);
            this.type = type;
        }

        @Override
        public void convert(BaseViewHolder helper, OrderVo item) {
            // Payment rows show the creation date with the order number below it and a "+" amount;
            // a refundsSuccess status turns the amount red with a "-" sign.
            if (type.equalsIgnoreCase("payment")) {
                helper.setText(R.id.shouzhi_info, StringUtils.nullToEmpty(item.getCreateDate()) + "\n订单（订单号" + StringUtils.nullToEmpty(item.getSn()) + "）");
                helper.setText(R.id.shouzhi_status, StringUtils.toDisplay(StringUtils.nullToEmpty(item.getStatus())));
                helper.setText(R.id.shouzhi_money, "+" + StringUtils.nullToEmpty(StringUtils.formatMoney(item.getAmount()).toString()));
                if ("refundsSuccess".equalsIgnoreCase(item.getStatus())) {
                    helper.setTextColor(R.id.shouzhi_money, ColorUtils.getColor(R.color.qmui_config_color_red));
                    helper.setText(R.id.shouzhi_money, "-" + StringUtils.toDisplay(StringUtils.formatMoney(item.getAmount()).toString()));
                }
            } else {
                // Withdrawal rows show the date with a "-" amount; a "nochecked" status turns the
                // status red and replaces the amount with "已退还".
                helper.setText(R.id.shouzhi_info, StringUtils.nullToEmpty(item.getCreateDate()) + "的提现申请");
                helper.setText(R.id.shouzhi_money, "-" + StringUtils.nullToEmpty(StringUtils.formatMoney(item.getAmount()).toString()));
                if ("nochecked".equalsIgnoreCase(item.getStatus())) {
                    helper.setTextColor(R.id.shouzhi_status, ColorUtils.getColor(R.color.qmui_config_color_red));
                    helper.setText(R.id.shouzhi_money, "已退还");
                }
                helper.setText(R.id.shouzhi_status, StringUtils.toDisplay(StringUtils.nullToEmpty(item.getStatus())));
            }
        }
    }
}
