/*
 * Runs the splash screen. It asks for runtime permissions, then shows a countdown and routes to
 * the main index, while in the background it may prefetch and cache the home data; a button lets
 * the user skip. Three paths can open the main page: the countdown reaching one, a successful
 * prefetch, and the skip button. Each checks hasJumped before navigating and sets it only after
 * navigation succeeds, so later paths do nothing. The window is made edge to edge with transparent
 * bars before the base onCreate runs, and new intents are passed on to MobLink.
 */
package com.ht.yngs.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.ShopHomeIndexVo;
import com.ht.yngs.utils.AppManager;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import unnamed.SplashHelper;

public class SplashActivity extends BaseActivity implements SceneRestorable {

    @BindView(R.id.tv_splash_second)
    public TextView tvSplashSecond;
    @BindView(R.id.all_splash_button)
    public AutoLinearLayout allSplashButton;

    /**
     * Shared guard for the three navigation paths; it is only written on the main thread.
     */
    public boolean hasJumped = false;

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void loadData() {
        loadHomeData();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent makes getIntent() return the new intent, which is what MobLink is given next.
        setIntent(newIntent);
        MobLink.updateNewIntent(getIntent(), this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The window flags are applied before super.onCreate, and any failure here is ignored
            // so the splash still opens.
            Window window = getWindow();
            // Translucent status bar
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor and setNavigationBarColor exist only from API 21, hence the
            // version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);//---设置状态栏颜色值为透明
                window.setNavigationBarColor(Color.TRANSPARENT);//----设置底部虚拟按键的显示颜色
            }
        }
        catch (Exception e) {
            ;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The countdown only begins once permissions are granted, or refused for good.
        requestPermissions2();
    }

    /**
     * Requested as one set; the subscriber receives a single Boolean for the whole request rather
     * than one per permission.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    @SuppressLint("CheckResult")
    public final void requestPermissions2() {

        getRxPermissions()
                .request(PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The X5 environment is set up only on the granted path, not when the
                            // splash moves on after a final refusal.
                            MyApp.initX5Environment();

                            startCountdown();
                        }
                        else {
                            // A refusal asks again right away, until every refused permission is
                            // set to "don't ask again"; then the splash goes on without them.
                            boolean canAskAgain = false;
                            // ORs the results across all permissions, so one permission that can
                            // still show a rationale is enough to ask again.
                            for (String permission : PERMISSIONS) {
                                canAskAgain |= ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, permission);
                            }
                            if (canAskAgain) {
                                requestPermissions2();
                            } else {
                                startCountdown();
                            }
                            // The toast appears on every refusal, including the one that moves on
                            // to the countdown.
                            getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                        }
                    }
                });
    }

    @Override
    public void onReturnSceneData(Scene scene) {

    }

    public final void startCountdown() {
        // interval emits 0, 1, 2 and so on each second, starting at once, and map turns these into
        // 4, 3, 2, 1, 0 and so on. The label therefore shows 3s, 2s, 1s, then 0s, and navigation
        // happens on the cd == 1 tick, about three seconds in. The subscription is disposed on the
        // activity's PAUSE event.
        final int max = 4;
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(this.<Long> bindUntilEvent(ActivityEvent.PAUSE))
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map((Function<Long, Long>)l -> (long)max - l)
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long cd) {
                        long preS = cd - 1;
                        // For cd 0 and below, preS is negative, so the label keeps its last "0s"
                        // value.
                        if (preS >= 0) {
                            tvSplashSecond.setText((cd - 1) + "s");
                        }
                        if (cd == 1 && !hasJumped) {
                            try {
                                AppManager.getInstance().route("/main/index").navigation();
                                SplashHelper.onEnterMain();
                                hasJumped = true;
                            }
                            catch (Exception e) {
                                ;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadHomeData() {
        // Prefetching happens only when no home data is cached. With a cached copy, the splash
        // waits for the countdown or the skip button.
        if (!DiskCache.getInstance(MyApp.getAppContext()).contains("shopHomeData")) {
            // 如果没有缓存数据
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 获取首页数据
                    OkHttpUtils.post().url("http://www.shop.example/api/v1/home/opt/yinongIndex.jhtml").build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            ShopHomeIndexVo vo;
                            try {
                                // A body that fails to parse as JSON ends the callback silently;
                                // no retry is made.
                                vo = JSON.parseObject(response, ShopHomeIndexVo.class);
                            } catch (JSONException e) {
                                return;
                            }
                            // Only code 1 is cached and triggers the early jump; other codes, an
                            // empty body and one that isn't JSON are ignored.
                            if (vo != null && vo.getCode() == 1) {
                                try {
                                    // The re-serialized vo is cached, not the raw response string.
                                    DiskCache.getInstance(MyApp.getAppContext()).put("shopHomeData", JSON.toJSONString(vo), 3600 * 1000);//缓存一个小时
                                    // A successful prefetch can open the main page before the
                                    // countdown ends; the navigation and the hasJumped write are
                                    // posted to the UI thread.
                                    if (!hasJumped) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    AppManager.getInstance().route("/main/index").navigation();
                                                    SplashHelper.onEnterMain();
                                                    hasJumped = true;
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Skip button. It uses the onEnterMain overload with true, unlike the countdown and prefetch
     * paths.
     */
    @OnClick({R.id.all_splash_button})
    public void onClick() {
        if (!hasJumped) {
            try {
                AppManager.getInstance().route("/main/index").navigation();
                SplashHelper.onEnterMain(true);
                hasJumped = true;
            }
            catch (Exception e) {
                ;
            }
        }
    }

}
