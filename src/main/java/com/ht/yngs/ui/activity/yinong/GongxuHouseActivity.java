/*
 * Supply-and-purchase screen: a tab bar with two icon tabs sits over a pager whose two pages are a
 * supply list and a purchase list. Setup is split over the base activity's overridden hooks:
 * getLayoutId gives the layout, initViews fills the page list and builds the tabs, and
 * initListeners wires the back button. There is no presenter, and loadData is empty.
 */
package com.ht.yngs.ui.activity.yinong;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.ui.fragment.GoodsListFragment;
import com.ht.yngs.ui.fragment.PublishBuyPageFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import com.jaeger.library.StatusBarUtil;

@Route(group = "yinong", path = "/yinong/gongxu", name = "gongxu")
public class GongxuHouseActivity extends BaseActivity {

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.gongxu_back)
    public ImageView gongxu_back;
    @BindView(R.id.gongxu_page)
    public QMUIViewPager gongxuPage;
    @BindView(R.id.gongxu_tab)
    public QMUITabSegment gongxuTab;
    /**
     * Pages in tab order, index 0 supply and index 1 purchase; the adapter reads this list
     * directly, so its order must match the tabs added later.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gongxu_house;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // White status bar with light mode set, so the status bar content is drawn dark against
        // the white.
        StatusBarUtil.setStatusBarColor(context, getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public Object newP() {
        // The screen has no presenter; nothing here calls getP().
        return null;
    }

    @Override
    public void initListeners() {
        gongxu_back.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initViews() {
        qmTopbar.setTitle("供需大厅");
        fragments.add(GoodsListFragment.newInstance("699", "699", "yinong")); //供应大厅
        fragments.add(PublishBuyPageFragment.newInstance("ALL", 1)); //采购大厅

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        gongxuPage.setAdapter(adapter);

        // Adapter titles are off, so the tab labels come only from the addTab calls below; the
        // adapter defines no page titles.
        gongxuTab.setupWithViewPager(gongxuPage, false, true);
        // 指示器设置
        gongxuTab.setHasIndicator(true);

        // 设置指示器是否在顶部
        gongxuTab.setIndicatorPosition(false);

        // 设置指示器长短是否根据文字大小调整
        gongxuTab.setIndicatorWidthAdjustContent(true);

        // Each tab pairs an unselected and a selected icon with its label.
        QMUITabSegment.Tab sTab1 = new QMUITabSegment.Tab(
                getResources().getDrawable(R.drawable.gyiconnosel),
                getResources().getDrawable(R.drawable.gyiconyessel),
                "供应大厅",
                true
        );

        QMUITabSegment.Tab sTab2 = new QMUITabSegment.Tab(
                getResources().getDrawable(R.drawable.caigouiconnosel),
                getResources().getDrawable(R.drawable.caigouiconyessel),
                "采购大厅",
                true
        );
        gongxuTab.addTab(sTab1);
        gongxuTab.addTab(sTab2);

        gongxuTab.setDefaultNormalColor(getResources().getColor(R.color.qmui_config_color_gray_6));
        gongxuTab.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        // Tab and pager are both set to index 0 so they start in sync, and notifyDataChanged then
        // redraws the bar with the two added tabs.
        gongxuTab.selectTab(0); //设置默认选中的
        gongxuPage.setCurrentItem(0);
        gongxuTab.notifyDataChanged();

    }

    @Override
    public void loadData() {

    }
}
