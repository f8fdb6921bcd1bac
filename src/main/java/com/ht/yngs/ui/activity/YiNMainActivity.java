/*
 * Runs the main tabbed screen: a non-swipeable pager of home, village list and mine fragments
 * driven by a bottom navigation bar, plus an action sheet for posting buy or sale offers.
 * Selecting a bar item moves the pager or opens the sheet, and page changes move the bar selection
 * back. The back key finishes the activity only on a second press within two seconds.
 */
package com.ht.yngs.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.ui.fragment.HomeFragment;
import com.ht.yngs.ui.fragment.VillageListFragment;
import com.ht.yngs.ui.fragment.YinongMineFragment;
import com.ht.yngs.utils.AppManager;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;

@Route(group = "main", path = "/main/yinong", name = "yinong")
public class YiNMainActivity extends BaseActivity {
    @BindView(R.id.home_vp)
    public QMUIViewPager homeVp;
    @BindView(R.id.home_bottom_view)
    public BottomNavigationViewEx homeBottomView;

    /**
     * Pages in order: home, village list, mine; initFragments fills the list once from initViews.
     */
    public List<Fragment> fragments = new ArrayList<>();

    //系统再一次点击返回的时间
    public long lastBackPressTime;
    public Dialog bottomDialog;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yiong_main;
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initListeners() {
        // The shop item never changes page; it opens the sheet instead. Returning true lets the
        // bar mark the tapped item as selected.
        homeBottomView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    homeVp.setCurrentItem(0);
                    break;
                case R.id.navigation_shop:
                    showBottomDialog();
                    break;
                case R.id.navigation_mine:
                    homeVp.setCurrentItem(3);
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
                // Page 0 selects home and page 2 selects mine; page 1 has no item and leaves the
                // selection unchanged.
                switch (i) {
                    case 0:
                        homeBottomView.setSelectedItemId(R.id.navigation_home);
                        break;
                    case 1:
                        break;
                    case 2:
                        homeBottomView.setSelectedItemId(R.id.navigation_mine);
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
        // A limit of 5 is more than the number of pages, so every fragment stays alive while
        // switching.
        homeVp.setOffscreenPageLimit(5);
        //初始化fragment
        initFragments();
        homeVp.setCurrentItem(0);
        // Swiping is off, so pages change only through the bottom bar.
        homeVp.setSwipeable(false);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    public void handleBackPressed() {
        // For example, a press at 0 ms shows the toast and records 0. A press at 1500 ms then
        // finishes the activity, while a press at 2500 ms shows the toast again and records the
        // new time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            getvDelegate().toastShort("再按一次返回");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    public void loadData() {

    }



    public void showBottomDialog() {
        // A new sheet is built on every call. Its button listeners are wired after show() through
        // views inside the dialog, and every action dismisses it.
        bottomDialog = DialogHelper.createActionSheet(this, R.layout.item_home_bottom_view);
        if (bottomDialog != null && !bottomDialog.isShowing()) {
            bottomDialog.show();
            bottomDialog.findViewById(R.id.home_bottom_view_close).setOnClickListener(view -> {
                bottomDialog.dismiss();
            });

            //发布求购
            bottomDialog.findViewById(R.id.home_publish_purcharse).setOnClickListener(view -> {
                // Routing happens only when requireLogin returns true, but the sheet closes either
                // way.
                if (AppManager.getInstance().requireLogin()) {
                    AppManager.getInstance().route("/yinong/publishBuy").navigation();
                }
                bottomDialog.dismiss();
            });

            //发布供应
            bottomDialog.findViewById(R.id.home_send_supply).setOnClickListener(view -> {
                if (AppManager.getInstance().requireLogin()) {
                    // If the shop has a business id that is not null, 0, 127 or 267, the H5 edit
                    // page opens with that id; otherwise the publish-sale screen opens.
                    if (MyApp.getUserInfo().getShopInfo() != null && MyApp.getUserInfo().getShopInfo().getBusinessId() != null &&
                            0 != MyApp.getUserInfo().getShopInfo().getBusinessId() && MyApp.getUserInfo().getShopInfo().getBusinessId() != 127L &&
                            MyApp.getUserInfo().getShopInfo().getBusinessId() != 267L) {
                        // 编辑
                        AppManager.getInstance().route("/common/h5?pkg=bianmin&h5url=add?id=" + MyApp.getUserInfo().getShopInfo().getBusinessId())
                                .navigation();
                    } else {
                        // 新增
                        AppManager.getInstance().route("/yinong/publishSale").navigation();
                    }
                }

                bottomDialog.dismiss();
            });
        }
    }

    public final void initFragments() {
        fragments.add(new HomeFragment());
        fragments.add(new VillageListFragment());
        fragments.add(new YinongMineFragment());
        XFragmentAdapter adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, null);
        homeVp.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts. It is consumed, so the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
