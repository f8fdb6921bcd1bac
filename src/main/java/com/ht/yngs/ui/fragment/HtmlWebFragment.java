/*
 * Shows an HTML snippet inside a web view. newInstance stores the snippet as an argument, and
 * onCreateView styles its images and wraps it in a full page. setup then configures the web view
 * settings and loads the page. Network images stay blocked while the page loads and are let
 * through in onPageFinished, so text can render before images. The client returns true for every
 * URL load, so links in the content never navigate.
 */
package com.ht.yngs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ht.yngs.R;
import com.ht.yngs.widget.ItemWebView;

import unnamed.StringUtils;

public class HtmlWebFragment extends Fragment {
    ItemWebView webView;
    WebSettings settings;
    private String content;
    /**
     * Page shell with a device-width viewport; the body text replaces the single ${content}
     * placeholder.
     */
    private String template = "<!DOCTYPE html>\n" +
            "<html lang=\"en\">\n" +
            "<head>\n" +
            "    <meta charset=\"UTF-8\">\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "    <meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">\n" +
            "</head>\n" +
            "<body>\n" +
            "   ${content}</body>\n" +
            "</html>";


    /**
     * Stores the snippet under the "context" key, which onCreateView reads back.
     */
    public static HtmlWebFragment newInstance(String params) {
        HtmlWebFragment fragment = new HtmlWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("context", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_info_web, null);
        if (getArguments() != null) {
            String string = getArguments().getString("context");
            content = StringUtils.valueOf(string);
            // String.replace changes every occurrence, so "<img src=a>" becomes "<img
            // style='width:100%;height: auto' src=a>" and each image scales to the screen width.
            content = content.replace("<img", "<img style='width:100%;height: auto'");
            content = template.replace("${content}", content);
        }
        webView = view.findViewById(R.id.detail_webView);
        setup();
        return view;
    }

    private void setup() {
        configureWebView();
        display();
    }

    private void display() {
        webView.setFocusable(false);
        loadContent(content);
    }

    private void configureWebView() {
        //允许javascript执行
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);

        //隐藏原生的缩放控件
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cleared again by WebClient.onPageFinished, which reaches this same settings object
        // through the shared field.
        settings.setBlockNetworkImage(true);
        settings.setUseWideViewPort(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebViewClient(new WebClient());
    }

    public void loadContent(String data) {
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the web view from loading the URL, and nothing else opens it,
            // so taps on links do nothing.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            settings.setBlockNetworkImage(false);
        }
    }

}
