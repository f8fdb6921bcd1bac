/*
 * Methods a web page can call from JavaScript, each acting on the activity at the top of the
 * AppManager stack. Calls arrive on the WebView's bridge thread, not the UI thread, so methods
 * that touch views post their work with runOnUiThread. Several methods act only when the top
 * activity is a WebViewActivity. Navigation goes through AppManager.route, and login state is read
 * from MyApp. Submitted editor text is kept in a static field shared by all instances.
 */
package com.ht.yngs.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.ht.yngs.R;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.ArticleVo;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.ui.activity.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.ApiFactory;
import unnamed.CacheProvider;
import unnamed.ColorUtils;
import io.reactivex.Flowable;
import unnamed.DialogHelper;
import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.RxPermissions;
import unnamed.PhoneUtils;
import com.jaeger.library.StatusBarUtil;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;

public interface WebViewJavaScriptFunction {

    class webViewJsImpl implements WebViewJavaScriptFunction {
        /**
         * Holds the latest non-empty editor submission for the whole process. It is overwritten on
         * each non-empty submit and not cleared here.
         */
        public static String lastContent="";
        @JavascriptInterface
        public void closePage() {
            AppManager.getInstance().finishCurrentActivity();
        }

        @JavascriptInterface
        public void SetStatusColor(String color) {
            // Parsed before any check, in formats Color.parseColor accepts such as "#RRGGBB",
            // "#AARRGGBB" or "red". Colours change only on a WebViewActivity, where the status bar
            // and top bar take the colour and the title turns white.
            final int colors = Color.parseColor(color);
            final Activity activity = AppManager.getInstance().currentActivity();
            if (activity.getClass().equals(WebViewActivity.class)) {
                try {
                    activity.runOnUiThread(() -> {
                        StatusBarUtil.setDarkIcons(activity);
                        StatusBarUtils.setColor(activity,colors );
                        activity.findViewById(R.id.topbarlin).setBackgroundColor(colors);
                        ((TextView) activity.findViewById(R.id.detailstitle)).setTextColor(ColorUtils.getColor(R.color.white));
                    });
                } catch (Exception e) {
                }
            }
        }

        @JavascriptInterface
        public void SetStatusModal(String color) {
            final Activity activity = AppManager.getInstance().currentActivity();
            // Any value other than "dark", compared ignoring case, selects light status bar icons.
            activity.runOnUiThread(() -> {
                if (color.equalsIgnoreCase("dark")) {
                    StatusBarUtil.setDarkIcons(activity);
                } else {
                    StatusBarUtil.setLightIcons(activity);
                }
            });
        }

        @JavascriptInterface
        public void OnEditorSubmit(String content) {
            // Empty content only closes the page. Non-empty content is remembered and handed back
            // as the "content" extra with result code 11 before the top activity finishes.
            if (StringUtils.isNotEmpty(content)) {
                lastContent=content;
                Intent data = new Intent();
                data.putExtra("content", content);
                getActivity().setResult(11, data);
            }
            AppManager.getInstance().finishCurrentActivity();
        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            return StatusBarUtils.getHeight();
        }

        @JavascriptInterface
        public String getToken() {
            // Returns the token only for a logged-in user (code 1), otherwise an empty string.
            if (MyApp.getUserInfo() != null && MyApp.getUserInfo().getCode() == 1) {
                return MyApp.getUserInfo().getToken();
            } else {
                return "";
            }
        }

        @JavascriptInterface
        public void setTitle(String title) {
            final Activity activity = AppManager.getInstance().currentActivity();
            // The title is set only on a WebViewActivity. Any other top activity ignores the call.
            if (activity.getClass().equals(WebViewActivity.class)) {
                try {
                    activity.runOnUiThread(() -> ((TextView) activity.findViewById(R.id.detailstitle)).setText(title));
                } catch (Exception e) {

                }
            }
        }

        @JavascriptInterface
        public void goToPage(String url) {
            // The page supplies a router path directly, and no login gate is applied here.
            AppManager.getInstance().route(url).navigation();
        }

