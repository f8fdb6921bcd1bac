/*
 * Runs the app's home screen: a five-page view pager that cannot be swiped, kept in step with a
 * bottom navigation bar. Taps on the bar move the pager, and page changes update the bar
 * selection, except the shop item, which opens a publish action sheet instead of a page. A bus
 * subscription keeps a badge on bar item 3 in line with the cart count, while onResume totals
 * unread chat messages and posts that figure on the bus. MyApp.badgeCount chooses the starting
 * page both at setup and when a new intent arrives. Back presses must come twice within two
 * seconds to restart the app, and MobLink scene data can open a small set of allowed pages.
 */
package com.ht.yngs.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.rxbus.RxBus;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.ChatItem;
import com.ht.yngs.ui.activity.chat.ChatListActivity;
import com.ht.yngs.ui.fragment.ArticlesFragment;
import com.ht.yngs.ui.fragment.MineFragment;
import com.ht.yngs.ui.fragment.ShopIndexFragment;
import com.ht.yngs.ui.fragment.ShoppingCartFragment;
import com.ht.yngs.ui.fragment.VillageListFragment;
import com.ht.yngs.utils.AppManager;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.xiaomi.mimc.common.MIMCConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import unnamed.CollectionUtils;
import unnamed.ColorUtils;
import io.realm.RealmQuery;
import unnamed.DialogHelper;
import unnamed.ImManager;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 首页
 */
@Route(group = "main", name = "index", path = "/main/index")
public class MainActivity extends BaseActivity implements SceneRestorable {

