/*
 * Hosts a three-page open-shop flow in a pager linked to a tab strip. Two pages are
 * supplyOpenShopFragment instances built with 1 and 2, and the third is a companyOpenShopFragment.
 * Without stored user info the activity opens the login route and builds nothing. currentTab
 * follows both the tabs and the pager so that onActivityResult can pass results to the page on
 * screen.
 */
package com.ht.yngs.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.service.UserInfoRefresh;
import com.ht.yngs.ui.fragment.companyOpenShopFragment;
import com.ht.yngs.ui.fragment.supplyOpenShopFragment;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressPicker;

@Route(
        path = "/common/openSupply",
        group = "common",
        name = "openSupply"
)
public class SupplyOpenShopActivity extends BaseActivity {

    /**
     * Static, so one picker is shared by every instance of this activity and by any code reading
     * the field; initViews starts its area loading.
     */
    public static AddressPicker shopHelper = new AddressPicker();

    @BindView(R.id.open_shop_tab)
    public QMUITabSegment openShopTab;
    @BindView(R.id.open_shop_page)
    public QMUIViewPager openShopPage;

    /**
     * Index of the visible page, written by the tab and page listeners and read in
     * onActivityResult; it starts at 0, which matches the first page selected in initViews.
     */
    public int currentTab;

    public List<Fragment> fragments = new ArrayList<>();
    public FragmentPagerAdapter pagerAdapter = null;

    @Override
    public void initListeners() {
        // Select, reselect and double tap all record the index. Unselect needs nothing because the
        // newly selected tab reports itself.
        openShopTab.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabReselected(int index) {
                currentTab=index;
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabSelected(int index) {
                currentTab=index;
            }

            @Override
            public void onDoubleTap(int index) {
                currentTab=index;
            }
        });
        openShopPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Records the page when the pager changes, so a swipe keeps currentTab current as well
            // as a tab tap.
            @Override
            public void onPageSelected(int i) {
                currentTab=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initViews() {
        // The early return skips all later setup, so fragments stays empty and pagerAdapter stays
        // null.
        if (AppManager.getInstance().getUserInfo()==null){
            AppManager.getInstance().route("/common/login").navigation();
            return;
        }
        UserInfoRefresh.startUserInfoRefresh(context);
        shopHelper.startLoadingAreas();
        topBar.setTitle("免费开店");
        // List order fixes page order: indexes 0 and 1 are the two supply pages and index 2 is the
        // company page. The three tabs below are added in the same order.
        fragments.add(supplyOpenShopFragment.newInstance(1));
        fragments.add(supplyOpenShopFragment.newInstance(2));
        fragments.add(companyOpenShopFragment.newInstance());
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        openShopPage.setAdapter(pagerAdapter);
        openShopTab.setupWithViewPager(openShopPage, false, true);
        openShopTab.setHasIndicator(true);
        openShopTab.setIndicatorPosition(false);
        openShopTab.setIndicatorWidthAdjustContent(true);
        openShopTab.addTab(new QMUITabSegment.Tab("开店申请"));
        openShopTab.addTab(new QMUITabSegment.Tab("个人认证"));
        openShopTab.addTab(new QMUITabSegment.Tab("服务商认证"));
        openShopTab.setDefaultNormalColor(getResources().getColor(R.color.qmui_config_color_gray_6));
        openShopTab.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        // Tab 0 and page 0 are both selected so the two views start in step. notifyDataChanged
        // then redraws the strip with the added tabs and colours.
        openShopTab.selectTab(0);
        openShopPage.setCurrentItem(0);
        openShopTab.notifyDataChanged();

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_shop;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getItem returns the stored fragment at currentTab, so only that page gets the result.
        // For example, after switching to the third tab, index 2 sends it to the company fragment.
        pagerAdapter.getItem(currentTab).onActivityResult(requestCode,resultCode,data);
    }
}
