/*
 * Shows the signed-in user's shopping cart as an expandable list, with shops as groups and their
 * goods as children, and keeps a global cart count up to date. The nested presenter calls the cart
 * API to load the cart, change a quantity or remove items. Each success writes back into cartList,
 * redraws through showCartList and the adapter, and either recounts or adjusts totalCount before
 * storing it with MyApp.setUnreadCount and posting a CartCountEvent. The cart is loaded in
 * loadData and again on every onResume. The adapter sends quantity edits and delete requests back
 * through the listeners set in initAdapter.
 */
package com.ht.yngs.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.IBus;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.ht.yngs.R;
import com.ht.yngs.adapter.ShoppingCarAdapter;
import com.ht.yngs.base.BaseFragment;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.ShoppingCarDataBean;
import com.ht.yngs.utils.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AssetUtils;
import unnamed.BasePresenter;
import unnamed.ApiFactory;
import unnamed.StringUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;
import com.alibaba.fastjson.JSON;
import unnamed.CollectionUtils;
import unnamed.DialogHelper;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment<ShoppingCartFragment.ShoppingCartPresent> {
    @BindView(R.id.elv_shopping_car)
    public ExpandableListView elvShoppingCar;
    @BindView(R.id.iv_select_all)
    public ImageView ivSelectAll;
    @BindView(R.id.ll_select_all)
    public LinearLayout llSelectAll;
    @BindView(R.id.btn_order)
    public Button btnOrder;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.rl_total_price)
    public RelativeLayout rlTotalPrice;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.tv_titlebar_remove)
    public TextView tvTitlebarRemove;

    /**
     * Built in initAdapter, which initViews calls. showCartList and the presenter callbacks use it
     * without a null check.
     */
    public ShoppingCarAdapter adapter;
    /**
     * The fragment's working copy of the cart. The presenter edits it by group and child index, so
     * those indexes must still match the groups and children on screen.
     */
    public List<ShoppingCarDataBean> cartList = new ArrayList<>();
    /**
     * Sum of goods_num over all goods, recounted in setCartItems. A quantity change adds its
     * delta, and a single-item removal subtracts one.
     */
    public int totalCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_list;
    }

    @Override
    public void initViews() {
        // Stays hidden until setCartItems receives a non-empty cart.
        tvTitlebarRemove.setVisibility(View.GONE);
        initAdapter();
    }

    @Override
    public void showEmptyState() {
        statePage.setImage(R.drawable.nocart);
        statePage.setState("购物车竟然是空的\n快去买点吧!", "前往购买", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state button opens the category route so the user can start adding
                // goods.
                ARouter.getInstance().build("/goods/category").navigation();
            }
        });
    }

    @Override
    public void initListeners() {
        tvTitlebarRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks only when the cart has entries. Confirming sends itemId "0" with isClear
                // true, which removeCart treats as clearing the whole cart and zeroing the count.
                if (cartList != null && cartList.size() > 0) {
                    DialogHelper.showDialogWithCancel(context, "提示", "确定要清空购物车么？", () ->
                        //删除全部
                        getP().removeCart("0",true,0,0)
                    );
                }
            }
        });
    }

    /**
     * 把数据设置到适配器中
     */
    public final void showCartList(List<ShoppingCarDataBean> cartList_) {
        // A null or empty list only hides the list and the bottom bar. It does not touch the title
        // bar text or the adapter's data.
        if (null != cartList_ && cartList_.size() > 0) {
            //购物车中有数据
            adapter.setData(cartList_);
            //设置默认全部展开
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                // Every group is expanded on each refresh. The group click listener below returns
                // true, which keeps groups from collapsing.
                elvShoppingCar.expandGroup(i);
            }
            elvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            // Each refresh of a non-empty cart leaves edit mode: the order button shows, the
            // delete button hides and the title text goes back to 编辑.
            elvShoppingCar.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
            rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            ((TextView) getView().findViewById(R.id.tv_titlebar_right)).setText("编辑");
        } else {
            //没有数据
            elvShoppingCar.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_titlebar_right,R.id.btn_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_titlebar_right:
                // 编辑 puts 删除 in place of 结算 and reads 完成 until it is tapped again.
                boolean editing = "编辑".contentEquals(((TextView) view).getText());
                ((TextView) view).setText(editing ? "完成" : "编辑");
                btnOrder.setVisibility(editing ? View.GONE : View.VISIBLE);
                btnDelete.setVisibility(editing ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_order:
                // The zero productId and quantity are sent along with type Incart instead of a
                // single product's values.
                AppManager.getInstance()
                        .route("/order/build")
                        .withString("type", "Incart")
                        .withLong("productId",0L)
                        .withInt("quantity",0)
                        .navigation();
                break;
        }
    }

    /**
     * Builds the cart as it will look after deletion and records in flag whether anything was
     * selected. A selected shop is dropped whole. Any other shop is cloned with only its
     * unselected goods. Example: shop A selected, shop B with b1 selected and b2 not gives [B with
     * b2]. A shop whose goods are all selected stays as an empty group.
     */
    public final void deleteSelected() {
        List<ShoppingCarDataBean> deleteGroupList = new ArrayList<>();
        boolean flag = false;
        for (int i = 0; i < cartList.size(); i++) {
            //已选择全部删除
            List<ShoppingCarDataBean.GoodsBean> childList = cartList.get(i).getGoods();
            if (cartList.get(i).getIsSelect_shop()) {
                flag = true;
            } else {
                // The clone gets a fresh goods list, so the survivors are collected without
                // changing the groups in cartList. confirmDelete still needs those groups to find
                // the selected ids.
                deleteGroupList.add(cartList.get(i).clone());
                deleteGroupList.get(deleteGroupList.size() - 1).setGoods(new ArrayList<ShoppingCarDataBean.GoodsBean>());
                for (int j = 0; j < childList.size(); j++) {
                    ShoppingCarDataBean.GoodsBean childBean = childList.get(j);
                    if (childBean.getIsSelect()) {
                        flag = true;
                    } else {
                        deleteGroupList.get(deleteGroupList.size() - 1).getGoods().add(childBean);
                    }
                }
            }
        }

        //执行删除
        if (flag) {
            //询问是否要删除
            confirmDelete(deleteGroupList);
        } else {
            // Reached when no shop and no goods item is selected.
            ToastUtils.showShort(context, "请选择要删除的商品");
        }
    }

    /**
     * Shows what remains at once and removes each selected item on the server; each removal then
     * reloads the cart from the server.
     */
    public final void confirmDelete(final List<ShoppingCarDataBean> mList) {
        // Walks cartList, not mList, because only cartList still holds the selected goods. Every
        // goods item of a selected shop is sent, whatever that item's own flag says. Each call
        // uses a real id with isClear true.
        DialogHelper.showDialogWithCancel(getContext(), "提示", "确定要删除商品吗？", () -> {
            for (ShoppingCarDataBean shop : cartList) {
                for (ShoppingCarDataBean.GoodsBean goods : shop.getGoods()) {
                    if (shop.getIsSelect_shop() || goods.getIsSelect()) {
                        getP().removeCart(goods.getId(), true, 0, 0);
                    }
                }
            }
            // Replaces the reference with the list from deleteSelected so the screen updates
            // before the server replies. Later reloads refill this new list through setCartItems.
            cartList = mList;
            showCartList(cartList);
        });
    }

    public final void initAdapter() {
        // The adapter receives the select-all, order, delete and total-price views so it can
        // update them as selections change.
        adapter = new ShoppingCarAdapter(getContext(), llSelectAll, ivSelectAll,
                btnOrder, btnDelete, rlTotalPrice, tvTotalPrice);
        elvShoppingCar.setAdapter(adapter);
        adapter.setOnDeleteListener(() -> deleteSelected());
        // A quantity of zero becomes a removal with isClear false, so the presenter drops that
        // child locally by its position. Any other quantity goes to changeQuantity together with
        // delta for the count.
        adapter.setOnChangeCountListener((cartId, currentPositionTwo, currentPositionOne, qty, delta) -> {
            if (qty == 0) {
                getP().removeCart(cartId, false, currentPositionTwo, currentPositionOne);
            } else {
                getP().changeQuantity(cartId, currentPositionTwo, currentPositionOne, qty, delta);
            }
        });
    }

    @Override
    public void loadData() {
        //1、获取购物车
        getP().loadCart();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the cart is fetched again when the user returns to this
        // screen.
        getP().loadCart();
        super.onResume();
    }

    public void setCartItems(List<ShoppingCarDataBean> newCarts){
        // Fills the existing list instead of swapping the reference, so anything holding cartList
        // sees the new items.
        cartList.clear();
        cartList.addAll(newCarts);
        showCartList(cartList);
        adapter.notifyDataSetChanged();

        // 统计变更
        totalCount = 0;
        // Recounts from scratch. Example: two goods with goods_num "2" and "3" give totalCount 5.
        // Quantities are parsed with StringUtils.toInteger.
        for (ShoppingCarDataBean carDataBean : cartList) {
            for (ShoppingCarDataBean.GoodsBean goodsBean : carDataBean.getGoods()) {
                totalCount += StringUtils.toInteger((Object) goodsBean.getGoods_num()).intValue();
            }
        }
        // The clear button is shown only here. An empty cart leaves its visibility as it was.
        if(CollectionUtils.isNotEmpty(cartList)){
            tvTitlebarRemove.setVisibility(View.VISIBLE);
        }
        //发送全局通知
        MyApp.setUnreadCount(totalCount);
        // Publishes the new total both through MyApp and on the bus, so other screens can show the
        // cart count.
        BusProvider.getBus().post(new CartCountEvent(1, totalCount));
    }

    @Override
    public ShoppingCartPresent newP() {
        return new ShoppingCartPresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * An inner class, so its callbacks write straight into the fragment's cartList and totalCount
     * and reach the view through getV().
     */
    public class ShoppingCartPresent extends BasePresenter<ShoppingCartFragment> {

        // 删除对应的购物车项目
        public void removeCart(String cartId, final boolean isClear, final int childPos, final int groupPos) {
            // The request carries only itemId. isClear, childPos and groupPos decide only what
            // happens locally after a reply with code 1. Any other code changes nothing. Loading
            // is shown from subscribe until the stream ends.
            ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/")
                    .removeCar(new HashMap<String,Object>(){{
                        put("itemId",cartId);
                    }})
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        showLoading();
                    })
                    .doFinally(() -> {
                        hideLoading();
                    })
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onFail(NetError error) {
                            getV().getvDelegate().toastShort("修改购物车失败");
                        }

                        @Override
                        public void onError(Throwable e) {
                            getV().getvDelegate().toastShort("修改购物车失败");
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (baseBean.getCode() == 1) {
                                // isClear with a real id reloads from the server. isClear with "0"
                                // clears locally, reloads and sets the count to 0. isClear false
                                // removes the child at childPos in group groupPos.
                                if (isClear && !"0".equals(cartId)) {
                                    // 重新加载购物车
                                    ShoppingCartPresent.this.loadCart();
                                } else if (isClear) {
                                    cartList.clear();
                                    getV().showCartList(cartList);
                                    getV().adapter.notifyDataSetChanged();
                                    // 重新加载购物车
                                    ShoppingCartPresent.this.loadCart();

                                    // 更新全局通知数量
                                    totalCount = 0;
                                    MyApp.setUnreadCount(totalCount);
                                    BusProvider.getBus().post(new CartCountEvent(1, 0));
                                } else {
                                    // Example: groupPos 1 and childPos 0 on a group holding one
                                    // item removes the item, and then the emptied group as well,
                                    // so cartList shrinks by one.
                                    cartList.get(groupPos).getGoods().remove(childPos);
                                    if (cartList.get(groupPos).getGoods().size() == 0) {
                                        cartList.remove(groupPos);
                                    }
                                    totalCount--;
                                    MyApp.setUnreadCount(totalCount);
                                    BusProvider.getBus().post(new CartCountEvent(1, totalCount));
                                    getV().showCartList(cartList);
                                    getV().adapter.notifyDataSetChanged();
                                    // Once nothing is left, the cart is reloaded so the server's
                                    // answer decides what is shown.
                                    if (CollectionUtils.isEmpty(cartList)) {
                                        ShoppingCartPresent.this.loadCart();
                                    }
                                }
                            }
                        }
                    });
        }

        // 修改购物车项目的数量
        public void changeQuantity(String cartId, final int childPos, final int groupPos, final int num, final int delta) {
            // Sends itemId and the new itemQty. After a reply with code 1, goods_num is set to num
            // as a string and totalCount moves by delta instead of being recounted. Example: a
            // change from 2 to 3 has delta 1 and moves a total of 5 to 6.
            ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/")
                    .changeQty(new HashMap<String, Object>() {
                        {
                            put("itemId",cartId);
                            put("itemQty",num);
                        }
                    })
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        showLoading();
                    })
                    .doFinally(() -> {
                        hideLoading();
                    })
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onFail(NetError error) {
                            getV().getvDelegate().toastShort("更改购物车失败");
                        }

                        @Override
                        public void onError(Throwable e) {
                            getV().getvDelegate().toastShort("更改购物车失败");
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (baseBean.getCode() == 1) {
                                cartList.get(groupPos).getGoods().get(childPos).setGoods_num(num + "");
                                // 更新全局通知数量
                                totalCount += delta;
                                MyApp.setUnreadCount(totalCount);
                                BusProvider.getBus().post(new CartCountEvent(1, totalCount));
                                // 刷新购物车列表
                                getV().showCartList(cartList);
                                getV().adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }

        // 加载购物车
        public void loadCart() {
            // A request is made only when user info exists with code 1. Otherwise the view gets a
            // NetError of type -100 with a not-logged-in message.
            if (MyApp.getUserInfo() != null && MyApp.getUserInfo().getCode() == 1) {
                ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/")
                        .getMyCars()
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<BaseBean>() {
                            @Override
                            public void onFail(NetError error) {
                                // Type -3 is treated as an empty cart: setCartItems gets an empty
                                // list, which sets the count to 0. handleNetError still runs for
                                // every failure type.
                                if (error.getType() == -3) {
                                    //空数据
                                    getV().setCartItems(CollectionUtils.newList());
                                }
                                //获取失败
                                getV().handleNetError(error);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                // data is turned back into a JSON string and parsed as a list of
                                // ShoppingCarDataBean. Any other code leaves the current list and
                                // the shimmer as they are.
                                if (baseBean.getCode() == 1) {
                                    //加载成功
                                    List<ShoppingCarDataBean> newCarts = JSON.parseArray(AssetUtils.toJsonString(baseBean.getData()),ShoppingCarDataBean.class);
                                    //把加载结果设置给Adapter
                                    getV().setCartItems(newCarts);
                                    getV().hideShimmer();
                                }
                            }
                        });
            } else {
                getV().handleNetError(new NetError(new Exception("未登录！登录同步购物车"),-100));
            }
        }
    }

    /**
     * Carries the cart total to bus subscribers. The tag argument is not stored, and getTag
     * returns 1 for every event.
     */
    public static class CartCountEvent extends IBus.AbsEvent {
        public int count;

        public CartCountEvent(int tag, int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        @Override
        public int getTag() {
            return 1;
        }
    }
}
