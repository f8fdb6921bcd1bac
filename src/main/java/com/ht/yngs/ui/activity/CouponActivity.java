/*
 * Shows the user's coupons as two swipeable pages under a tab strip: two CouponsFragment instances
 * (arguments 1 and 2) back a pager adapter, and the tabs are added by hand in the same order. It
 * has no presenter and loads no data itself; all the setup happens in initViews.
 */
package com.ht.yngs.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.ui.fragment.CouponsFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(group = "common",name = "openSupply",path = "/common/myCoupon")
public class CouponActivity extends BaseActivity {

    @BindView(R.id.open_shop_tab)
    public QMUITabSegment openShopTab;
    @BindView(R.id.open_shop_page)
    public QMUIViewPager openShopPage;

    public FragmentPagerAdapter pagerAdapter = null;
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public Object newP() {
        // A null presenter; this screen does no loading of its own.
        return null;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        fragments.add(CouponsFragment.newInstance(1));
        fragments.add(CouponsFragment.newInstance(2));
        // The pager adapter reads the fragments list directly, so page index 0 is the fragment
        // created with 1 and index 1 is the one created with 2.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        openShopPage.setAdapter(pagerAdapter);
        topBar.setTitle("优惠券");
        // The tab titles are added below rather than taken from the adapter, in the same order as
        // the fragments list.
        openShopTab.setupWithViewPager(openShopPage, false, true);
        openShopTab.setHasIndicator(true);
        openShopTab.setIndicatorPosition(false);
        openShopTab.setIndicatorWidthAdjustContent(true);
        openShopTab.addTab(new QMUITabSegment.Tab("我的优惠券"));
        openShopTab.addTab(new QMUITabSegment.Tab("可领取"));
        openShopTab.setDefaultNormalColor(getResources().getColor(R.color.qmui_config_color_gray_6));
        openShopTab.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        openShopTab.selectTab(0);
        openShopPage.setCurrentItem(0);
        // The strip is refreshed after the tabs and colours are set, so they are drawn.
        openShopTab.notifyDataChanged();
    }
}
