/*
 * Shows one tab of the user's orders, filtered by a status string and a type, as a paged
 * pull-to-refresh list. Pull-down and load-more set pageNo and isRefresh, then loadData asks
 * OrderPresenter for that page, and showOrders replaces or extends the shared orders list that the
 * adapter renders. A row's cancel/delete button asks for confirmation and calls the presenter,
 * after which removeOrder or cancelOrder update the list in place. The view-order button opens the
 * order detail screen.
 */
package com.ht.yngs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.ht.yngs.R;
import com.ht.yngs.adapter.OrderPageAdapter;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.model.OrderVo;
import com.ht.yngs.utils.AppManager;
import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.OrderPresenter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.CollectionUtils;
import unnamed.DialogHelper;

/**
 *  订单fragment
 */
public class OrderPageFragment extends BaseLazyFragment<OrderPresenter> {

    /**
     * Built in initViews over the same orders list object, so edits to orders appear after
     * notifyDataSetChanged; initListeners uses it, so initViews must run first.
     */
    public OrderPageAdapter adapter;
    /**
     * Page to request next: refresh resets it to 1 and each load-more adds 1, so two load-mores
     * after a refresh ask for page 3.
     */
    public Long pageNo = 1L;
    /**
     * Read by showOrders: true replaces the list with the incoming page, false appends it.
     */
    public boolean isRefresh = true;
    public String status = "ALL";
    public int type = 0;
    public List<OrderVo> orders = new ArrayList<>();

    @BindView(R.id.rv_orders)
    public RecyclerView rvOrders;
    @BindView(R.id.refresh_orders_layout)
    public SmartRefreshLayout refreshOrdersLayout;


    public static OrderPageFragment newInstance(String status, int type) {
        OrderPageFragment fragment = new OrderPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_order_page;
    }


    @Override
    public void initListeners() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only orders with a non-empty id react, and the button's own label picks the action:
            // "删除" (delete) or "取消" (cancel), each confirmed in a dialog before the presenter gets
            // the id and list position.
            if (StringUtils.isNotEmpty(StringUtils.safeString(orders.get(position).getId()))) {
                if (view.getId() == R.id.canclebt) {
                    TextView tvCanceLOr = (TextView) view;
                    if (tvCanceLOr.getText().toString().equalsIgnoreCase("删除")) {
                        DialogHelper.showDialogWithCancel(context, "提示", "您确定要删除此订单吗?", () -> getP().deleteOrder(orders.get(position).getId(), position));
                    }
                    if (tvCanceLOr.getText().toString().equalsIgnoreCase("取消")) {
                        DialogHelper.showDialogWithCancel(context, "提示", "您确定要取消此订单吗?", () -> getP().cancelOrder(orders.get(position).getId(), position));
                    }
                }
                if (view.getId() == R.id.vieworder) {
                    AppManager.getInstance().route("/order/detail")
                            .withLong("OrderId", orders.get(position).getId())
                            .withInt("type", type)
                            .navigation();
                }
            }

        });
    }

    @Override
    public void initViews() {
        refreshOrdersLayout.setEnableLoadMore(true);
        //设置指定的背景颜色
        refreshOrdersLayout.setBackgroundColor(getResources().getColor(R.color.white));
        refreshOrdersLayout.setPrimaryColorsId(new int[]{R.color.white});
        refreshOrdersLayout.setRefreshHeader(new DropBoxHeader(context));
        refreshOrdersLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshOrdersLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1L;
                isRefresh = true;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNo++;
                isRefresh = false;
                loadData();
            }
        });
        rvOrders.setLayoutManager(new LinearLayoutManager(context));
        // type goes to the adapter as well as to loadOrders and the detail screen.
        adapter = new OrderPageAdapter(R.layout.item_orderitem, orders, context, type);
        rvOrders.setAdapter(adapter);
        rvOrders.setFocusableInTouchMode(true);
        rvOrders.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        rvOrders.setLayoutManager(new LinearLayoutManager(context));
        showShimmer(rvOrders, adapter, R.layout.sk_style_leftimage);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // status and type come from the arguments set in newInstance and are read before the base
        // initData runs; without a bundle they keep "ALL" and 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
            type = bundle.getInt("type");
        }
        super.initData(savedInstanceState);
    }

    @Override
    public void loadData() {
        getP().loadOrders(pageNo, status, type);
    }

    @Override
    public OrderPresenter newP() {
        return new OrderPresenter();
    }

    /**
     * On a refresh the header closes after a 1000 ms delay and old rows are cleared; on load-more
     * only the footer closes; the page is then appended.
     */
    public void showOrders(List<OrderVo> orderList) {
        if (isRefresh) {
            refreshOrdersLayout.finishRefresh(1000);
            orders.clear();
        } else {
            refreshOrdersLayout.finishLoadMore();
        }
        orders.addAll(orderList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Drops the row at position; if that empties the list, the "no orders here" message is shown
     * through handleNetError.
     */
    public void removeOrder(int position) {
        orders.remove(position);
        adapter.notifyDataSetChanged();
        ToastUtils.show("删除订单成功", context);
        if (CollectionUtils.isEmpty(orders)) {
            handleNetError(new NetError("这里已经没有订单了！", -3));
        }
    }


    public void cancelOrder(int position) {
        // 待处理的列表中直接移除，其他列表中只标记为已取消
        if (status.equalsIgnoreCase("waitPay") || status.equalsIgnoreCase("waitShip") || status.equalsIgnoreCase("waitReceive")) {
            orders.remove(position);
            adapter.notifyDataSetChanged();
        } else {
            orders.get(position).setStatus("canceled");
            adapter.notifyDataSetChanged();
        }
        ToastUtils.show("取消订单成功", context);
        if (CollectionUtils.isEmpty(orders)) {
            handleNetError(new NetError("这里已经没有订单了！", -3));
        }
    }

}
