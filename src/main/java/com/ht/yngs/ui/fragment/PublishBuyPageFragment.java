/*
 * Shows a paged pull-to-refresh list of purchase demands for one status, in two modes chosen by
 * type. With type 0 the list holds only the current user's demands and a row's action button
 * deletes it; with type 1 the button offers a phone call or chat with the demand's contact. The
 * inner DemandPresenter fetches pages and deletes items, calling back into the fragment's fields
 * and showDemands. The inner adapter renders DemandVo rows and reads the fragment's type. Refresh
 * and load-more set pageNo and isRefresh before loadData, and showDemands uses isRefresh to
 * replace or append.
 */
package com.ht.yngs.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.DemandVo;
import com.ht.yngs.utils.AppManager;
import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ApiFactory;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.PhoneUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.RxPermissions;
import unnamed.DialogHelper;

/**
 *  需求fragment
 */
public class PublishBuyPageFragment extends BaseLazyFragment<PublishBuyPageFragment.DemandPresenter> {

    /**
     * Created and bound to the RecyclerView in initViews; initListeners uses it, so initViews must
     * come first.
     */
    public PublishBuyPageAdapter adapter;
    /**
     * Next page to fetch: refresh resets it to 1, load-more adds 1, and a successful delete also
     * resets it to 1.
     */
    public Integer pageNo = 1;
    /**
     * Read by showDemands: true replaces the list, false appends the page.
     */
    public boolean isRefresh = true;
    public String status = "ALL";
    public List<DemandVo> demands = new ArrayList<>();
    /**
     * 0 lists the user's own deletable demands, 1 lists demands whose contact can be reached; set
     * from the arguments.
     */
    public int type;

    @BindView(R.id.rv_orders)
    public RecyclerView rvPublishBuy;
    @BindView(R.id.refresh_orders_layout)
    public SmartRefreshLayout refreshPublishBuyLayout;


