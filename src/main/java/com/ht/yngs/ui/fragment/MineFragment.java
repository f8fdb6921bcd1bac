/*
 * Drives the user profile screen: header, order-count badges, a draggable menu list and an upgrade
 * hint. loadData fills the header from the user info cached in AppManager, or asks the presenter
 * when points are missing. Every resume and every pull-to-refresh also asks the presenter, and
 * updateUserInfo redraws the header from whatever user info it is given. Dragging a menu entry
 * reorders the list from MineItem.getOption() and writes it to the disk cache on an I/O thread.
 * Chat unread counts arrive through the event bus, and click handlers route to order lists, chat,
 * login or the upgrade check.
 */
package com.ht.yngs.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.ht.yngs.R;
import com.ht.yngs.adapter.MineAdapter;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.MineItem;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.ui.activity.chat.ChatListActivity;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.math.BigDecimal;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import unnamed.CollectionUtils;
import unnamed.ColorUtils;
import com.alibaba.fastjson.JSON;
import unnamed.MinePresenter;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;

public class MineFragment extends BaseLazyFragment<MinePresenter> implements OnRefreshListener {
    @BindView(R.id.mine_image)
    QMUIRadiusImageView mineImage;
    @BindView(R.id.waitpay)
    RelativeLayout waitpay;
    @BindView(R.id.waitshop)
    RelativeLayout waitshop;
    @BindView(R.id.waitshou)
    RelativeLayout waitshou;
    @BindView(R.id.haspay)
    RelativeLayout haspay;
    @BindView(R.id.mymessage)
    RelativeLayout mymessage;
    @BindView(R.id.refresh_mine)
    SmartRefreshLayout refreshMine;
    @BindView(R.id.rv_mine)
    RecyclerView rvMine;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userpoint)
    TextView userpoint;
    @BindView(R.id.userbalance)
    TextView userbalance;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.waitpaynum)
    TextView waitpaynum;
    @BindView(R.id.waitshopnum)
    TextView waitshopnum;
    @BindView(R.id.waitshounum)
    TextView waitshounum;
    @BindView(R.id.haspaynum)
    TextView haspaynum;
    @BindView(R.id.mymessagenum)
    TextView mymessagenum;
    @BindView(R.id.yunbi)
    TextView yunbi;
    /**
     * Last user info shown; when null, a pull-to-refresh ends at once without loading.
     */
    private UserInfo userInfo;
    /**
     * Non-null only when an upgrade is available; it decides both the badge on the settings icon
     * and what a click on that icon does.
     */
    private UpgradeInfo upgradeInfo;
    private MineAdapter adapter;
    /**
     * Start index of the current drag, set in onItemDragStart and read in onItemDragEnd.
     */
    private int dragPosition;

    @Override
    public void loadData() {
        userInfo = AppManager.getInstance().getUserInfo();
        // Cached info without reward points counts as incomplete and is fetched again. Any other
        // value, including null, goes to updateUserInfo, which ignores null.
        if (userInfo != null && userInfo.getRewardPoints() == null) {
            getP().loadUserInfo();
        } else {
            updateUserInfo(userInfo);
        }
        upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            // Badge on the settings icon; dragging the badge starts the upgrade check as well.
            new QBadgeView(context)
                    .setBadgeText("新版本")
                    .setBadgeBackgroundColor(ColorUtils.getColor(R.color.white))
                    .setShowShadow(false)
                    .setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                    .setGravityOffset(-30, 0, true)
                    .setOnDragStateChangedListener((dragState, badge, targetView) -> Beta.checkUpgrade())
                    .bindTarget(setting);
        }
    }


    @Override
    public void initListeners() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Position i is looked up in the list returned by MineItem.getOption(), so that list
            // must be in the adapter's order.
            List<MineItem> option = MineItem.getOption();
            String url = option.get(i).getUrl();
            // A URL starting with "http" opens as a web page titled with the item title. Any other
            // non-empty URL is treated as a route and followed only when requireLogin() returns
            // true. An empty URL does nothing.
            if (StringUtils.isNotEmpty(url) && url.startsWith("http")) {
                AppManager.getInstance().openWeb(url, option.get(i).getTitle());
            } else if (StringUtils.isNotEmpty(url) && AppManager.getInstance().requireLogin()) {
                AppManager.getInstance().route(url).navigation();
            }
        });
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                dragPosition = i;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                List<MineItem> option = MineItem.getOption();
                // Moves the entry from the drag start index to the drop index, for example from 0
                // to 2 when the first entry is dropped third.
                CollectionUtils.move(option, dragPosition, i);
                Schedulers.io().scheduleDirect(() -> {
                    try {
                        // The order is written only when a "minemenus" entry already exists, so a
                        // drag overwrites a stored order but never creates one. Any failure is
                        // printed and the drag result stays in memory.
                        if (DiskCache.getInstance(MyApp.getAppContext()).contains("minemenus")) {
                            DiskCache.getInstance(MyApp.getAppContext()).put("minemenus", JSON.toJSONString(option));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });

            }
        });
    }

    @Override
    public void initViews() {
        // Only pull-to-refresh is enabled; it calls onRefresh on this fragment.
        refreshMine.setEnableLoadMore(false);
        refreshMine.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshMine.setOnRefreshListener(this);
        refreshMine.setRefreshHeader(new TaurusHeader(context));
        rvMine.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MineAdapter(MineItem.getOption());
        rvMine.setAdapter(adapter);
        // The touch helper and the adapter work together: the helper is attached to the list and
        // handed to the adapter, with item_view as the drag handle.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(adapter));
        itemTouchHelper.attachToRecyclerView(rvMine);
        adapter.enableDragItem(itemTouchHelper, R.id.item_view, true);
        // This fragment is the subscriber. Each chat count event sets the message badge on
        // mymessagenum.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ChatListActivity.ChatCountEvent>() {
            @Override
            public void onEvent(ChatListActivity.ChatCountEvent chatCountEvent) {
                // A zero count hides the badge.
                if (chatCountEvent.getCount() != 0) {
                    mymessagenum.setVisibility(View.VISIBLE);
                    mymessagenum.setText("" + chatCountEvent.getCount());
                } else {
                    mymessagenum.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Reloads user info on every resume, so counts and balance change after leaving and
        // returning.
        getP().loadUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_mine_layout;
    }

    @Override
    public MinePresenter newP() {
        return new MinePresenter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Redraws the header and the four order badges from userinfo and keeps it as the current user
     * info. Null input leaves every view unchanged.
     */
    public void updateUserInfo(UserInfo userinfo) {
        if (userinfo != null) {
            userInfo = userinfo;
            ILFactory.getLoader().loadNet(mineImage, userinfo.getHeaderImg(), new ILoader.Options(R.mipmap.logo, R.mipmap.logo));
            username.setText(StringUtils.isNotEmpty(userinfo.getNickname()) ? userinfo.getNickname() : userinfo.getUsername());
            userpoint.setText("积分:" + StringUtils.valueOf(userinfo.getRewardPoints()));
            // The balance goes through BigDecimal and is cut to two decimals by ROUND_DOWN, so
            // "12.349" shows as 12.34 and "5" as 5.00.
            BigDecimal bigDecimal = new BigDecimal(StringUtils.valueOf(userinfo.getBalance()));
            userbalance.setText("余额：" + StringUtils.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toString()));
            // Ends a running pull-to-refresh once new data is shown.
            refreshMine.finishRefresh();
            // The cloud money line is only made visible here, never hidden.
            if (StringUtils.isNotEmpty(userinfo.getCloudMoney())) {
                yunbi.setVisibility(View.VISIBLE);
                yunbi.setText("云币：" + userinfo.getCloudMoney().toString());
            }
            // Each count is unboxed for the comparison, so a null count throws. A badge is hidden
            // when its count is zero.
            if (userinfo.getWaitPayCount() != 0) {
                waitpaynum.setVisibility(View.VISIBLE);
                waitpaynum.setText(userinfo.getWaitPayCount().toString());
            } else {
                waitpaynum.setVisibility(View.GONE);
            }
            if (userinfo.getWaitShip() != 0) {
                waitshopnum.setVisibility(View.VISIBLE);
                waitshopnum.setText(userinfo.getWaitShip().toString());
            } else {
                waitshopnum.setVisibility(View.GONE);
            }
            if (userinfo.getWaitReceive() != 0) {
                waitshounum.setVisibility(View.VISIBLE);
                waitshounum.setText(userinfo.getWaitReceive().toString());
            } else {
                waitshounum.setVisibility(View.GONE);
            }
            if (userinfo.getPaid() != 0) {
                haspaynum.setVisibility(View.VISIBLE);
                haspaynum.setText(userinfo.getPaid().toString());
            } else {
                haspaynum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without user info there is nothing to reload, so the spinner is stopped directly.
        if (null != userInfo) {
            getP().loadUserInfo();
        } else {
            refreshMine.finishRefresh();
        }
    }


    /**
     * One handler for every bound click, chosen by view id. The four order tiles open
     * "/order/list" with status 1 to 4, one value per tile.
     */
    @OnClick({R.id.waitpay, R.id.waitshop, R.id.waitshou, R.id.haspay, R.id.mymessage, R.id.setting, R.id.username})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.username:
                // The name opens login only for a user who is not logged in. Otherwise the click
                // does nothing.
                if (!AppManager.getInstance().isLogin()) {
                    ARouter.getInstance()
                            .build("/common/login")
                            .navigation();
                }
                break;
            case R.id.waitpay:
                ARouter.getInstance()
                        .build("/order/list")
                        .withInt("status", 1)
                        .navigation();
                break;
            case R.id.waitshop:
                ARouter.getInstance()
                        .build("/order/list")
                        .withInt("status", 2)
                        .navigation();
                break;
            case R.id.waitshou:
                ARouter.getInstance()
                        .build("/order/list")
                        .withInt("status", 3)
                        .navigation();
                break;
            case R.id.haspay:
                ARouter.getInstance()
                        .build("/order/list")
                        .withInt("status", 4)
                        .navigation();
                break;
            case R.id.mymessage:
                // Chat goes through AppManager.route, unlike the order tiles, which build the
                // route with ARouter directly.
                AppManager.getInstance().route("/chat/list").navigation();
                break;
            case R.id.setting:
                // Starts the upgrade check only when loadData found upgrade info. Otherwise a
                // toast is shown.
                if (upgradeInfo != null) {
                    ToastUtils.show("发现新升级");
                    Beta.checkUpgrade();
                } else {
                    ToastUtils.show("暂时没有升级");
                }
                break;
        }
    }

}
