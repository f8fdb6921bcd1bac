/*
 * Lists coupons page by page with pull-to-refresh and load-more, and for type 2 lets a tap claim a
 * coupon. The type, stored by newInstance and read back in initData, picks the endpoint: 1
 * requests getMyCoupon, and 2 requests getCoupon and marks each result received. pageIndex and
 * hasMore are shared between the load-more listener and the presenter. Each successful page is
 * appended to coupons, the list the adapter shows, and sets hasMore for the next load-more. A
 * successful claim reloads from page 1.
 */
package com.ht.yngs.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ht.yngs.R;
import com.ht.yngs.adapter.CouponAdapter;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.CouponVo;
import com.ht.yngs.ui.activity.SuccessActivity;
import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiFactory;
import unnamed.BasePresenter;
import unnamed.CollectionUtils;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CouponsFragment extends BaseLazyFragment<CouponsFragment.CouponsPresenter>{
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.rv_coupon)
    public RecyclerView myRecyclerView;
    /**
     * 1-based page to request: reloadCoupons resets it, load-more raises it, and a failed later
     * page lowers it again.
     */
    public int pageIndex = 1;
    public CouponAdapter adapter;
    public QMUITipDialog loadingDialog;

    /**
     * Backs the adapter; the presenter appends to it and only reloadCoupons clears it.
     */
    public List<CouponVo> coupons = new ArrayList<>();
    public int type;

    public CouponsFragment() {
    }
    /**
     * Stores type in the arguments, where initData reads it back.
     */
    public static CouponsFragment newInstance(int type) {
        CouponsFragment f = new CouponsFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        super.initData(savedInstanceState);
    }
    @Override
    public int getLayoutId() {
        return R.layout.frag_all_coupon;
    }

    @Override
    public CouponsPresenter newP() {
        return new CouponsPresenter();
    }

    @Override
    public void initViews() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CouponAdapter(R.layout.item_coupon, coupons);
        myRecyclerView.setAdapter(adapter);



        refresh.setEnableLoadMore(true);
        refresh.setBackgroundColor(getResources().getColor(R.color.white));
        refresh.setPrimaryColorsId(new int[]{R.color.white});
        refresh.setRefreshHeader(new DropBoxHeader(context));//下拉刷新
        refresh.setRefreshFooter(new ClassicsFooter(context));//加载更多

        // hasMore starts false, so a load-more before any successful response only closes the
        // footer and marks no more data.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasMore) {
                    pageIndex++;
                    getP().requestCoupons();
                }else{
                    refresh.finishLoadMore();
                    refresh.setNoMoreData(true);
                }
            }

        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadCoupons();
            }
        });
        // only coupons of type 2 can be taken by tapping them
        if(type==2){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getP().takeCoupon2(coupons.get(position).getId());
            }
        });
         }
    }

    /**
     * Resets to page 1 and empties the list before requesting, so the response fills it from
     * scratch; the state page is hidden so the list shows again.
     */
    public void reloadCoupons() {
        pageIndex = 1;
        coupons.clear();
        adapter.notifyDataSetChanged();
        getP().requestCoupons();
        statePage.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        getP().requestCoupons();
    }

    @Override
    public void initListeners() {

    }

    public int currentPage = 1;
    /**
     * Holds the server's flag from the last successful page and decides whether onLoadMore
     * requests another page.
     */
    public boolean hasMore = false;

    public class CouponsPresenter extends BasePresenter<CouponsFragment> {
        /**
         * Reused for every list request; its currentPage entry is overwritten before each call.
         */
        public final Map params = new HashMap();
        public void requestCoupons() {
            getV().hideShimmer();
            // The endpoint follows type: 1 calls getMyCoupon and 2 calls getCoupon, both with the
            // current pageIndex.
            params.put("currentPage",pageIndex);
            (type == 1
                    ? ApiFactory.getInstance().getApi("http://www.farmshop.example/api/v1/").getMyCoupon(params)
                    : type == 2
                    ? ApiFactory.getInstance().getApi("http://www.farmshop.example/api/v1/").getCoupon(params) : null)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            baseBean.getData();
                            // Only a response with code 1 is applied to the list.
                            if (baseBean.getCode() == 1) {
                                String json = JSON.toJSONString(baseBean.getData());
                                List<CouponVo> newCoupons = JSON.parseArray(json, CouponVo.class);
                                // Type 2 results get setReceive(true) before they reach the
                                // adapter.
                                if (type == 2) {
                                    for (CouponVo coupon : newCoupons) {
                                        coupon.setReceive(true);
                                    }
                                }
                                coupons.addAll(newCoupons);
                                adapter.notifyDataSetChanged();
                                // Stored after appending, so the next load-more uses the flag from
                                // this page.
                                hasMore = baseBean.isHasMore();

                                getV().hideShimmer();
                                refresh.finishRefresh();
                                refresh.finishLoadMore();
                                // When CollectionUtils.isEmpty(coupons) holds after this page, the
                                // no-coupon state is shown with code -3.
                                if (CollectionUtils.isEmpty(coupons)) {
                                    handleNetError(new NetError("暂无优惠券！", -3));
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A failure shows the no-coupon state, code -3, only when no coupons are listed.
                            if (coupons.isEmpty()) {
                                handleNetError(new NetError("暂无优惠券！", -3));
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                            super.onError(e);
                        }

                        @Override
                        public void onFail(NetError error) {
                            // Undoes the load-more increment so the next attempt asks for the same
                            // page: if page 3 fails, pageIndex goes back to 2 and the next
                            // load-more requests 3 again.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                            if (coupons.isEmpty()) {
                                handleNetError(new NetError("暂无优惠券！", -3));
                            }

                        }
                    });


        }
        /**
         * Claims the coupon with this id. On success it reloads the list from page 1 and shows a
         * tip; on failure it opens SuccessActivity in MakeFail mode.
         */
        public void takeCoupon2(long id) {
            Map map = new HashMap();
            map.put("id",id);
            params.put("currentPage",currentPage);
            ApiFactory.getInstance().getApi("http://www.farmshop.example/api/v1/").takeCoupon(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            baseBean.getData();
                            if (baseBean.getCode() == 1) {
                                getV().hideShimmer();
                                reloadCoupons();
                                QMUITipDialog.Builder b = new QMUITipDialog.Builder(getContext());
                                b.setIconType(2);
                                b.setTipWord("兑换成功");

                                // This local dialog is separate from the loadingDialog field that
                                // the error handlers check.
                                QMUITipDialog loadingDialog = b.create();
                                loadingDialog.show();

                                // close the success tip after two seconds
                                myRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                    }
                                }, 2000);


                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                            super.onError(e);
                        }

                        @Override
                        public void onFail(NetError error) {
                            // The failure is passed on with an empty first argument and the
                            // MakeFail type.
                            SuccessActivity.launchWithError("", error, SuccessActivity.Type.MakeFail);

                        }
                    });

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