    public static PublishBuyPageFragment newInstance(String status, int type) {
        PublishBuyPageFragment fragment = new PublishBuyPageFragment();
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
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint({"CheckResult", "MissingPermission"})
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Expand and collapse only toggle the visibility of the row's current views;
                // nothing is stored in the DemandVo.
                if (view.getId() == R.id.tv_pb_status_button) {
                    adapter.getViewByPosition(position, R.id.tv_pb_relv).setVisibility(View.VISIBLE);
                    adapter.getViewByPosition(position, R.id.tv_pb_status_button).setVisibility(View.GONE);
                }

                if (view.getId() == R.id.tv_pb_shouqi) {
                    adapter.getViewByPosition(position, R.id.tv_pb_relv).setVisibility(View.GONE);
                    adapter.getViewByPosition(position, R.id.tv_pb_status_button).setVisibility(View.VISIBLE);
                }


                // In type 0 this button deletes at once through the presenter, with no
                // confirmation dialog.
                if (view.getId() == R.id.bt_pb_shanchu) {
                    if (type == 0) {
                        getP().deleteDemand(demands.get(position).getId());
                    }
                }

                if (view.getId() == R.id.bt_pb_shanchu) {
                    if (type == 1) {
                        // Contact options appear only when the phone is non-empty and a valid
                        // number and the username is non-empty; otherwise the tap does nothing.
                        if (StringUtils.isNotEmpty(demands.get(position).getPhone()) && PhoneUtils.isPhoneNumber(StringUtils.safeString(demands.get(position).getPhone())) && StringUtils.isNotEmpty(demands.get(position).getUsername())) {
                            DialogHelper.showListDialog(context,
                                    Arrays.asList("拨打电话", "站内聊天"),
                                    (adapter1, view1, position1, meth) -> {
                                        // Choice 0 is the phone call: the CALL_PHONE permission is
                                        // requested first, and the number is dialled only after it
                                        // is granted and the confirmation dialog is accepted.
                                        if (position1 == 0) {
                                            RxPermissions rxPermissions = getRxPermissions();
                                            rxPermissions.request("android.permission.CALL_PHONE").subscribe(granted -> {
                                                if (granted) {
                                                    DialogHelper.showDialogWithCancel(context, "提示", "确认打电话联系卖家：+86" + StringUtils.safeString(demands.get(position).getPhone()),
                                                            () -> PhoneUtils.dial(StringUtils.safeString(demands.get(position).getPhone())));
                                                }
                                            });
                                        } else {
                                            // Chat needs a logged-in user; it opens the chat
                                            // screen with the username as account, the contact
                                            // name or "平台卖家" (platform seller) when that is empty,
                                            // and a fixed avatar image.
                                            if (AppManager.getInstance().requireLogin()) {
                                                AppManager.getInstance().route("/chat/chatDetail")
                                                        .withString("toAccount", StringUtils.safeString(demands.get(position).getUsername()))
                                                        .withString("toNickname", StringUtils.isEmpty(demands.get(position).getContacts()) ? "平台卖家" : demands.get(position).getContacts())
                                                        .withString("toAvatar", "http://www.shop.example/resources/shop/shop/image/market/nav-list2.png")
                                                        .navigation();
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initViews() {
        refreshPublishBuyLayout.setEnableLoadMore(true);
        //设置指定的背景颜色
        refreshPublishBuyLayout.setBackgroundColor(getResources().getColor(R.color.white));
        refreshPublishBuyLayout.setPrimaryColorsId(new int[]{R.color.white});
        refreshPublishBuyLayout.setRefreshHeader(new DropBoxHeader(context));
        refreshPublishBuyLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshPublishBuyLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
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
        rvPublishBuy.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PublishBuyPageAdapter(R.layout.item_publish_buy_list, demands, context);
        // bindToRecyclerView is what lets getViewByPosition in the click handler find a row's
        // child views.
        adapter.bindToRecyclerView(rvPublishBuy);
        rvPublishBuy.setAdapter(adapter);
        rvPublishBuy.setFocusableInTouchMode(true);
        rvPublishBuy.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        rvPublishBuy.setLayoutManager(new LinearLayoutManager(context));
        showShimmer(rvPublishBuy, adapter, R.layout.sk_style_leftimage);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are read before the base initData runs; with no bundle, status stays "ALL" and
        // type 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
            type = bundle.getInt("type");
        }
        super.initData(savedInstanceState);
    }

    @Override
    public void loadData() {
        getP().loadDemands(pageNo, status, type);
    }

    @Override
    public DemandPresenter newP() {
        return new DemandPresenter();
    }

    /**
     * On refresh the header closes after 1000 ms and old rows are cleared; on load-more only the
     * footer closes; the page is then appended.
     */
    public void showDemands(List<DemandVo> orderList) {
        if (isRefresh) {
            refreshPublishBuyLayout.finishRefresh(1000);
            demands.clear();
        } else {
            refreshPublishBuyLayout.finishLoadMore();
        }
        demands.addAll(orderList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Inner class, so its callbacks reach the fragment's pageNo, isRefresh, status and layout
     * fields through getV().
     */
    public class DemandPresenter extends BasePresenter<PublishBuyPageFragment> {

        /**
         * Requests 20 items of the given page, using the user's id as a filter only for type 0;
         * the request is tied to the fragment's lifecycle, shows loading on subscribe and always
         * ends with finishRequest.
         */
        public void loadDemands(Integer pageNo, String status, int type) {
            // type 为 0 时只查询当前用户发布的需求
            ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/")
                    .getDemandList(pageNo, 20, type == 0 ? MyApp.getUserInfo().getUserId() : 0L, status)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::finishRequest)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Only code 1 counts as success; the data is turned back into JSON
                            // text and parsed as a DemandVo list.
                            if (baseBean.getCode() == 1) {
                                List<DemandVo> demandVos = JSON.parseArray(JSON.toJSONString(baseBean.getData()), DemandVo.class);
                                getV().hideShimmer();
                                dismissLoading();
                                // When hasMore is false past page 1, paging ends with the
                                // no-more-data footer and showDemands is not called for this
                                // response; otherwise the no-more flag is reset so later
                                // load-mores work, and the page is shown, so page 1 with hasMore
                                // false still shows its rows.
                                if (!baseBean.isHasMore() && pageNo != 1) {
                                    getV().refreshPublishBuyLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    getV().refreshPublishBuyLayout.setNoMoreData(false);
                                    getV().showDemands(demandVos);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            dismissLoading();
                            super.onError(t);
                        }

                        @Override
                        public void onFail(NetError error) {
                            // Only a failure on page 1 replaces the list with the error view;
                            // every failure closes the header and marks the footer as having no
                            // more data.
                            if (pageNo == 1) {
                                getV().handleNetError(error);
                            }
                            dismissLoading();
                            getV().refreshPublishBuyLayout.finishRefresh();
                            getV().refreshPublishBuyLayout.finishLoadMoreWithNoMoreData();
                        }
                    });
        }

        public void deleteDemand(Long id) {
            ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/")
                    .demandDelete(id)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::finishRequest)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // On success the fragment is switched to page 1 in refresh mode so
                            // showDemands replaces the list, then page 1 is reloaded with type 0,
                            // the only mode that offers delete.
                            if (baseBean.getCode() == 1) {
                                dismissLoading();
                                // 删除成功后重新加载第一页
                                getV().pageNo = 1;
                                getV().isRefresh = true;
                                loadDemands(1, getV().status, 0);
                            }
                        }

                        @Override
                        public void onFail(NetError error) {
                            // A failed delete only shows the server message as a toast; the list
                            // is left as it was.
                            ToastUtils.showError(error.getMessage(), getV().getContext());
                        }
                    });
        }

    }

    /**
     * Inner class, so convert reads the fragment's type to relabel the action button.
     */
    public class PublishBuyPageAdapter extends BaseQuickAdapter<DemandVo, BaseViewHolder> {
        public PublishBuyPageAdapter(int layoutResId, @Nullable List<DemandVo> data, Context context) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, DemandVo item) {
            helper.setText(R.id.tv_pb_name, StringUtils.safeString(item.getTitle()));
            helper.setText(R.id.tv_pb_num, StringUtils.safeString(item.getProductQuantity()));
            helper.setText(R.id.tv_pb_status_name, translateStatus(item.getStatus()));
            // The three expected areas go one per line; the contact name and phone below are
            // joined with a colon.
            helper.setText(R.id.tv_pb_qiwang_name, StringUtils.safeString(item.getExpectAreaOne()) + "\n" + StringUtils.safeString(item.getExpectAreaTwo()) + "\n" + StringUtils.safeString(item.getExpectAreaThree()));
            helper.setText(R.id.tv_pb_address_name, StringUtils.safeString(item.getArea()));
            helper.setText(R.id.tv_pb_date_name, StringUtils.safeString(item.getCreateDate()));
            helper.setText(R.id.tv_pb_buchong_name, StringUtils.safeString(item.getDescription()));
            helper.setText(R.id.tv_pb_phone_name, StringUtils.safeString(item.getContacts()) + ":   " + StringUtils.safeString(item.getPhone()));
            if (type == 1) {
                // In type 1 the delete button reads "联系采购方" (contact the purchaser), matching the
                // contact action in initListeners.
                helper.setText(R.id.bt_pb_shanchu, "联系采购方");
            }

            // These three child ids are exactly the ones onItemChildClick checks; a child not
            // registered here never reaches the listener.
            helper.addOnClickListener(R.id.tv_pb_status_button);
            helper.addOnClickListener(R.id.tv_pb_shouqi);
            helper.addOnClickListener(R.id.bt_pb_shanchu);

        }

        /**
         * Maps the four known status codes to display labels (not handled, purchasing, ended,
         * rejected); any other code shows "未知" (unknown).
         */
        public String translateStatus(String status) {
            switch (status) {
                case "untreated":
                    return "未处理";
                case "treating":
                    return "采购中";
                case "hadtreated":
                    return "已结束";
                case "hadReject":
                    return "已驳回";
                default:
                    return "未知";
            }
        }
    }

}
