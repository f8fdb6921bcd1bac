/*
 * Runs the sign-up and password-reset screen: the user enters a phone number, a picture captcha,
 * an SMS code and a password twice. The inner presenter sends the SMS request and then the final
 * form to the shop API. A random captchaId ties each captcha picture to the code typed for it, so
 * a new one is made whenever a new picture is loaded. A successful SMS send starts a 60-second
 * countdown on the send button, and a successful submit clears the stored user info and routes to
 * login.
 */
package com.ht.yngs.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import unnamed.ApiFactory;
import unnamed.BasePresenter;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.PhoneUtils;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;

@Route(group = "common", name = "register", path = "/common/register")
public class RegisterActivity extends BaseActivity<RegisterActivity.RegisterPresenter> {
    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.address_edit_title)
    public TextView addressEditTitle;
    @BindView(R.id.et_register_phone)
    public EditText etRegisterPhone;

    @BindView(R.id.et_register_pass)
    public EditText etRegisterPass;

    @BindView(R.id.et_register_repass)
    public EditText etRegisterRepass;

    @BindView(R.id.et_verifyimagecode)
    public EditText etVerifyimagecode;

    @BindView(R.id.iv_getverifycode)
    public ImageView ivGetverifycode;

    @BindView(R.id.et_verifysmscode)
    public EditText etVerifysmscode;

    @BindView(R.id.button_getverifycode)
    public QMUIRoundButton buttonGetverifycode;

    @BindView(R.id.button_save)
    public QMUIRoundButton buttonSave;

    @Autowired(name = "type")
    public int type = 0;    // 0-注册  1-重置密码


    /**
     * The id embedded in the last captcha URL loaded; sendSmsCode sends it along with the typed
     * picture code.
     */
    public String captchaId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter newP() {
        return new RegisterPresenter();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {

        // Injection comes before the type check, so a reset launch (type 1) gets its own title and
        // button text.
        ARouter.getInstance().inject(this);
        if (type == 1) {
            addressEditTitle.setText("重置密码");
            buttonSave.setText("立即重置");
        }
        captchaId = UUID.randomUUID().toString();
        // The query carries both captchaId and a millisecond timestamp, so each load requests a
        // distinct URL.
        String url = "https://www.shop.example/common/captcha.jhtml?captchaId=" + captchaId + "&timestamp=" + new Date().getTime();
        ILFactory.getLoader().loadCorner(url, ivGetverifycode
                , 5
                , null);
    }

    @Override
    public void initListeners() {
        // Tapping the picture replaces both the captchaId and the image with new ones.
        ivGetverifycode.setOnClickListener(view -> {

            captchaId = UUID.randomUUID().toString();
            String url = "https://www.shop.example/common/captcha.jhtml?captchaId=" + captchaId + "&timestamp=" + new Date().getTime();
            ILFactory.getLoader().loadCorner(url, ivGetverifycode
                    , 5
                    , null);
        });


        // Checks only the phone number and picture code before asking for an SMS; the password
        // fields are checked at save time.
        buttonGetverifycode.setOnClickListener(view -> {
            if (!PhoneUtils.isPhoneNumber(etRegisterPhone.getText().toString())) {
                ToastUtils.showWarning("请填写正确手机号码", context);
                return;
            }


            if (StringUtils.isEmpty(etVerifyimagecode.getText().toString())) {
                ToastUtils.showWarning("请填写正确图形码", context);
                return;
            }

            // The arguments are evaluated here, so the request carries the captchaId of the
            // picture the user just read, before it is replaced below.
            getP().sendSmsCode("register",
                    etRegisterPhone.getText().toString().trim(),
                    etVerifyimagecode.getText().toString().trim(),
                    captchaId);

            // The picture is renewed right after each send request, whether or not it succeeds, so
            // a retry needs the new picture's code.
            captchaId = UUID.randomUUID().toString();
            String url = "https://www.shop.example/common/captcha.jhtml?captchaId=" + captchaId + "&timestamp=" + new Date().getTime();
            ILFactory.getLoader().loadCorner(url, ivGetverifycode
                    , 5
                    , null);


        });


        // Validates the phone, picture code, SMS code, password and password match, in that order.
        // It stops at the first failure with a toast, and only then builds the form.
        buttonSave.setOnClickListener((view) -> {
            Map<String, Object> buyData = new HashMap<>();


            if (!PhoneUtils.isPhoneNumber(etRegisterPhone.getText().toString())) {
                ToastUtils.showWarning("请填写正确手机号码", context);
                return;
            }


            if (StringUtils.isEmpty(etVerifyimagecode.getText().toString())) {
                ToastUtils.showWarning("请填写正确图形码", context);
                return;
            }

            if (StringUtils.isEmpty(etVerifysmscode.getText().toString())) {
                ToastUtils.showWarning("请填写短信码", context);
                return;
            }


            if (StringUtils.isEmpty(etRegisterPass.getText().toString())) {
                ToastUtils.showWarning("请填写至少6位密码", context);
                return;
            }


            // 判断两次输入密码一致

            if (!StringUtils.encode(etRegisterPass.getText().toString()).equalsIgnoreCase(StringUtils.encode(etRegisterRepass.getText().toString()))) {
                // Reached when the two passwords differ after StringUtils.encode is applied to
                // each and the results are compared ignoring case.
                ToastUtils.showWarning("两次填写的密码不一致", context);
                return;
            }


            // password is sent as typed while repassword is sent encoded. act is signup for type 0
            // and resetPassword otherwise, matching the endpoint chosen in submitRegister.
            buyData.put("mobile", etRegisterPhone.getText().toString());
            buyData.put("password", etRegisterPass.getText().toString());
            buyData.put("captcha", etVerifysmscode.getText().toString());
            buyData.put("act", type == 0 ? "signup" : "resetPassword");
            buyData.put("platform", "win32");
            buyData.put("isWebView", true);
            buyData.put("repassword", StringUtils.encode(etRegisterRepass.getText().toString()));
            getP().submitRegister(buyData, type);
        });
    }


    /**
     * Locks the SMS button for 60 seconds and shows the seconds left on it. It is started only
     * after the server reports a successful send.
     */
    public void startCountdown() {
        buttonGetverifycode.setClickable(false);

        // 60 秒倒计时
        Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60L)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map((Function<Long, Long>) aLong -> 60L - aLong)
                .subscribe(new DisposableSubscriber<Long>() {
                    // Runs after the 60th tick, or when the activity's destruction ends the stream
                    // early, and restores the button either way.
                    @Override
                    public void onComplete() {
                        buttonGetverifycode.setClickable(true);
                        buttonGetverifycode.setText("重新获取短信码");
                    }

                    // An error restores the button the same way.
                    @Override
                    public void onError(Throwable e) {
                        buttonGetverifycode.setClickable(true);
                        buttonGetverifycode.setText("重新获取短信码");
                    }

                    @Override
                    public void onNext(Long value) {
                        // value counts 60 down to 1. The first tick (60) shows 59s后重试, the tick
                        // with value 2 shows 1s后重试, and value 1 unlocks the button about 59
                        // seconds after the start.
                        if (value > 1) {
                            buttonGetverifycode.setText(value - 1 + "s后重试");
                        }
                        if (value == 1) {
                            buttonGetverifycode.setClickable(true);
                            buttonGetverifycode.setText("重新获取短信码");
                        }
                    }
                });

    }


    /**
     * An inner class rather than a static one, so its callbacks can call startCountdown and reach
     * the activity's context directly.
     */
    public class RegisterPresenter extends BasePresenter<RegisterActivity> {


        /**
         * Asks the API to text a code to mobile, passing the typed picture code with its
         * captchaId. A loading dialog stays up from subscription until the request ends, whether
         * it succeeds or fails.
         */
        public void sendSmsCode(String act, String mobile, String vcode, String captchaId) {

            ApiFactory.getInstance().getApi("https://www.shop.example/api/v1/")
                    .sendSMSRegister(act, mobile, vcode, captchaId)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe((ts) -> {
                        showLoading("正在发送短信");
                    })
                    .doFinally(this::dismissLoading)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean rd) {
                            // Only code 1 counts as sent; any other code ends quietly, with no
                            // countdown and no message.
                            if (rd.getCode() == 1) {
                                startCountdown();
                                ToastUtils.showInfo("发送成功\n请注意接收");
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                        }

                        // Failures tell the user to refresh the picture code; the activity already
                        // switched captchaId when the request went out.
                        @Override
                        public void onFail(NetError error) {

                            ToastUtils.showError("发送失败\n请刷新图形验证码后重试", RegisterActivity.this.context);
                        }
                    });
        }

        /**
         * Sends the form to the sign-up endpoint when type is 0 and to the password-reset endpoint
         * for any other value. Loading and error handling are the same as in sendSmsCode.
         */
        public void submitRegister(Map map2, int type) {
            Flowable<BaseBean> ob = type == 0 ? ApiFactory.getInstance().getApi("https://www.shop.example/api/v1/").Register(map2)
                    : ApiFactory.getInstance().getApi("https://www.shop.example/api/v1/").ResetPassword(map2);

            ob.compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe((ts) -> {
                        showLoading("请稍后");
                    })
                    .doFinally(this::dismissLoading)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean rd) {
                            if (rd.getCode() == 1) {
                                ToastUtils.showSuccess("操作成功");
                                // Success in either mode removes the cached UserInfo entry and
                                // replaces the global user with an empty one, so the user must log
                                // in again on the login page opened next.
                                DiskCache.getInstance(RegisterActivity.this.context).remove("UserInfo");

                                // 更新全局数据
                                MyApp.setUserInfo(new UserInfo());


                                AppManager.getInstance().route("/common/login").navigation();
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                        }

                        @Override
                        public void onFail(NetError error) {

                            ToastUtils.showError("操作失败\n" +
                                    "请重试", RegisterActivity.this.context);
                        }
                    });
        }


    }


}
