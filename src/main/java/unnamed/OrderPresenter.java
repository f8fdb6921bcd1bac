/*
 * Each call builds a small map body, posts it to the shop service, and runs the answer through the
 * API transformer, the scheduler and the fragment's lifecycle binding. Results are applied
 * straight to the OrderPageFragment: a page of rows, the refresh layout's state, or an edit of one
 * row by its position.
 */
package unnamed;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.http.ApiService;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.OrderVo;
import com.ht.yngs.ui.fragment.OrderPageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of the order list: the member's own orders (type 0) or the orders of the member's shop
 * (type 1), by status (ALL, waitPay, waitShip, waitReceive, completed). Cancel and delete edit the
 * shown list when the server agrees.
 */
public class OrderPresenter extends BasePresenter<OrderPageFragment> {

    /**
     * A type of 1 asks the shop endpoint; any other value asks for the member's own orders.
     */
    public void loadOrders(Long pageNo, String status, int type) {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNumber", pageNo);
        body.put("status", status);
        ApiService api = ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/");
        (type == 1 ? api.getShopOrdersList(body) : api.getOrdersList(body)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                getV().hideShimmer();
                // The data is written out as JSON text and read back as a list of OrderVo.
                getV().showOrders(JSON.parseArray(AssetUtils.toJsonString(baseBean.getData()), OrderVo.class));
                // A false hasMore turns off further load-more.
                getV().refreshOrdersLayout.setNoMoreData(!baseBean.isHasMore());
            }

            @Override
            public void onFail(NetError error) {
                // Both indicators are stopped, because the failure may come from either a pull or
                // a load-more.
                getV().refreshOrdersLayout.finishRefresh();
                getV().refreshOrdersLayout.finishLoadMore();
                // An empty page after the first only means there is no more.
                if (pageNo > 1 && error.getType() == -3) {
                    getV().refreshOrdersLayout.setNoMoreData(true);
                } else {
                    getV().handleNetError(error);
                }
            }
        });
    }

    public void cancelOrder(Long orderId, int position) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        // The loading dialog shows on subscribe, and doFinally closes it on success, failure or
        // disposal. The position is handed back to the view unchanged, so it indexes the list as
        // it was when the call was made.
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").cancleOrder(body).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .doOnSubscribe(disposable -> showLoading("正在取消订单")).doFinally(this::dismissLoading)
                .subscribe(new ApiSubscriber<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                getV().cancelOrder(position);
            }

            @Override
            public void onFail(NetError error) {
                // A failure only shows the server's message; the list is left as it is.
                ToastUtils.showError(error.getMessage(), getV().getContext());
            }
        });
    }

    public void deleteOrder(Long orderId, int position) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        // This follows the same flow as cancel; on success the position goes to removeOrder.
        ApiFactory.getInstance().getApi("https://www.shop-service.example/api/v1/").deleteOrder(body).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .doOnSubscribe(disposable -> showLoading("正在删除订单")).doFinally(this::dismissLoading)
                .subscribe(new ApiSubscriber<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                getV().removeOrder(position);
            }

            @Override
            public void onFail(NetError error) {
                ToastUtils.showError(error.getMessage(), getV().getContext());
            }
        });
    }
}