        @JavascriptInterface
        public void goToWeb(String url, String title) {
            try {
                // The URL arrives encoded and is decoded as UTF-8 first, e.g. "a%20b" becomes "a
                // b". Unlike AppManager.openWeb, this route does not require login.
                AppManager.getInstance().route("/common/web").withString("title", title).withString("downURL", URLDecoder.decode(url, "utf-8")).navigation();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        public Activity getActivity() {
            // The top of the AppManager stack is used as the activity for results, dialogs and
            // permission requests.
            return AppManager.getInstance().currentActivity();
        }

        @SuppressLint("CheckResult")
        @JavascriptInterface
        public void chatWithOther(final String phone, final String account, final String nickname) {
            final Activity activity = getActivity();
            // The dialog is posted to the UI thread. In the list, position 0 is a phone call and
            // position 1 is in-app chat.
            activity.runOnUiThread(new Runnable() {
                @SuppressLint("CheckResult")
                public void run() {
                    DialogHelper.showListDialog(activity, Arrays.asList("拨打电话", "站内聊天"), (dialog, view, position, item) -> {
                        if (position == 0) {
                            // The call confirmation and the dial happen only after CALL_PHONE is
                            // granted. A refusal does nothing.
                            new RxPermissions(getActivity())
                                    .request(Manifest.permission.CALL_PHONE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            DialogHelper.showDialogWithCancel(activity, "提示", "确认打电话联系卖家：+86" + StringUtils.toText(phone), () -> PhoneUtils.dial(StringUtils.toText(phone)));
                                        }
                                    });
                        } else {
                            // Chat requires login. The peer's account and nickname are passed as
                            // extras along with a fixed avatar image.
                            if (AppManager.getInstance().requireLogin()) {
                                AppManager.getInstance().route("/chat/chatDetail")
                                        .withString("toAccount", StringUtils.toText(account))
                                        .withString("toNickname", nickname).
                                                withString("toAvatar",
                                                "http://www.app-site.example/resources/shop/shop/image/yinong/nav-list2.png").navigation();
                            }
                        }
                    });
                }
            });

        }

        @JavascriptInterface
        public void readArticle(final long aid) {

            final Activity activity = AppManager.getInstance().currentActivity();

            // Handled only when the top activity is a WebViewActivity. The article opens in a new
            // WebViewActivity.
            if (activity.getClass().equals(WebViewActivity.class)) {
                try {
                    // The cache key is a prefix plus the id, e.g. id 42 gives "Article42".
                    // isEmpty().blockingGet() blocks the bridge thread until the cache answers. An
                    // empty cache switches the source to a network request for that article.
                    Flowable<BaseBean> pg = CacheProvider.load("Article" + aid, BaseBean.class);
                    boolean refresh = (Boolean) pg.isEmpty().blockingGet();
                    if (refresh) {
                        //从网络获取
                        pg = ApiFactory.getInstance().getApi("http://www.app-site.example/api/v1/").getArticleDeatils(new HashMap<String, Object>() {{
                            put("articleId", aid);
                        }});
                    }
                    // Cached and network results pass through the same transformers and scheduler,
                    // so onNext handles both the same way.
                    pg.compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubscriber<BaseBean>() {

                        @Override
                        public void onFail(NetError error) {

                        }

                        @Override
                        public void onNext(BaseBean beans) {
                            if (beans.getCode() == 1) {
                                JSON.toJSONString(beans);
                                // The generic data is turned back into JSON and parsed as
                                // ArticleVo. A null result keeps an empty title and no content.
                                ArticleVo resultVo = JSON.parseObject(JSON.toJSONString(beans.getData()), ArticleVo.class);
                                String content1 = null;
                                String title = "";
                                if (resultVo != null) {
                                    title = resultVo.getTitle();
                                    content1 = resultVo.getContent();
                                }
                                // A new page opens only when the content is non-empty, carrying
                                // the HTML, title and article id as string extras.
                                if(!TextUtils.isEmpty(content1)){
                                    Router.newIntent(activity).to(WebViewActivity.class).putString("htmlContent", content1).putString("title", title).putString("articleId",String.valueOf(aid)).launch();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }
}
