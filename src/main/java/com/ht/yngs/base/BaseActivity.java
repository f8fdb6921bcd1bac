/*
 * Shared base for the app's MVP activities. onCreate registers the page with AppManager, finds the
 * optional state page, wires swipe-back when enabled and asks for runtime permissions. initData
 * then runs the subclass hooks initViews, initListeners and loadData, in that order. showShimmer
 * puts up loading placeholders, which hideShimmer or handleNetError clear, and handleNetError also
 * turns a NetError type into a state page with a login, home or retry action. onDestroy undoes the
 * registration and the swipe-back attachment, and finish adds a right-slide transition.
 */
package com.ht.yngs.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.ht.yngs.R;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.YngsStatePage;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import unnamed.BasePresenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jude.swipbackhelper.SwipeBackPage;
import com.jude.swipbackhelper.SwipeListener;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.ethanhua.skeleton.SkeletonScreen;
import io.reactivex.functions.Consumer;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import unnamed.ToastUtils;
import com.ethanhua.skeleton.ViewSkeletonScreen;

public abstract class BaseActivity<P extends IPresent> extends XActivity<P> {

    /**
     * Set by initTopBar; stays null when the layout has no view with id qm_topbar.
     */
    public QMUITopBar topBar;
    /**
     * Looked up in onCreate and null when the layout has no empty_layout view, a case hideShimmer
     * and handleNetError skip but showEmptyState does not.
     */
    public YngsStatePage statePage;
    /**
     * Holds the last skeleton built by showShimmer; each call replaces it, so hideShimmer only
     * hides the most recent one.
     */
    public SkeletonScreen loadingHolder;

    /**
     * back button动作,默认返回事件,实现结束当前页面
     */
    public View.OnClickListener getBackClickListener() {
        // Closes the page through AppManager, the same manager onCreate pushes it onto; initTopBar
        // attaches whatever this returns, so overriding it changes only the back button's action.
        return view -> AppManager.getInstance().finishActivity(this);
    }

    /**
     * Toolbar设置
     */
    @Override
    public void initTopBar() {
        // Everything below is skipped when the layout has no top bar, so pages without one need no
        // override.
        topBar = findViewById(R.id.qm_topbar);
        if (topBar != null) {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            topBar.setTitleGravity(Gravity.START);
            if (isBackButtonEnabled()) {
                topBar.addLeftImageButton(R.drawable.ic_keyboard_arrow_left_black_24dp, R.id.qmui_topbar_item_left_back)
                        .setOnClickListener(getBackClickListener());
            }
        }
    }

    /**
     * 是否开启沉浸式
     */
    public boolean isImmersionEnabled() {
        // Read in onCreate, onPostCreate and onDestroy; return a constant so that attach, the
        // post-create update and detach stay paired.
        return false;
    }

    /**
     * 是否显示Back键
     */
    public boolean isBackButtonEnabled() {
        return true;
    }

