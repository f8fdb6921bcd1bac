/*
 * Shows the user's saved receiving addresses in a pull-to-refresh swipe list and lets them add,
 * edit, delete, or mark one as default. The inner presenter fetches the list, reading the cached
 * copy first and then the network, and sends set-default or delete requests. It then calls back
 * into showAddresses, removeItem or showDefaultSetSuccess. The addresses list is the adapter's
 * backing data, so every change mutates it in place and then notifies the adapter. On leaving, the
 * default address, if there is one, goes back to the caller as a result with code 2.
 */
package com.ht.yngs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.ReceiverVo;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AssetUtils;
import unnamed.BasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ApiFactory;
import unnamed.CacheProvider;
import unnamed.StringUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import io.reactivex.Flowable;
import com.alibaba.fastjson.JSON;
import unnamed.ToastUtils;

@Route(path = "/address/list", group = "address", name = "addressList")
public class AddressListActivity extends BaseActivity<AddressListActivity.AddressPresenter> {

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.rv_address)
    public SwipeRecyclerView rvAddress;
    @BindView(R.id.refresh_address_layout)
    public SmartRefreshLayout refreshAddressLayout;
    @BindView(R.id.addbt)
    public QMUIRoundButton addbt;

    /**
     * Created in initViews over the same addresses list, so it is null until initViews has run.
     */
    public AddressListAdapter adapter;

    /**
     * Backing list shared with the adapter. Assigning a new list here would leave the adapter
     * showing the old one, so the list is only cleared, refilled and trimmed in place.
     */
    public List<ReceiverVo> addresses = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public AddressPresenter newP() {
        return new AddressPresenter();
    }


    @Override
    public void loadData() {
        getP().fetchAddressList();
    }

    @Override
    public void initListeners() {
        addbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 with addressId 0 opens the address form for a new entry, while the edit
                // path passes type 2 and the row's real id.
                ARouter.getInstance().build("/address/add")
                        .withInt("type", 1)
                        .withLong("addressId", 0l)
                        .navigation();
            }
        });
    }

    @Override
    public void initViews() {
        qmTopbar.setTitle("收货地址管理");
        // Load-more is off because the fetch takes no page argument and returns the whole list.
        // onLoadMore therefore stays empty and only pull-down refresh triggers loadData.
        refreshAddressLayout.setEnableLoadMore(false);
        refreshAddressLayout.setBackgroundColor(getResources().getColor(R.color.white));
        refreshAddressLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshAddressLayout.setRefreshHeader(new WaterDropHeader(context));
        refreshAddressLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshAddressLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });
        rvAddress.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AddressListAdapter(R.layout.item_address, addresses, context);
        rvAddress.setFocusableInTouchMode(true);
        rvAddress.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        rvAddress.setLayoutManager(new LinearLayoutManager(context));
        rvAddress.setSwipeMenuCreator(swipeMenuCreator);
        rvAddress.setOnItemMenuClickListener(menuClickListener);
        rvAddress.setAdapter(adapter);
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        // Back-click listener given to the base class. It looks for the first address flagged as
        // default and, if found, returns its region, phone, name, area and combined address text
        // with result code 2. With no default address no result is set. It then closes the screen
        // through AppManager instead of finish().
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (ReceiverVo address : addresses) {
                    if (address.isDefaultt()) {
                        Intent intent = new Intent();
                        intent.putExtra("regionId", address.getRegionId());
                        intent.putExtra("phone", address.getPhone());
                        intent.putExtra("name", address.getName());
                        // The address extra is the area followed directly by the street text with
                        // no separator, e.g. area "X District" and address "No. 5 Road" give "X
                        // DistrictNo. 5 Road".
                        intent.putExtra("address", StringUtils.valueOf(address.getArea()) + StringUtils.valueOf(address.getAddress()));
                        intent.putExtra("area",address.getArea());
                        setResult(2, intent);
                        break;
                    }
                }
                AppManager.getInstance().finishCurrentActivity();
            }
        };
    }

    /**
     * Called for each row, and every row gets the same three right-side items. The order they are
     * added in fixes the menu indices read in menuClickListener: 0 is select, 1 is edit and 2 is
     * delete. Reordering the items here means changing that mapping too.
     */
    public SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // All three items share one pixel width from dp_72, so the open menu is three times this
        // width.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_72);
        SwipeMenuItem defaultItem = new SwipeMenuItem(context);
        defaultItem.setText("选择");
        defaultItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        defaultItem.setWidth(width);
        defaultItem.setBackgroundColorResource(R.color.colorPrimary);
        defaultItem.setTextColor(getResources().getColor(R.color.white));
        rightMenu.addMenuItem(defaultItem);

        SwipeMenuItem editItem = new SwipeMenuItem(context);
        editItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        editItem.setText("编辑");
        editItem.setWidth(width);
        editItem.setBackgroundColorResource(R.color.orangeColor);
        editItem.setTextColor(getResources().getColor(R.color.white));
        rightMenu.addMenuItem(editItem);

        SwipeMenuItem delItem = new SwipeMenuItem(context);
        delItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        delItem.setText("删除");
        delItem.setWidth(width);
        delItem.setBackgroundColorResource(R.color.red);
        delItem.setTextColor(getResources().getColor(R.color.white));
        rightMenu.addMenuItem(delItem);
    };

    /**
     * position is the row in addresses, while bridge.getPosition() is the menu item that was
     * tapped. Item 0 sends a set-default request (type 1), item 2 a delete request (type 2), and
     * item 1 opens the form in edit mode with the row's id.
     */
    public OnItemMenuClickListener menuClickListener = (bridge, position) -> {
        // The menu closes first so the row slides back before any request or navigation starts.
        bridge.closeMenu();
        int id = bridge.getPosition();
        if (id == 0) {
            getP().updateAddress(addresses.get(position).getId(), 1, position);
        }
        if (id == 2) {
            getP().updateAddress(addresses.get(position).getId(), 2, position);
        }
        if (id == 1) {
            ARouter.getInstance().build("/address/add")
                    .withInt("type", 2)
                    .withLong("addressId", addresses.get(position).getId())
                    .navigation();
        }
    };

    @Override
    public void onBackPressed() {
        // Same lookup as the back-click listener: the first default address is returned with code
        // 2, and otherwise no result is set. finish() then closes the screen.
        for (ReceiverVo address : addresses) {
            if (address.isDefaultt()) {
                Intent intent = new Intent();
                intent.putExtra("regionId", address.getRegionId());
                intent.putExtra("phone", address.getPhone());
                intent.putExtra("name", address.getName());
                intent.putExtra("address", StringUtils.valueOf(address.getArea()) + StringUtils.valueOf(address.getAddress()));
                intent.putExtra("area",address.getArea());
                setResult(2, intent);
                break;
            }
        }
        finish();
    }

    @Override
    public void onResume() {
        // loadData runs on every resume, including the first, so edits made on the add or edit
        // screen show up on return.
        loadData();
        super.onResume();
    }

    /**
     * position comes from the swipe-menu click and indexes addresses directly. Removing in place
     * keeps the adapter, which holds the same list, in step.
     */
    public final void removeItem(int position) {
        addresses.remove(position);
        adapter.notifyDataSetChanged();
        ToastUtils.showSuccess("删除成功", context);
    }

    public void showAddresses(List<ReceiverVo> list) {
        // Cleared and refilled in place so the adapter's shared list shows the new content.
        // finishRefresh stops the pull-down spinner whether the load came from refresh or from
        // resume.
        addresses.clear();
        addresses.addAll(list);
        adapter.notifyDataSetChanged();
        refreshAddressLayout.finishRefresh();
    }

    public class AddressListAdapter extends BaseQuickAdapter<ReceiverVo, BaseViewHolder> {
        public AddressListAdapter(int layoutResId, List<ReceiverVo> data, Context context) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, ReceiverVo item) {
            // Area and street are joined without a separator, the same way as in the result
            // intent.
            helper.setText(R.id.reviver_address, "地址：" + StringUtils.valueOf(item.getArea()) + StringUtils.valueOf(item.getAddress()));
            helper.setText(R.id.reviver_name, "收货人：" + StringUtils.valueOf(item.getName()) + "(" + StringUtils.valueOf(item.getPhone()) + ")");
            helper.setText(R.id.reviver_zipcode, "邮编：" + StringUtils.valueOf(item.getZipCode()));
            // setGone shows the view when the flag is true and hides it otherwise, so the location
            // marker appears only on the default address.
            helper.setGone(R.id.address_location, item.isDefaultt());
        }
    }

    public class AddressPresenter extends BasePresenter<AddressListActivity> {

        public void fetchAddressList() {
            // concat subscribes to the cached source first and to the network call only after that
            // source completes. onNext may therefore run once for a cached copy and again for the
            // network reply, and each run replaces the shown list.
            Flowable
                    .concat(CacheProvider.load("addressList", BaseBean.class),
                            ApiFactory.getInstance()
                                    .getApi("https://www.shop-api.example/api/v1/")
                                    .getAddressList())
                    .compose(XApi.<BaseBean>getApiTransformer())
                    .compose(XApi.<BaseBean>getScheduler())
                    .compose(getV().<BaseBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onFail(NetError error) {
                            // On failure the whole list area is hidden and the spinner stopped,
                            // then the activity's error handler reports the error.
                            refreshAddressLayout.setVisibility(View.GONE);
                            refreshAddressLayout.finishRefresh();
                            getV().handleNetError(error);
                        }

                        @Override
                        public void onNext(BaseBean t) {
                            // Only code 1 counts as success. The reply is then cached under
                            // "addressList" with a lifetime of 3600000, and its data is serialized
                            // to JSON and parsed as ReceiverVo items. Any other code just stops
                            // the spinner and keeps the current list.
                            if (t.getCode() == 1) {
                                refreshAddressLayout.setVisibility(View.VISIBLE);
                                saveToCache("addressList", JSON.toJSONString(t), 3600000);
                                List<ReceiverVo> addressVos = JSON.parseArray(AssetUtils.toJsonString(t.getData()), ReceiverVo.class);
                                getV().showAddresses(addressVos);
                            } else {
                                refreshAddressLayout.finishRefresh();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Type 1 asks for the address to become the default and type 2 deletes it, each sending
         * the id as the only map entry. position is used only to drop the row after a delete
         * succeeds.
         */
        public void updateAddress(Long id, final int type, final int position) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", id);
            Flowable defaultObservable = null;
            if (type == 1)
                defaultObservable = ApiFactory.getInstance().getApi("https://www.shop-api.example/api/v1/").setDefaultAddress(map);
            Flowable delAddressObservable = null;
            if (type == 2)
                delAddressObservable = ApiFactory.getInstance().getApi("https://www.shop-api.example/api/v1/").RemoveAddress(map);
            // For type 1 or 2 exactly one of the two flowables is non-null, and that one becomes
            // the request.
            Flowable obs = defaultObservable != null ? defaultObservable : delAddressObservable;
            obs.compose(XApi.<BaseBean>getApiTransformer())
                    .compose(XApi.<BaseBean>getScheduler())
                    .compose(getV().<BaseBean>bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        onRequestStart();
                    })
                    .doFinally(this::onRequestFinish)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onFail(NetError error) {
                            // error type -3 is handled like a successful response
                            if (error.getType() == -3) {
                                if (type == 2) removeItem(position);
                                if (type == 1) showDefaultSetSuccess();
                            }
                        }

                        @Override
                        public void onNext(BaseBean t) {
                            // With code 1, a delete removes the row locally, while a set-default
                            // refetches the list through showDefaultSetSuccess.
                            if (t.getCode() == 1) {
                                if (type == 2) removeItem(position);
                                if (type == 1) showDefaultSetSuccess();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Reloads the whole list instead of editing flags locally, so every row's default flag and
     * marker come from the server's reply.
     */
    public final void showDefaultSetSuccess() {
        loadData();
        ToastUtils.showSuccess("设置默认地址成功", context);
    }
}
