/*
 * Screen listing the user's own purchase requests on four pages: all, in progress, ended and
 * rejected. initViews creates one PublishBuyPageFragment per status key, serves them through a
 * FragmentPagerAdapter, and links a tab segment to the pager. It has no presenter and no listeners
 * of its own.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.ui.fragment.PublishBuyPageFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(group = "yinong", name = "publishBuyMyList", path = "/yinong/publishBuyMyList")
public class PublishBuyListMyListActivity extends BaseActivity {
    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.publish_buy_tab)
    public QMUITabSegment publishBuyTab;
    @BindView(R.id.publish_buy_page)
    public QMUIViewPager publishBuyPage;
    /**
     * Pages in tab order; each fragment's position must match the tab added for it further down.
     */
    public List<Fragment> fragments = new ArrayList<>();
    @Override
    public void loadData() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_buy_list;
    }

    @Override
    public void initViews() {
        qmTopbar.setTitle("我的采购");
        // Each page gets its status key; the meaning of the second argument is left to the
        // fragment.
        fragments.add(PublishBuyPageFragment.newInstance("ALL",0));
        fragments.add(PublishBuyPageFragment.newInstance("treating",0));
        fragments.add(PublishBuyPageFragment.newInstance("hadtreated",0));
        fragments.add(PublishBuyPageFragment.newInstance("hadReject",0));

        FragmentPagerAdapter adapter =
                new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override public int getCount() {
                        return fragments.size();

                    }

                    @Override public Fragment getItem(int position) {
                        return fragments.get(position);
                    }
                };
        publishBuyPage.setAdapter(adapter);
        // The false argument keeps tab titles from coming from the adapter, which defines none, so
        // the four tabs are added by hand below.
        publishBuyTab.setupWithViewPager(publishBuyPage,false,true);
        publishBuyTab.setHasIndicator(true);
        publishBuyTab.setIndicatorPosition(false);
        publishBuyTab.setIndicatorWidthAdjustContent(true);
        publishBuyTab.addTab(new QMUITabSegment.Tab("所有"));
        publishBuyTab.addTab(new QMUITabSegment.Tab("采购中"));
        publishBuyTab.addTab(new QMUITabSegment.Tab("已结束"));
        publishBuyTab.addTab(new QMUITabSegment.Tab("被驳回"));

        publishBuyTab.setDefaultNormalColor(getResources().getColor(R.color.qmui_config_color_gray_6));
        publishBuyTab.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        // Tab and pager are both set to the first page, the one showing all requests.
        publishBuyTab.selectTab(0);
        publishBuyPage.setCurrentItem(0);

        // Redraws the segment so the tabs and colors set after linking it to the pager are shown.
        publishBuyTab.notifyDataChanged();
    }

    @Override
    public void initListeners() {

    }
}
