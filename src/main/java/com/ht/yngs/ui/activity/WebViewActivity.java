/*
 * Shows either a web page or an HTML snippet in a WebView, using the title, address, HTML, CSS and
 * article id from the launching intent. initData injects the routed extras, and initViews sets up
 * the WebView. It then either renders htmlContent directly or attaches PageWebViewClient and a
 * file-chooser client. loadData loads downUrl, or with CSS fetches the page on a worker thread,
 * adds a style tag to its head and passes the result back through handler. File-chooser callbacks
 * wait in two fields until onActivityResult answers them, and grantBrowseReward records each
 * article once per user after a 30-second timer.
 */
package com.ht.yngs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.service.ActivityRefreshService;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.utils.WebViewJavaScriptFunction;
import com.lzy.imagepicker.bean.ImageItem;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AddressPicker;
import unnamed.StringUtils;
import unnamed.SpKeys;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.imagepicker.ImagePicker;
import unnamed.SpHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.jaeger.library.StatusBarUtil;
import org.json.JSONObject;

@Route(group = "common", path = "/common/web", name = "web")
public class WebViewActivity extends BaseActivity implements SceneRestorable {
    @BindView(R.id.web_news)
    public WebView webNews;

    /**
     * Set from the "title" extra in initViews; used as the header text and in the shared content.
     */
    public String title;
    public WebSettings webSettings;
    public UserInfo userInfo;

    /**
     * Charset fetchUrlText falls back to when the connection reports no encoding.
     */
    public static String defaultCharset = "UTF-8";
    /**
     * A non-empty value turns on the browse reward in grantBrowseReward.
     */
    public String articleId = "";

    /**
     * Filled by injection and read from the intent again in initViews. It is the page that gets
     * loaded, the base URL for fetched content and the link that gets shared.
     */
    @Autowired(name = "downURL")
    public String downUrl;

    @BindView(R.id.progressbar)
    public AVLoadingIndicatorView progressbar;
    @BindView(R.id.detailsback)
    public RelativeLayout detailsback;
    @BindView(R.id.detailstitle)
    public TextView detailstitle;
    @BindView(R.id.detailshare)
    public RelativeLayout detailshare;

    /**
     * When non-empty, initViews renders this instead of loading downUrl, and it attaches no web
     * clients and no bridge.
     */
    @Autowired(name = "htmlContent")
    public String htmlContent;

    /**
     * When non-empty, loadData fetches downUrl itself so this style can be added to the page head.
     */
    @Autowired(name = "mCss")
    public String css;


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initListeners() {

        detailsback.setOnClickListener(view -> finish());

        detailshare.setOnClickListener(view -> {
            // The share payload holds the title, and the title with a suffix as the content. The
            // scene uses path /main/index with downURL, title and toPage, which is the route back
            // to this screen with the same title and downURL.
            Map<String, Object> map = new HashMap<>();
            map.put("title", title);
            map.put("content", title + "@绿田汇");
            Scene scene = new Scene();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("downURL", downUrl);
            hashMap.put("title", title);
            //需要跳转的页面
            hashMap.put("toPage", "/common/web?title=" + title + "&downURL=" + downUrl);
            scene.setParams(hashMap);
            scene.setPath("/main/index");
            AppManager.getInstance().share(context, map, scene);
        });

        // The reward timer starts here and starts again from onRestart.
        grantBrowseReward();
    }


