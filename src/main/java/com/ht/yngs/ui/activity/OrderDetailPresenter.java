/*
 * Sends the order detail screen's requests and routes each reply back to that view. Each method
 * posts a map holding the view's orderId, plus courier and tracking number when shipping. The call
 * runs through the API transformer, the scheduler and the view's lifecycle binding. A reply is
 * acted on only when its code is 1; other codes are ignored. Failures go either to the view's
 * handleNetError or, for shipping and receiving, to a failure screen.
 */
package com.ht.yngs.ui.activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.OrderVo;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiFactory;
import unnamed.AssetUtils;
import unnamed.BasePresenter;
import com.alibaba.fastjson.JSON;

public class OrderDetailPresenter extends BasePresenter<OrderDetailActivity> {

    public void loadOrderInfo() {
        Map<String, Object> body = new HashMap<>();
        // orderId must already be injected into the view; an unset id is sent as 0.
        body.put("orderId", getV().orderId);
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").OrderInfo(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<BaseBean>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onFail(NetError error) {
                getV().handleNetError(error);
            }


            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    // The reply's data is turned back into JSON text and parsed as an OrderVo with
                    // fastjson before it is shown.
                    OrderVo orderVo = JSON.parseObject(AssetUtils.toJsonString(baseBean.getData()), OrderVo.class);
                    getV().showOrder(orderVo);
                    // The shimmer is hidden only after a successful load; a failed or non-1 reply
                    // leaves the placeholder on screen.
                    getV().hideShimmer();
                }
            }
        });
    }


    public void shipOrder(long id, String shippingSn) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", getV().orderId);
        body.put("deliveryCorpId", id);
        body.put("trackingNo", shippingSn);
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").rightShipped(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).doOnSubscribe(disposable -> {
            showLoading("正在发货");
        }).doFinally(this::dismissLoading).subscribe(new ApiSubscriber<BaseBean>() {

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onFail(NetError error) {
                // A shipping failure opens the result screen in its fail mode instead of reporting
                // to this view.
                SuccessActivity.launch("发货失败！，可以在试试吗", SuccessActivity.Type.MakeFail);
            }


            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    // Success also opens the result screen; the detail view is not refreshed here.
                    SuccessActivity.launch("发货成功！，恭喜您又完成了一笔交易",SuccessActivity.Type.MakeSuccess);
                }
            }
        });
    }

    public void deleteOrder2() {

        Map<String, Object> body = new HashMap<>();
        body.put("orderId", getV().orderId);
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").deleteOrder(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).doOnSubscribe(disposable -> {
            showLoading("正在删除订单");

        }).doFinally(this::dismissLoading).subscribe(new ApiSubscriber<BaseBean>() {


            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onFail(NetError error) {
                getV().handleNetError(error);
            }


            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    // On a successful delete the view closes itself.
                    getV().onDeleteSuccess();
                }
            }
        });
    }

    public void cancelOrder() {

        Map<String, Object> body = new HashMap<>();
        body.put("orderId", getV().orderId);
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").cancleOrder(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).doOnSubscribe(disposable -> {
            showLoading("正在取消订单");

        }).doFinally(this::dismissLoading).subscribe(new ApiSubscriber<BaseBean>() {


            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onFail(NetError error) {
                getV().handleNetError(error);
            }


            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    getV().onCancelSuccess();
                }
            }
        });
    }

    public void receiveOrder2() {

        Map<String, Object> body = new HashMap<>();
        body.put("orderId", getV().orderId);
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").receiveOrder(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).doOnSubscribe(disposable -> {
            showLoading("正在收货");

        }).doFinally(this::dismissLoading).subscribe(new ApiSubscriber<BaseBean>() {


            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onFail(NetError error) {
            // Failure is handled the same way as in shipOrder, by opening the result screen in
            // fail mode.
            SuccessActivity.launch("收货失败！，可以在试试吗", SuccessActivity.Type.MakeFail);
            }


            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    SuccessActivity.launch("收货成功！，期待小主下次光临", SuccessActivity.Type.MakeSuccess);
                }
            }
        });
    }
}