    @BindView(R.id.home_vp)
    public QMUIViewPager homeVp;
    @BindView(R.id.home_bottom_view)
    public BottomNavigationViewEx homeBottomView;
    /**
     * Starts at 0, so the first back press always shows the toast because the elapsed time is far
     * above 2000 ms.
     */
    public long lastBackPressTime;
    /**
     * The order of this list sets the page indices 0 to 4 that the bar listener and the page
     * listener rely on.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Created on the first non-zero cart count and reused after that, so it stays null until then.
     */
    public Badge badge;
    /**
     * Replaced by a new action sheet each time showBottomDialog runs.
     */
    public Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Any exception from the window setup is swallowed, so a failure leaves the default system
        // UI rather than stopping the screen.
        try {
            Window window = getWindow();

            // These flags let the content lay out beneath the status bar and navigation bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initListeners() {
        // The listener returns true for every item, so even the shop item becomes selected
        // although it does not change the page.
        homeBottomView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_home: //首页
                    homeVp.setCurrentItem(0);
                    break;
                case R.id.navigation_yizhan:
                    homeVp.setCurrentItem(1);
                    break;
                // No bar item leads to page 2; the shop item shows the sheet instead.
                case R.id.navigation_shop:
                    //弹框
                    showBottomDialog();
                    break;
                case R.id.navigation_talk:
                    homeVp.setCurrentItem(3);
                    break;
                case R.id.navigation_mine:
                    homeVp.setCurrentItem(4);
                    break;
            }
            return true;
        });
        homeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 2 has no matching bar item, so case 2 leaves the bar selection unchanged.
                switch (i) {
                    case 0:
                        homeBottomView.setSelectedItemId(R.id.navigation_home);
                        break;
                    case 1:
                        homeBottomView.setSelectedItemId(R.id.navigation_yizhan);
                        StatusBarUtils.setColor(getYizhanActivity(MainActivity.this), ColorUtils.getColor(R.color.colorPrimary));
                        break;
                    case 2:
                        break;
                    case 3:
                        homeBottomView.setSelectedItemId(R.id.navigation_talk);
                        StatusBarUtils.setColor(getTalkActivity(MainActivity.this), ColorUtils.getColor(R.color.colorPrimary));
                        break;
                    case 4:
                        homeBottomView.setSelectedItemId(R.id.navigation_mine);
                        StatusBarUtils.setColor(getMineActivity(MainActivity.this), ColorUtils.getColor(R.color.colorPrimary));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initViews() {
        homeBottomView.enableAnimation(false);
        homeBottomView.enableShiftingMode(false);
        homeBottomView.enableItemShiftingMode(false);
        // A limit of 5 keeps all five fragments alive when the user switches pages.
        homeVp.setOffscreenPageLimit(5);
        // With swiping off, pages change only through the bar or through setCurrentItem calls.
        homeVp.setSwipeable(false);
        initFragments();
        // MyApp.badgeCount is used as a page index here, and the bar is set to the same index.
        homeVp.setCurrentItem(MyApp.badgeCount);
        homeBottomView.setCurrentItem(MyApp.badgeCount);
    }

    @Override
    public void loadData() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ShoppingCartFragment.CartCountEvent>() {
            @Override
            public void onEvent(ShoppingCartFragment.CartCountEvent cartCountEvent) {
                // For a count of 5 with no badge yet, the second check creates one showing 5, and
                // the third check then sets its text to "5". A count of 0 only hides a badge that
                // already exists.
                if (cartCountEvent.getCount() == 0 && badge != null) {
                    badge.hide(false);
                }
                if (cartCountEvent.getCount() != 0 && badge == null) {
                    badge = MyApp.createBadge(getBadgeActivity(MainActivity.this), cartCountEvent.getCount(), homeBottomView.getBottomNavigationItemView(3),12,2);
                }
                if (cartCountEvent.getCount() != 0 && badge != null) {
                    badge.setBadgeText(StringUtils.toStr(cartCountEvent.getCount()));
                }
            }
        });
    }

    public void handleBackPress() {
        //两次按键间隔小于2秒时退出
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            getvDelegate().toastShort("再按一次退出禾田集市");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // The stored "ischeckUpdate" flag is reset to false before the restart.
            SharedPref.getInstance(context).putBoolean("ischeckUpdate", false);
            AppManager.getInstance().restartApp(context);
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void showBottomDialog() {
        dialog = DialogHelper.createActionSheet(this, R.layout.item_home_bottom_view);
        // The null check covers the helper returning no dialog; the listeners below are attached
        // only when the sheet is shown.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            dialog.findViewById(R.id.home_bottom_view_close).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.home_publish_purcharse).setOnClickListener(v -> {
                // requireLogin decides whether to navigate, and the sheet is dismissed in both
                // cases.
                if (AppManager.getInstance().requireLogin()) {//发布求购信息
                    AppManager.getInstance()
                            .route("/yinong/publishBuy")
                            .navigation();
                }
                dialog.dismiss();
            });
            dialog.findViewById(R.id.home_send_supply).setOnClickListener(v -> {
                if (AppManager.getInstance().requireLogin()) {
                    // A shop business id that is present, non-zero and not 127 or 267 goes to the
                    // H5 page; for example, id 42 gives "/common/h5?pkg=bianmin&h5url=add?id=42".
                    // Any other user goes to publishSale.
                    if (MyApp.getUserInfo().getShopInfo() != null && MyApp.getUserInfo().getShopInfo().getBusinessId() != null && 0L != MyApp.getUserInfo().getShopInfo().getBusinessId().longValue()
                            && MyApp.getUserInfo().getShopInfo().getBusinessId().longValue() != 127L
                            && MyApp.getUserInfo().getShopInfo().getBusinessId().longValue() != 267L) {
                        AppManager.getInstance()
                                .route("/common/h5?pkg=bianmin&h5url=add?id=" + MyApp.getUserInfo().getShopInfo().getBusinessId())
                                .navigation();
                    } else {
                        AppManager.getInstance()
                                .route("/yinong/publishSale")
                                .navigation();
                    }
                }
                dialog.dismiss();
            });
        }
    }

    /**
     * This appends to the fragment list, so it must run only once per activity.
     */
    public final void initFragments() {
        fragments.add(new ShopIndexFragment());
        fragments.add(new ArticlesFragment());
        fragments.add(new VillageListFragment());
        fragments.add(new ShoppingCartFragment());
        fragments.add(new MineFragment());
        XFragmentAdapter adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, null);
        homeVp.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts. Returning true consumes the event, so the
        // default back action does not close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which MobLink then reads.
        setIntent(intent);
        MobLink.updateNewIntent(getIntent(), this);
        homeVp.setCurrentItem(MyApp.badgeCount);
        homeBottomView.setCurrentItem(MyApp.badgeCount);
    }

    /**
     * 设置消息数量
     */
    @Override
    public void onResume() {
        super.onResume();
        // Counting runs only when the user is logged in and the IM client reports ONLINE.
        if (AppManager.getInstance().isLogin() && MIMCConstant.OnlineStatus.ONLINE.equals(ImManager.getInstance().getOnlineStatus())) {
            int totalMsgCount = 0;
            String belong = ImManager.getInstance().getAccount();
            // The query keeps only ChatItems whose belong equals the current IM account, and the
            // loop adds up their msgCount values.
            RealmQuery query = AppManager.getInstance().getAppConfig().query(ChatItem.class);
            query.where("belong", belong);
            Iterator iterator = query.find().iterator();
            while (iterator.hasNext()) {
                totalMsgCount += ((ChatItem) iterator.next()).getMsgCount();
            }
            MyApp.getUserInfo().setChatMsgCount(totalMsgCount);
            // For example, chat counts of 3 and 2 give 5, and a stored msgCount of "4" makes the
            // posted total 9.
            BusProvider.getBus().post(new ChatListActivity.ChatCountEvent(totalMsgCount + StringUtils.toInteger(MyApp.getUserInfo().getMsgCount()).intValue()));
        }
    }

    /**
     * Each of these four helpers returns the activity's context field, which the status bar and
     * badge calls use as their Activity.
     */
    public static Activity getYizhanActivity(MainActivity mainActivity) {
        return mainActivity.context;
    }

    public static Activity getTalkActivity(MainActivity mainActivity) {
        return mainActivity.context;
    }

    public static Activity getMineActivity(MainActivity mainActivity) {
        return mainActivity.context;
    }

    public static Activity getBadgeActivity(MainActivity mainActivity) {
        return mainActivity.context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReturnSceneData(Scene scene) {
        Map<String, Object> params = scene.getParams();
        if(CollectionUtils.isNotEmpty(params)) {
            // If a fromUser value is present, a toast names the friend who shared the link.
            if (StringUtils.isNotEmpty(params.get("fromUser"))) {
                ToastUtils.show(MyApp.getAppContext(), "您的好友" + StringUtils.toStr(params.get("fromUser")) + "向您推荐！");
            }
            // A link opens only the pages that the app shares: goods details and web pages.
            if (StringUtils.isNotEmpty(params.get("toPage"))
                    && Arrays.asList("/goods/details", "/common/web").contains(Uri.parse(StringUtils.toStr(params.get("toPage"))).getPath())) {
                AppManager.getInstance().route(StringUtils.toStr(params.get("toPage"))).navigation();
            }
        }
    }

}