    /**
     * 初始化状态栏
     */
    public final void initImmersionBar() {
        // Attach comes before SwipeBackHelper.with, which configures the page just attached.
        SwipeBackHelper.attach(this);
        SwipeBackPage builder = SwipeBackHelper.with(this);
        builder.statusBarDarkFont(true);
        builder.alpha(0.5f);
        builder.navigationBarWithKitkatEnable(true);
        builder.barAlpha(0.1f);
        builder.duration(300);
        builder.setOnKeyboardListener(new SwipeListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(float progress, int keyboardHeight) {

            }

            @Override
            public void onEnd() {

            }
        });


    }


    @Override
    public void finish() {
        // The transition is set right after super.finish, so every closing page slides out to the
        // right, whichever path calls finish.
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * 用AutoLayout的布局替换标准布局
     */
    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Only the three standard layout tags are swapped for their AutoLayout versions; for
        // example, a "LinearLayout" tag returns an AutoLinearLayout at once, and the soft input
        // mode line is reached only for other tag names.
        View mView = null;
        if (name.equals("FrameLayout"))
            mView = new AutoFrameLayout(context, attrs);
        if (name.equals("LinearLayout"))
            mView = new AutoLinearLayout(context, attrs);
        if (name.equals("RelativeLayout"))
            mView = new AutoRelativeLayout(context, attrs);
        if (mView != null)
            return mView;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statePage = findViewById(R.id.empty_layout);
        AppManager.getInstance().pushActivity(this);
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
        // Runs on every creation, so each new page asks again for any permission that is still
        // denied.
        requestPermissions();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isImmersionEnabled()) {
            SwipeBackHelper.updateOnPostCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isImmersionEnabled()) {
            SwipeBackHelper.detach(this);
        }
        // The dialog is shared through BasePresenter statics, so destroying a page dismisses it if
        // it is still showing.
        if (BasePresenter.getDialog() != null && BasePresenter.getDialog().isShowing()) {
            BasePresenter.getDialog().dismiss();
        }
        ILFactory.getLoader().clearMemoryCache(this);
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views exist before listeners are attached, and both exist before loadData, which may
        // show placeholders or fill them.
        initViews();
        initListeners();
        loadData();
    }

    public abstract void loadData();

    public abstract void initListeners();

    public abstract void initViews();

    public void showShimmer(View view, RecyclerView.Adapter adapter, int layout) {
        // A RecyclerView with a non-null adapter gets row placeholders built from layout as the
        // item layout; anything else, including a RecyclerView with a null adapter, is covered
        // whole by layout.
        if (view instanceof RecyclerView && adapter != null) {
            RecyclerViewSkeletonScreen.Builder builder = Skeleton
                    .ofRecycler((RecyclerView) view);
            builder.setAdapter(adapter);
            builder.setItemLayout(layout);
            builder.setDuration(2000);
            builder.setColor(R.color.qmui_config_color_gray_8);
            builder.setCorner(8);
            loadingHolder = builder.build();
        } else {
            ViewSkeletonScreen.Builder builder = Skeleton
                    .ofView(view);
            builder.setLayout(layout);
            builder.setDuration(2000);
            builder.setColor(R.color.qmui_config_color_gray_8);
            builder.setCorner(8);
            loadingHolder = builder.build();
        }
    }

    public void hideShimmer() {
        if (loadingHolder != null) {
            loadingHolder.hide();
        }
        if (statePage != null) {
            statePage.hide();
        }
    }

    public void showEmptyState() {
        statePage.setState("这里空空如也\n", "去首页看看", v -> {
            ARouter.getInstance().build("/main/index").navigation();
        });
    }



    /**
     * Each branch tests the type on its own, and an error has a single type, so at most one state
     * is shown; for an unmatched type only the skeleton is hidden. For example, a type -10 error
     * shows its title with a retry button whose click runs loadData again.
     */
    public void handleNetError(NetError error) {
        if (loadingHolder != null) {
            loadingHolder.hide();
        }

        if (statePage != null && error.getType() == -100) {
            statePage.setState(error.getTitle(), "点击登录", (v) -> {
                ARouter.getInstance().build("/common/login").navigation();
            });
            statePage.show();
        }
        if (statePage != null && error.getType() == -3) {
            // showEmptyState only sets the text and the action, and the show call after it makes
            // the page visible.
            showEmptyState();

            statePage.show();
        }
        if (statePage != null && error.getType() == -10) {
            statePage.setState(error.getTitle(), "点击重试", (v) -> {
                loadData();
            });
            statePage.show();
        }
        if (statePage != null && error.getType() == -5) {
            statePage.setState("未知错误！可能是网络状况不佳", "点击重试", (v) -> {
                loadData();
            });
            statePage.show();
        }


    }

    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // The request emits one Boolean that is true only when all six permissions are granted, so
        // a single denial shows the toast.
        getRxPermissions()
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            ToastUtils.show("授权失败");
                        }
                    }
                });
    }
}
