/*
 * Shows the user's orders as five swipeable pages, one per order state, with a tab bar kept in
 * step with the pager. initViews first injects the routed type and status. It then builds one
 * OrderPageFragment per state, all sharing the same type, hands them to a pager adapter and links
 * the tab segment to the pager. status picks the page and tab shown first.
 */
package com.ht.yngs.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.ui.fragment.OrderPageFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/order/list", group = "order", name = "orderList")
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.order_tab)
    public QMUITabSegment orderTab;
    @BindView(R.id.order_page)
    public QMUIViewPager orderPage;
    /**
     * Pages in tab order. The adapter reads the size and each position straight from this list, so
     * the list must match the five tabs added below.
     */
    public List<Fragment> fragments = new ArrayList<>();
    @Autowired(name = "type")
    public int type = 0;      // 订单类型

    @Autowired(name = "status")
    public int status = 0;   // 状态

    @Override
    public void initViews() {

        // Must run before type and status are read below; otherwise both keep their default 0.
        ARouter.getInstance().inject(this);
        qmTopbar.setTitle("我的订单");

        fragments.add(OrderPageFragment.newInstance("ALL", type));
        fragments.add(OrderPageFragment.newInstance("waitPay", type));
        fragments.add(OrderPageFragment.newInstance("waitShip", type));
        fragments.add(OrderPageFragment.newInstance("waitReceive", type));
        fragments.add(OrderPageFragment.newInstance("completed", type));

        // Backed by the fragments list, which is fully filled before this adapter is set.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        orderPage.setAdapter(adapter);

        orderTab.setupWithViewPager(orderPage, false, true);
        orderTab.setHasIndicator(true);
        orderTab.setIndicatorPosition(false);
        orderTab.setIndicatorWidthAdjustContent(true);

        // Labels line up one-to-one with the fragment order above: ALL, waitPay, waitShip,
        // waitReceive, completed.
        orderTab.addTab(new QMUITabSegment.Tab("所有"));
        orderTab.addTab(new QMUITabSegment.Tab("待付款"));
        orderTab.addTab(new QMUITabSegment.Tab("待发货"));
        orderTab.addTab(new QMUITabSegment.Tab("待收货"));
        orderTab.addTab(new QMUITabSegment.Tab("已结束"));

        orderTab.setDefaultNormalColor(OrderListActivity.this.getResources().getColor(R.color.qmui_config_color_gray_6));
        orderTab.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));

        // 设置已选择

        orderTab.selectTab(status);
        // status doubles as the page index, so status 2 selects the third tab and its waitShip
        // page.
        orderPage.setCurrentItem(status);
        orderTab.notifyDataChanged();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public Object newP() {
        return null;
    }
}
