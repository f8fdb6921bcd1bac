/*
 * Logs a user in against the remote API. On a success code it stores the returned token and
 * username in the app-wide user info, rebuilds the network provider so later requests carry the
 * token, and opens the main screen. The request goes through XApi's API transformer and scheduler
 * and reports to an ApiSubscriber. On success, initApiProvider runs before MyApp.initNetProvider.
 * Caching, push alias clearing and service start-up then run on an io thread while the main screen
 * is launched without waiting for them. Failures return the view to its input layout.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.service.ActivityRefreshService;
import com.ht.yngs.service.MIMCSERVICE;
import com.ht.yngs.service.UserInfoRefresh;
import com.ht.yngs.ui.activity.LoginActivity;
import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.ui.activity.SplashActivity;
import com.ht.yngs.utils.AppManager;
import com.mob.pushsdk.MobPush;

import java.util.HashMap;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    public  void login(final String  username, final String password) {
        // Taken once, before the request, so every later step starts services from, and routes
        // from, the screen that was current when login began rather than whichever is current when
        // the response arrives.
        final Activity activity= AppManager.getInstance().currentActivity();
        Map<String,Object> data=new HashMap<>();
        data.put("mobile",username);
        data.put("password",password);
        // The map is sent as the login data under the keys mobile and password, and the API is
        // looked up by the same base URL that initApiProvider refreshes.
        ApiFactory.getInstance().getApi("http://www.api-host.example/api/v1/").Login(data).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubscriber<UserInfo>() {
            @Override
            public void onNext(final UserInfo info) {
                // Only code 1 counts as success; any other code in a delivered response does
                // nothing here, not even the input-layout reset that onFail performs.
                if(info.getCode()==1){
                    MyApp.getUserInfo().setToken(info.getToken());
                    MyApp.getUserInfo().setUsername(info.getUsername());
                    MyApp.getUserInfo().setCode(1);
                   // Order matters: the token must already be in MyApp's user info, because
                   // configHttps reads it when the new client is built.
                   initApiProvider();
                    MyApp.initNetProvider();
                    // The cache write and service starts run on an io thread so they stay off the
                    // callback thread; the MainActivity launch below does not wait for them.
                    Schedulers.io().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (
                                        MyApp.getUserInfo()!=null&&
                                                StringUtils.isNotEmpty(MyApp.getUserInfo().getUsername()))
                                    MobPush.deleteAlias();
                                // The whole response is kept as JSON under the key UserInfo in the
                                // disk cache.
                                DiskCache.getInstance(MyApp.getAppContext()).put("UserInfo", JSON.toJSONString(info));
                                UserInfoRefresh.startUserInfoRefresh(activity);
                                MIMCSERVICE.startMimcService(activity);
                                // needLogin is cleared only after the cache write and both service
                                // starts succeed; if any of them throws, the exception is logged
                                // and the flag stays as it was.
                                MyApp.needLogin=false;
                                ActivityRefreshService.startActivityRefresh(activity, ActivityRefreshService.ACRTPE.YUNBI, ActivityRefreshService.OPTIONS.firstLoginByApp,null);

                            }catch (Exception e)
                            {
                                Log.e("LoginPresenter", "post-login setup failed", e);
                            }
                        }
                    });

                   Router.newIntent(activity).to(MainActivity.class).launch();
                }


            }

            @Override
            public void onFail(NetError error) {
                String msg=username+"登陆失败";
                String msg2=error.getMessage();

                // getV() is the attached LoginActivity, returned to its input form so the user can
                // try again.
                getV().showInputLayout();


            }


        });



    }
    /**
     * Replaces the provider for the base URL, so a client built afterwards picks up the current
     * token; the login success path calls this after storing the token.
     */
    public static void initApiProvider() {
        XApi.refreshProvider("http://www.api-host.example/api/v1/", new NetProvider() {

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }

            @Override
            public void configHttps(okhttp3.OkHttpClient.Builder builder) {
                // When user info exists, every request gets a token form parameter through
                // ParamsInterceptor, and RequestInterceptor is added after it; RequestInterceptor
                // is added in either case.
                UserInfo info= MyApp.getUserInfo();
                if(info!=null){

                    ParamsInterceptor.ParamsInterceptorBuilder paramsInterceptor = new ParamsInterceptor.ParamsInterceptorBuilder();
                    paramsInterceptor.addFormParam("token",info.getToken());
                    builder.addInterceptor(paramsInterceptor.build()).build();
                }
                builder.addInterceptor(new RequestInterceptor()).build();
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public boolean handleError(NetError error) {
                StringUtils.formatMessage(error.getMessage());
                // Type -4 shows the formatted message as an error toast when the message is
                // non-empty. Type -100 offers a re-login dialog unless the current screen is
                // MainActivity or SplashActivity. Other types do nothing, and every path returns
                // false.
                if(error.getType()==-4)
                {

                    if(StringUtils.isNotEmpty(error.getMessage()))
                           ToastUtils.showError(AppManager.getInstance().currentActivity(), StringUtils.formatMessage(error.getMessage()));
                    return false;
                }else if(error.getType()==-100)
                {
                    if (!AppManager.getInstance().currentActivity().getClass().equals(MainActivity.class)&&
                            !AppManager.getInstance().currentActivity().getClass().equals(SplashActivity.class))
                        DialogHelper.showDialogWithCancel(AppManager.getInstance().currentActivity(),"提示",
                            "你可能在其他地点登录或者登录信息已过期，是否重新登陆",new DialogHelper.ActionCallback(){

                                @Override
                                public void onConfirm() {
                                    // Confirming the dialog routes to the login path through
                                    // AppManager's router.
                                    AppManager.getInstance().route("/common/login").  navigation();

                                }
                            });

                }
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }



        } , true);
    }


}
