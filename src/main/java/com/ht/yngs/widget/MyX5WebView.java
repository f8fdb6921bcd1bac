/*
 * Sets up the X5 web view once in init, for both constructors. A page's file input is stored by
 * the chrome client as a callback. openImagePicker then starts the picker on mactivity with
 * PICK_IMAGE. The activity forwards the result to onActivityResult, and onPicked answers the
 * stored callback and clears it, so a later pick cannot answer an old request. setMactivity has to
 * be called before a page asks for a file, because the picker is started from that activity.
 */
package com.ht.yngs.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.utils.WebViewJavaScriptFunction;
import com.lzy.imagepicker.bean.ImageItem;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;

import unnamed.AddressPicker;

/**
 * The X5 web view of the H5 pages: scripts on, the JS bridge "yngs", the app's cookies
 * (isApp, and the signed-in user's token) on every page it loads, links of other schemes handed to
 * the system, and the page's file inputs answered from the image picker of the activity set with
 * setMactivity (which passes its onActivityResult on).
 */
public class MyX5WebView extends WebView {
    public static final int PICK_IMAGE = 9;

    public Activity mactivity;
    public ValueCallback<Uri[]> uploadCallbackArray;
    public ValueCallback<Uri> uploadCallback;

    public MyX5WebView(Context context) {
        super(context);
        init();
    }

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The user agent gets a marker added to its end, so pages can tell that they run inside
        // the app.
        settings.setUserAgentString(settings.getUserAgentString() + "YNGSAPP");
        addJavascriptInterface(new WebViewJavaScriptFunction.webViewJsImpl(), "yngs");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in this view; returning false lets it load them
                // itself.
                if (url.startsWith("http")) {
                    return false;
                }
                try {
                    // NEW_TASK is needed because the view's context need not be an activity. If no
                    // app handles the scheme, the exception is caught and the link is still
                    // consumed.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true promises an answer later, which onPicked gives once the picker
                // returns.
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
    }

    public void setMactivity(Activity activity) {
        this.mactivity = activity;
    }

    public void openImagePicker() {
        AddressPicker.startImagePicker(mactivity, PICK_IMAGE);
    }

    @Override
    public void loadUrl(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookies are set for this URL before super.loadUrl, so the request itself carries
        // them. The token is added only when the user info exists and its code is 1.
        cookieManager.setCookie(url, "isApp=isApp");
        if (MyApp.getUserInfo() != null && MyApp.getUserInfo().getCode() == 1) {
            cookieManager.setCookie(url, "token=" + MyApp.getUserInfo().getToken());
        }
        super.loadUrl(url);
    }

    /** The picked images (result 1004 of the picker) go to the page's file input; anything else cancels it. */
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to the activity and are left alone.
        if (requestCode != PICK_IMAGE) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == 1004 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                for (ImageItem image : images) {
                    uris.add(Uri.fromFile(new File(image.path)));
                }
            }
        }
        // An empty list becomes null, which tells the page that nothing was chosen. Any result
        // other than 1004 ends up here too.
        onPicked(uris.isEmpty() ? null : uris);
    }

    public void onPicked(ArrayList<Uri> uris) {
        if (uploadCallback != null) {
            // The single-file callback gets only the first picked image.
            uploadCallback.onReceiveValue(uris == null ? null : uris.get(0));
            uploadCallback = null;
        }
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(uris == null ? null : uris.toArray(new Uri[0]));
            uploadCallbackArray = null;
        }
    }
}