    @Override
    public void initViews() {
        webNews.setHorizontalScrollBarEnabled(false);
        webNews.setVerticalScrollBarEnabled(false);
        // These extras are read straight from the intent and overwrite the injected downUrl and
        // htmlContent; title and articleId are set only here.
        title = getIntent().getStringExtra("title");
        downUrl = getIntent().getStringExtra("downURL");
        htmlContent = getIntent().getStringExtra("htmlContent");
        articleId = getIntent().getStringExtra("articleId");
        detailstitle.setText(title);

        webSettings = webNews.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //设置是否支持放大缩小
        webSettings.setSupportZoom(true);  //support zoom
        webSettings.setBuiltInZoomControls(true);  //设置显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        String ua = webSettings.getUserAgentString();
        // 修改UA，加上所要添加的字符串
        webSettings.setUserAgentString(ua + "YNGSAPP");

        if (!TextUtils.isEmpty(htmlContent)) {
            // Each img tag gets an inline style that scales it to the view width. For example,
            // "<img src=a>" becomes "<img style='width:100%;height: auto' src=a>".
            htmlContent = htmlContent.replace("<img", "<img style='width:100%;height: auto'");
            showHtml(htmlContent);
        } else {
            webNews.setWebViewClient(new PageWebViewClient());
            // The chrome client stores the page's file-chooser callback and opens the image
            // picker; onActivityResult later answers whichever callback is set and clears it.
            // onShowFileChooser returns true to claim the chooser request.
            webNews.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    uploadCallbackArray = filePathCallback;
                    openImagePicker();
                    return true;

                }

                @Override
                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                    uploadCallback = uploadFile;
                    openImagePicker();
                }
            });
            // For the first page the bridge is added only when isAppPage accepts downUrl; later
            // navigations are handled in shouldOverrideUrlLoading.
            if (isAppPage(downUrl)) {
                webNews.addJavascriptInterface(new WebViewJavaScriptFunction.webViewJsImpl(), "yngs");
            }
        }
    }

    /** The app's own pages, its bundled assets and its sites, are the only ones given the "yngs" bridge. */
    public static boolean isAppPage(String url) {
        // && binds tighter than ||, so either test alone is enough. An asset file URL passes by
        // its prefix, a URL whose host ends in ".example" passes by its host, and null fails both
        // because host stays null.
        String host = url == null ? null : Uri.parse(url).getHost();
        return url != null && url.startsWith("file:///android_asset/") || host != null && host.endsWith(".example");
    }

    public void showHtml(String htmlContent) {
        // With a null base URL the snippet has no origin to resolve relative links against. The
        // progress bar is hidden at once because no web client is set on this path to hide it
        // later.
        webNews.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        progressbar.setVisibility(View.GONE);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Injection runs first so the routed extras are in their fields before the window is
        // configured and super.initData runs.
        ARouter.getInstance().inject(this);
        ImagePicker.getInstance().setCrop(false);
        userInfo = MyApp.getUserInfo();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.initData(savedInstanceState);
        StatusBarUtil.setColor(context, getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(WebViewActivity.this);
    }


    public void grantBrowseReward() {
        if (StringUtils.isNotEmpty(articleId)) {
            // The set of read article ids is stored in preferences under the current user's key,
            // so the reward is tracked per user.
            HashSet<String> hashSet = (HashSet<String>) SpHelper.getInstance("APP_SP_ARTICLE_YUNBI").get(SpKeys.userKey(), new HashSet<String>());
            boolean isRead = hashSet.contains(articleId);
            if (!isRead) {
                // 浏览满30秒后记录文章并发放奖励
                Observable.intervalRange(0, 30, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext((Long aLong) -> {
                            System.out.println("" + (30 - aLong));
                            if (aLong == 29) {
                                hashSet.add(articleId);
                                SpHelper.getInstance("APP_SP_ARTICLE_YUNBI").put(SpKeys.userKey(), hashSet, true);
                                ActivityRefreshService.startActivityRefresh(context, ActivityRefreshService.ACRTPE.YUNBI, ActivityRefreshService.OPTIONS.browseArticle, articleId);
                            }
                        }).compose(this.bindUntilEvent(ActivityEvent.STOP))
                        .subscribe();
            }
        }
    }

    /**
     * Set by onShowFileChooser and cleared once onActivityResult answers it.
     */
    public ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Set by openFileChooser and cleared in the same way.
     */
    public ValueCallback<Uri> uploadCallback;

    public final void openImagePicker() {
        AddressPicker.startImagePicker(this, 9);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 77 is the what code that loadData's worker posts, with the modified page text as
                // obj.
                case 77:
                    progressbar.setVisibility(View.GONE);
                    syncCookiesAndLoad(downUrl, StringUtils.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void loadData() {
        // Without CSS the URL loads directly. With CSS the page text is fetched off the main
        // thread, because Android forbids network I/O there; the style is spliced in and the
        // result is posted to handler.
        if (StringUtils.isNotEmpty(css)) {
            new Thread(() -> {
                String content = fetchUrlText(downUrl);
                String newContent = insertIntoHead(content, wrapInStyle(css));
                Message message = new Message();
                message.what = 77;
                message.obj = newContent;
                handler.sendMessage(message);
            }).start();
        } else {
            syncCookiesAndLoad(downUrl, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With requestCode 0 and RESULT_OK, each pending callback gets the intent's data URI. On a
        // cancel each gets null, so the WebView's chooser request is still completed.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (uploadCallback != null) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
                if (uploadCallbackArray != null) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    uploadCallbackArray.onReceiveValue(new Uri[]{result});
                    uploadCallbackArray = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
                uploadCallbackArray = null;
            }
        }

        // 多选图片添加
        if (resultCode == 1004) {
            if (intent != null && requestCode == 9) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                if (uploadCallback != null && images.size() == 1) {
                    Uri result = Uri.fromFile(new File(images.get(0).path));
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
                if (uploadCallbackArray != null) {
                    List<Uri> resultList = new ArrayList<>();
                    for (ImageItem imageItem : images) {
                        Uri result = Uri.fromFile(new File(imageItem.path));
                        resultList.add(result);
                    }

                    Uri[] uris = resultList.toArray(new Uri[0]);
                    uploadCallbackArray.onReceiveValue(uris);
                    uploadCallbackArray = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (webNews != null) {
            // The WebView is destroyed before super.onDestroy runs.
            webNews.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which MobLink then reads.
        setIntent(intent);
        MobLink.updateNewIntent(getIntent(), this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to the screen restarts the reward timer that STOP cancelled.
        grantBrowseReward();
    }

    /**
     * Records the URL each load starts with and hides the progress bar when a load ends or fails.
     * It sets up the rich-text editor page and decides on each navigation whether the "yngs"
     * bridge stays.
     */
    public class PageWebViewClient extends WebViewClient {

        public String currentUrl;

        @Override
        public void onPageFinished(WebView webview, String url) {
            super.onPageFinished(webview, url);
            progressbar.setVisibility(View.GONE);
            hideShimmer();

            // On the rich-text editor page with a logged-in user, initEditor receives the upload
            // endpoint carrying the user's token, plus the last saved content. JSONObject.quote
            // returns a double-quoted, escaped string, so quotes and line breaks in the content
            // stay inside the call. With no saved content, an empty string is passed.
            if(downUrl.contains("/RichText/editor.html") && userInfo != null){
               String uploadUrl = "https://www.agri-coop.example/api/v1//client/opt/uploadImage.jhtml?token="+userInfo.getToken();
               if(StringUtils.isNotEmpty(WebViewJavaScriptFunction.webViewJsImpl.lastContent)){
                   webNews.loadUrl("javascript:initEditor('"+uploadUrl+"',"+JSONObject.quote(WebViewJavaScriptFunction.webViewJsImpl.lastContent)+")");
               }else{
                   webNews.loadUrl("javascript:initEditor('"+uploadUrl+"','')");
               }
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // Kept so that shouldOverrideUrlLoading can recognise a request for the page already
            // loading.
            currentUrl = url;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Any URL not starting with "http" (such as tel: or mailto:) goes to the system as an
            // ACTION_VIEW intent. True is returned even when starting it fails, so the WebView
            // never tries to load it.
            if (!url.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    WebViewActivity.this.startActivity(intent);
                } catch (Exception localException) {
                    localException.printStackTrace();
                    return true;
                }
                return true;
            }
            // The bridge is added for pages isAppPage accepts and removed for all others, so it
            // follows every navigation.
            if (isAppPage(url)) {
                webView.addJavascriptInterface(new WebViewJavaScriptFunction.webViewJsImpl(), "yngs");
            } else {
                webView.removeJavascriptInterface("yngs");
            }
            // A request for the URL already loading is loaded explicitly and consumed. Any other
            // http URL returns false, so the WebView loads it itself.
            if (currentUrl != null && currentUrl.equals(url)) {
                webView.loadUrl(url);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Inserts tag just before the first "</head>". For example, in "<html><head></head>" it sits
     * at 12, giving "<html><head>"+tag+"</head>". If it is missing or at index 0, tag is placed in
     * a new head prefixed to the content, so an empty fetch result gives "<head>"+tag+"</head>".
     */
    public final String insertIntoHead(String content, String tag) {
        int index = content.indexOf("</head>");
        if (index > 0) {
            return content.substring(0, index) + tag + content.substring(index, content.length());
        } else {
            return "<head>" + tag + "</head>" + content;
        }
    }

    /**
     * Reads the response line by line, ending each line with '\n'. The charset comes from the
     * connection's content encoding, falling back to defaultCharset. An IOException is printed,
     * and whatever text was read so far, possibly none, is returned.
     */
    public final String fetchUrlText(String urlStr) {
        StringBuilder builder = new StringBuilder();
        URL url;
        try {
            url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = urlConnection.getInputStream();
            String charset = urlConnection.getContentEncoding();
            if (charset == null) {
                charset = defaultCharset;
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(in, charset));
            String data;
            while ((data = br.readLine()) != null) {
                builder.append(data).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public final String wrapInStyle(String style) {
        // Trims the style and removes line feeds, so "a{}\nb{}\n" becomes "<style>a{}b{}</style>".
        return "<style>" + style.trim().replace("\n", "") + "</style>";
    }

    /**
     * Clears all cookies, then sets isApp for the site. The token cookie is added, and cookies are
     * flushed, only when the field downUrl (not url) points at that site and a user is logged in.
     * Below API 21 the flush goes through CookieSyncManager, otherwise through
     * CookieManager.flush.
     */
    public void syncCookiesAndLoad(String url, String contentToLoad) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        //传cookie
        cookieManager.setCookie("http://www.agri-coop.example", "isApp=isApp");
        if (StringUtils.isNotEmpty(downUrl) && userInfo != null && downUrl.contains("http://www.agri-coop.example")) {
            cookieManager.setCookie("http://www.agri-coop.example", "token=" + userInfo.getToken());
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }

        // Fetched content loads with downUrl as its base so its relative links resolve against the
        // original page; otherwise url is loaded normally.
        if (StringUtils.isNotEmpty(contentToLoad)) {
            webNews.loadDataWithBaseURL(downUrl, StringUtils.valueOf(contentToLoad), "text/html", "UTF-8", null);
        } else {
            webNews.loadUrl(url);
        }
    }

    @Override
    public void onReturnSceneData(Scene scene) {
    }

}
