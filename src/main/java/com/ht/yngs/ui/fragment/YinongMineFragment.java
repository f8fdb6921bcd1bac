/*
 * Drives a lazily loaded "mine" screen: a header with the user's avatar, name, points, balance,
 * order counters and shop name, above a menu list whose rows can be dragged into a new order. User
 * data comes from AppManager's cached UserInfo or from the presenter's loadUserInfo. loadData
 * calls loadUserInfo only when needed, while onResumeLazy and pull-to-refresh call it every time.
 * showUserInfo draws the data and ends the refresh animation. initViews builds the adapter that
 * initListeners then uses, so views must be set up before listeners. Taps on order tiles, messages
 * and menu items pass a login check before routing.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.ht.yngs.R;
import com.ht.yngs.adapter.MineAdapter;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.MineItem;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.List;

import unnamed.DialogHelper;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.alibaba.fastjson.JSON;
import unnamed.CollectionUtils;
import unnamed.MinePresenter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.StringUtils;
import io.reactivex.schedulers.Schedulers;

public class YinongMineFragment extends BaseLazyFragment<MinePresenter> implements OnRefreshListener {

    @BindView(R.id.mine_image)
    public QMUIRadiusImageView mineImage;
    @BindView(R.id.waitpay)
    public RelativeLayout waitpay;
    @BindView(R.id.waitshop)
    public RelativeLayout waitshop;
    @BindView(R.id.waitshou)
    public RelativeLayout waitshou;
    @BindView(R.id.haspay)
    public RelativeLayout haspay;
    @BindView(R.id.mymessage)
    public RelativeLayout mymessage;
    @BindView(R.id.refresh_mine)
    public SmartRefreshLayout refreshMine;
    @BindView(R.id.rv_mine)
    public RecyclerView rvMine;
    @BindView(R.id.username)
    public TextView username;
    @BindView(R.id.userpoint)
    public TextView userpoint;
    @BindView(R.id.userbalance)
    public TextView userbalance;
    @BindView(R.id.setting)
    public ImageView setting;
    @BindView(R.id.waitpaynum)
    public TextView waitpaynum;
    @BindView(R.id.waitshopnum)
    public TextView waitshopnum;
    @BindView(R.id.waitshounum)
    public TextView waitshounum;
    @BindView(R.id.haspaynum)
    public TextView haspaynum;
    @BindView(R.id.mymessagenum)
    public TextView mymessagenum;
    @BindView(R.id.textView)
    public TextView shopname;
    /**
     * Created in initViews and null until then, so initListeners depends on initViews having
     * already run.
     */
    public MineAdapter adapter;
    /**
     * Drag start index, written by onItemDragStart and read by onItemDragEnd; the click lambda's
     * own position parameter hides this field.
     */
    public int position;
    public UserInfo userInfo;
    /**
     * Limits the open-shop prompt to one showing per fragment instance, even though showUserInfo
     * runs on every load, resume and refresh.
     */
    public boolean shopDialogShown = false;

    @Override
    public void loadData() {
        // A null user falls through to showUserInfo, which ignores null, so nothing is drawn until
        // a user exists.
        userInfo = AppManager.getInstance().getUserInfo();
        if (userInfo != null&&userInfo.getRewardPoints()==null) {
            // 已登录但积分为空时重新获取用户信息
            getP().loadUserInfo();
        } else {
            // 直接显示当前用户信息
            showUserInfo(userInfo);
        }

    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The URL is read by the clicked index from a fresh getYinongOption call, not from the
            // adapter. Rows with an empty URL do nothing; the others navigate only when
            // requireLogin returns true.
            String url = ((MineItem) MineItem.getYinongOption().get(position)).getUrl();
            if (StringUtils.isNotEmpty(url)) {
                if (AppManager.getInstance().requireLogin()) {
                    AppManager.getInstance().route(url).navigation();
                }
            }
        });

        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // For example, dragging a row from 2 to 5 stores 2 here, and onItemDragEnd then
                // receives 5.
                position = pos;
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                List<MineItem> items = MineItem.getYinongOption();
                // Applies the same start-to-end reorder to the list returned by getYinongOption,
                // and that list is what gets serialized below.
                CollectionUtils.move(items, position, pos);
                // 保存新的排列
                Schedulers.io().scheduleDirect(() -> {
                    try {
                        // The new order is stored only when the Yinongminemenus key already exists
                        // in the disk cache; with no entry, nothing is written.
                        if (DiskCache.getInstance(MyApp.getAppContext()).contains("Yinongminemenus")) {
                            DiskCache.getInstance(MyApp.getAppContext()).put("Yinongminemenus", JSON.toJSONString(items));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolder1, int to) {
            }
        });
    }

    @Override
    public void initViews() {
        // Only pull-to-refresh is used. Loading more is off, and this fragment is the listener, so
        // every pull calls onRefresh.
        refreshMine.setEnableLoadMore(false);
        refreshMine.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshMine.setOnRefreshListener(this);
        refreshMine.setRefreshHeader(new TaurusHeader(context));

        rvMine.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MineAdapter(MineItem.getYinongOption());
        rvMine.setAdapter(adapter);
        // The ItemTouchHelper, fed by the adapter's drag callback and attached to the list, plus
        // enableDragItem with the item_view id, is what lets rows be reordered for initListeners
        // to save.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvMine);
        adapter.enableDragItem(itemTouchHelper, R.id.item_view, true);
    }

    @Override
    public void onResumeLazy() {
        // Reloads the header each time the fragment resumes, not only on the first load.
        super.onResumeLazy();
        // 刷新用户信息
        getP().loadUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_mine_layout;
    }

    @OnClick({R.id.username, R.id.setting, R.id.waitpay, R.id.waitshop, R.id.waitshou, R.id.haspay, R.id.mymessage})
    public void onViewClicked(View view) {
        // One handler serves all seven clickable views, chosen by id. Username opens login only
        // when logged out, and setting calls logout directly. The four order tiles open
        // /order/list with status 1, 2, 3 or 4 and type 1, and messages opens /chat/list, each
        // only after requireLogin returns true.
        switch (view.getId()) {
            case R.id.username:
                if (!AppManager.getInstance().isLogin()) {
                    ARouter.getInstance().build("/common/login").navigation();
                }
                break;
            case R.id.setting:
                AppManager.getInstance().logout();
                break;
            case R.id.waitpay:
                if (AppManager.getInstance().requireLogin()) {
                    ARouter.getInstance().build("/order/list").withInt("status", 1).withInt("type", 1).navigation();
                }
                break;
            case R.id.waitshop:
                if (AppManager.getInstance().requireLogin()) {
                    ARouter.getInstance().build("/order/list").withInt("status", 2).withInt("type", 1).navigation();
                }
                break;
            case R.id.waitshou:
                if (AppManager.getInstance().requireLogin()) {
                    ARouter.getInstance().build("/order/list").withInt("status", 3).withInt("type", 1).navigation();
                }
                break;
            case R.id.haspay:
                if (AppManager.getInstance().requireLogin()) {
                    ARouter.getInstance().build("/order/list").withInt("status", 4).withInt("type", 1).navigation();
                }
                break;
            case R.id.mymessage:
                if (AppManager.getInstance().requireLogin()) {
                    AppManager.getInstance().route("/chat/list").navigation();
                }
                break;
        }
    }

    @Override
    public MinePresenter newP() {
        return new MinePresenter();
    }

    /**
     * A null argument is ignored, which leaves the previous display and any running refresh
     * animation as they are; a non-null one also replaces the userInfo field.
     */
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            // 加载头像
            ILFactory.getLoader().loadNet(mineImage, userInfo.getHeaderImg()
                    , new ILoader.Options(R.mipmap.logo, R.mipmap.logo));
            // 用户信息
            username.setText(StringUtils.isNotEmpty(userInfo.getNickname()) ? userInfo.getNickname() : userInfo.getUsername());
            userpoint.setText("积分:" + StringUtils.asString(userInfo.getRewardPoints()));
            // The balance goes through its string form into a BigDecimal and is cut to two
            // decimals toward zero, so 12.349 shows as 12.34 and -3.456 as -3.45.
            BigDecimal decimal2 = new BigDecimal(StringUtils.asString(userInfo.getBalance()));
            userbalance.setText("余额：" + StringUtils.asString(decimal2.setScale(2, BigDecimal.ROUND_DOWN).toString()));
            // No other place in this class ends the pull-to-refresh animation.
            refreshMine.finishRefresh();
            // The pending-shipment badge needs a shop with status hadchecked, ignoring case, and a
            // non-zero count; otherwise GONE hides it so it takes no space.
            if (userInfo.getShopInfo() != null && userInfo.getShopInfo().getStatus().equalsIgnoreCase("hadchecked") && userInfo.getShopInfo().getPendingShipmentCounts() != 0) {
                waitshopnum.setVisibility(View.VISIBLE);
                waitshopnum.setText(userInfo.getShopInfo().getPendingShipmentCounts().toString());
            } else {
                waitshopnum.setVisibility(View.GONE);
            }
            // The message badge is shown only for a non-zero message count.
            if (userInfo.getMsgCount() != 0) {
                mymessagenum.setVisibility(View.VISIBLE);
                mymessagenum.setText(userInfo.getMsgCount().toString());
            } else {
                mymessagenum.setVisibility(View.GONE);
            }

            // The shop name is shown only for a hadchecked shop with a non-empty name; any other
            // case, including no shop, shows the no-shop text.
            if (userInfo.getShopInfo() != null && StringUtils.isNotEmpty(userInfo.getShopInfo().getShopName()) && userInfo.getShopInfo().getStatus().equalsIgnoreCase("hadchecked")) {
                shopname.setText("我的小店：" + userInfo.getShopInfo().getShopName());
            } else {
                shopname.setText("未开店");
            }

            // Fires for a shop whose status is NULL or unpass, ignoring case; confirming the
            // dialog routes to /common/openSupply.
            if (!shopDialogShown && userInfo.getShopInfo() != null && (userInfo.getShopInfo().getStatus().equalsIgnoreCase("NULL") || userInfo.getShopInfo().getStatus().equalsIgnoreCase("unpass"))) {
                // Set before the dialog opens, so no later refresh of this fragment shows it
                // again.
                shopDialogShown = true;
                DialogHelper.showDialogWithCancel(context, "提示", "您还未开店！是否前往开店",
                        () -> AppManager.getInstance().route("/common/openSupply").navigation());
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pulling down reloads user info through the presenter; the animation keeps running until
        // showUserInfo ends it.
        getP().loadUserInfo();
    }
}
