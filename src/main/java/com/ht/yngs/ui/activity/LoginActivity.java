/*
 * Runs the login screen: the login button checks the trimmed username and password, collapses the
 * input form with an animation and, when that ends, shows a progress view and asks LoginPresenter
 * to log in. showInputLayout() reverses the collapse and brings the form back. Other clicks start
 * a WeChat auth request or route to the main index, register or reset screens, and the back key
 * also routes to the main index instead of closing the activity.
 */
package com.ht.yngs.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.utils.AppManager;

import unnamed.LoginPresenter;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;

@Route(
        path = "/common/login",
        group = "common",
        name = "Login"
)
public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener {

    /**
     * 是否需要沉浸式状态栏
     *
     * @return boolean
     */
    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @BindView(R.id.main_title)
    public RelativeLayout main_title;

    @BindView(R.id.input_layout)
    public View mInputLayout;
    @BindView(R.id.input_layout_psw)
    public LinearLayout mPsw;

    @BindView(R.id.username_input)
    public EditText usernameInput;

    @BindView(R.id.password_input)
    public EditText passwordInput;

    @BindView(R.id.main_btn_login)
    public TextView mBtnLogin;
    @BindView(R.id.input_layout_name)
    public LinearLayout mName;

    @BindView(R.id.layout_progress)
    public View progress;

    @BindView(R.id.weixinSign)
    public ImageView weixinSign;

    @BindView(R.id.login_back)
    public ImageView login_back;
    @BindView(R.id.login_register)
    public TextView login_register;
    @BindView(R.id.tv_reset)
    public TextView tv_reset;


    /**
     * Measured size of the login button, read again on each login click; btnWidth sets how far the
     * form's side margins grow during the collapse.
     */
    public float btnWidth;
    public float btnHeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    public static IPresent getPresenter(LoginActivity activity) {
        return activity.getP();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false);
        StatusBarUtils.fitTitleBar(main_title);
    }


    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        mBtnLogin.setOnClickListener(this);
        weixinSign.setOnClickListener(this);
        login_back.setOnClickListener(this);
        login_register.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
    }

    /**
     * Scales the view from half size to full over 1000 ms with ElasticInterpolator, so it
     * overshoots and then settles at 1.0.
     */
    public final void playScaleAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f));
        animator.setDuration(1000);
        animator.setInterpolator(new ElasticInterpolator());
        animator.start();
    }

    /**
     * Static wrapper that the animation listener in startLoginAnimation uses to start the progress
     * view's scale-in.
     */
    public static void startScaleAnimation(LoginActivity activity, View view) {
        activity.playScaleAnimation(view);
    }

    /**
     * Undoes startLoginAnimation: hides progress, shows all input rows again, resets both margins
     * to 0 and scales the form back from 0.5 to 1 over 500 ms.
     */
    public void showInputLayout() {
        progress.setVisibility(View.GONE);
        mInputLayout.setVisibility(View.VISIBLE);
        mName.setVisibility(View.VISIBLE);
        mPsw.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mInputLayout
                .getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        mInputLayout.setLayoutParams(params);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mInputLayout, "scaleX", 0.5f,
                1f);
        animator2.setDuration(500);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.start();
    }

    public void loginWithWeixin() {
        // Without the WeChat app installed, only a toast is shown and no request is sent.
        if (MyApp.wxApi.isInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user-info scope; state comes back unchanged in the auth
            // response so the response can be matched to this request.
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            MyApp.wxApi.sendRequest(req);
        } else ToastUtils.showMessage("请先安装微信");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_btn_login:
                // The measured size is read at click time; before the first layout pass it would
                // be 0, and the collapse would then leave the margins at 0.
                btnWidth = mBtnLogin.getMeasuredWidth();
                btnHeight = mBtnLogin.getMeasuredHeight();
                String username = usernameInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();

                // Empty input stops here with a toast; the form stays visible and no animation
                // runs.
                if (StringUtils.isEmpty(username)) {
                    ToastUtils.showTyped("请输入用户名", 4, LoginActivity.this);
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.showWithContext(LoginActivity.this, "请输入密码");
                    return;
                }
                // Name and password rows are hidden before the collapse so only the shrinking
                // container is animated; showInputLayout() makes them visible again.
                mName.setVisibility(View.INVISIBLE);
                mPsw.setVisibility(View.INVISIBLE);

                startLoginAnimation(mInputLayout, btnWidth, btnHeight, username,
                        password);
                break;
            case R.id.weixinSign:
                loginWithWeixin();
                break;
            case R.id.login_back:
                AppManager.getInstance().route("/main/index").navigation();
                break;
            case R.id.login_register:
                // Register and reset use the same route and differ only in the type query value, 0
                // here and 1 for tv_reset.
                AppManager.getInstance().route("/common/register?type=0").navigation();
                break;
            case R.id.tv_reset:
                AppManager.getInstance().route("/common/register?type=1").navigation();
                break;
        }
    }

    /**
     * 弹性缩放插值器
     */
    public class ElasticInterpolator extends LinearInterpolator {

        public float period = 0.15f;


        @Override
        public float getInterpolation(float input) {
            // f(t) = 2^(-10t) * sin((t - p/4) * 2π / p) + 1 with p = 0.15 gives f(0) = 0, f(p/4) =
            // 1, f(p/2) ≈ 1.59 and f(1) ≈ 1, so a 0.5 to 1.0 scale peaks near 1.3 early and then
            // rings down to 1.0.
            return (float) (Math.pow(2, -10f * input) *
                    Math.sin((input - period / 4) * (Math.PI * 2) / period) + 1);
        }
    }

    /**
     * 收起输入框的动画，结束后发起登录
     */
    public final void startLoginAnimation(final View view, float l, float r,
                                     final String username, final String password) {
        /** 属性动画集合 */
        AnimatorSet set = new AnimatorSet();
        /** 线性动画 */
        ValueAnimator animator1 = ValueAnimator.ofFloat(0f, l);
        /** 添加监听器 */
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                /** 获得动画的值 */
                float value = (Float) animation.getAnimatedValue();
                // Each frame sets both side margins to the animated value, which rises from 0 to
                // l; e.g. with l = 600 the form ends up 1200 px narrower.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.leftMargin = (int) value;
                params.rightMargin = (int) value;
                view.setLayoutParams(params);
            }
        });
        // scaleX runs from 1 to 0.5 alongside the margin change; set.setDuration(500) applies to
        // both child animators.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mInputLayout, "scaleX", 1f, 0.5f);
        set.setDuration(500);
        /** 加速且减速运动 */
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        /** 同时播放 */
        set.playTogether(animator1, animator2);
        /** 开始 */
        set.start();
        // The listener is added after start(), but the set only ends on a later frame, so
        // onAnimationEnd still reaches it.
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs when the set is cancelled, so in that case the login
                // request is still sent.
                progress.setVisibility(View.VISIBLE);
                startScaleAnimation(LoginActivity.this, progress);
                mInputLayout.setVisibility(View.INVISIBLE);
                // Login starts only here, after the form is hidden; username and password are the
                // trimmed values captured at click time.
                getP().login(username, password);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press of a held key; returning true
        // consumes the event, so super's back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppManager.getInstance().route("/main/index").navigation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
