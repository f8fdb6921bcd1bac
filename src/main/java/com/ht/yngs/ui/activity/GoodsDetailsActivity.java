/*
 * Hosts a product page as two tabs, a detail fragment for the given product id and an empty page,
 * in a pager whose swiping and header can be toggled from outside through setViewsState. initData
 * reads the id before the rest of setup runs, so the detail fragment is built with it. Each time
 * the page is set up or restarted, a 30-second browse timer runs unless the id is already
 * recorded. If the timer finishes before the page stops, the id is saved in shared preferences
 * under the current key and a refresh service is started, so each product counts once per key.
 */
package com.ht.yngs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.service.ActivityRefreshService;
import com.ht.yngs.ui.fragment.EmptyPageFragment;
import com.ht.yngs.ui.fragment.GoodsDetailFragment;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.NoScrollViewPager;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.SpKeys;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SpHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.jaeger.library.StatusBarUtil;

/**
 * 商品的详情页面
 *
 */
@Route(path = "/goods/details",group="goods",name = "goodsDetails")
public class GoodsDetailsActivity extends BaseActivity implements SceneRestorable {
    @BindView(R.id.detailsback)
    public RelativeLayout detailsback;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, aligned by index with fragments: detail first, then the empty page.
     */
    public String[] titles = {"详情", "评价"};
    @BindView(R.id.goodstabLayout)
    public TabLayout goodstabLayout;
    @BindView(R.id.detailstitle)
    public TextView detailstitle;
    @BindView(R.id.detailshare)
    public RelativeLayout detailshare;
    @BindView(R.id.detailViewPager)
    public NoScrollViewPager detailViewPager;
    @Autowired(name = "goodsId",required = true)
    public String goodsId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public Object newP() {
        // This page works without a presenter.
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {
        startBrowseTimer();

    }

    @Override
    public void initViews() {
        // Index 0 must stay the detail fragment, since onActivityResult forwards results to
        // fragments.get(0).
        fragments.add(GoodsDetailFragment.newInstance(goodsId));
        fragments.add(new EmptyPageFragment());
        XFragmentAdapter fragmentAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        detailViewPager.setAdapter(fragmentAdapter);
        goodstabLayout.setupWithViewPager(detailViewPager);//将TabLayout与ViewPager绑定在一起
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id is taken from the extra and then again by router injection, both before
        // super.initData, so it is already set when anything super.initData does runs.
        goodsId=getIntent().getStringExtra("goodsId");
        ARouter.getInstance().inject(this);
        super.initData(savedInstanceState);
        StatusBarUtil.setColor(context, getResources().getColor(R.color.white));
        StatusBarUtil.applyStyle(this);
    }

    public void startBrowseTimer(){
        // Ids already rewarded under the current key; an empty set is the default when nothing is
        // stored yet.
        HashSet<String> goodsYunbi =
                (HashSet<String>) SpHelper.of("APP_SP_GOODS_YUNBI").get(SpKeys.currentKey(), new HashSet<String>());
        // 看下是否含有这个商品，如果有则表示已经领取过了
        if(!goodsYunbi.contains(goodsId)){
            // 如果30没有取消，那么说明被成功了
            Observable.intervalRange(0,30,0,1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        // intervalRange(0,30,0,1,SECONDS) emits 0 through 29, the first at once
                        // and then one per second, so this prints 30 down to 1.
                        System.out.println((30-aLong) + "");
                        // This is the last tick, 29 seconds after start. The subscription is bound
                        // until STOP, so leaving the page earlier cancels it and nothing is
                        // recorded.
                        if(aLong==29){
                            // 添加本商品到SP中
                            goodsYunbi.add(goodsId);
                            // The set is written back with the new id so that later visits skip
                            // the timer.
                            SpHelper.of("APP_SP_GOODS_YUNBI").put(SpKeys.currentKey(),goodsYunbi,true);
                            ActivityRefreshService.startActivityRefresh(context, ActivityRefreshService.ACRTPE.YUNBI, ActivityRefreshService.OPTIONS.browseGoods,goodsId);
                        }
                    })
                    .compose(bindUntilEvent(ActivityEvent.STOP))
                    .subscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 手动分发
        fragments.get(0).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one, which MobLink then
        // reads.
        setIntent(intent);
        MobLink.updateNewIntent(this.getIntent(), this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The earlier timer was disposed on STOP, so returning to the page restarts the full
        // 30-second count, unless the id was recorded meanwhile.
        startBrowseTimer();
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene == null) {
            // 没有传入参数
        } else {
            scene.getParams();
        }
    }

    @OnClick({R.id.detailsback, R.id.detailshare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detailsback:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.detailshare:
                break;
        }
    }

    /**
     * 滑动效果的设置
     */
    public void setViewsState(boolean viewpagerscroll,boolean titleVisibility,boolean tabVisibility){
        // The first flag goes unchanged to setNoScroll. The other two show the title and the tab
        // strip when true, and set them GONE, freeing their space, when false.
        detailViewPager.setNoScroll(viewpagerscroll);
        detailstitle.setVisibility(titleVisibility? View.VISIBLE:View.GONE);
        goodstabLayout.setVisibility(tabVisibility? View.VISIBLE:View.GONE);
    }


}
