/*
 * Tests WebViewActivity, opened through the /common/web route with the extras title, downURL and,
 * through the page helper, mCss. The tests check that the URL is loaded and the title is shown,
 * and that the JavaScript interface yngs returns the cached user's token and opens an article in a
 * second WebViewActivity as HTML data. They also check a status-bar call from a non-main thread,
 * that outside hosts get no bridge, the script the editor page receives, and that a fetched page
 * keeps its line breaks. view() unwraps webNews into an android WebView so that Robolectric's
 * shadow can report loaded URLs, data and interfaces.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.ui.activity.WebViewActivity;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.utils.WebViewJavaScriptFunction;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;

import server.Store;

/** The web page: a URL row opens it on its URL; its bridge "yngs" gives the token and opens an article as HTML. */
public class WebPageTest extends AppTest {
    @Test
    public void pageLoadsItsUrlAndTheBridgeOpensAnArticle() throws Exception {
        // A logged-in user is cached first, because the bridge's getToken is compared with that
        // user's token.
        cacheUser("13800000001");
        runStartedServices();

        String url = "http://www.agri-shop.example/member/point_log/pointView.jhtml";
        AppManager.getInstance().route("/common/web").withString("title", "积分记录").withString("downURL", url).navigation();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) page.webNews.getView();
        // The shadow records the last loadUrl argument, so this proves the downURL extra was
        // loaded unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("积分记录", page.detailstitle.getText().toString());

        // Cast to the implementation class so the test can call its methods directly, as page
        // script would.
        WebViewJavaScriptFunction.webViewJsImpl yngs = (WebViewJavaScriptFunction.webViewJsImpl) shadowOf(web).getJavascriptInterface("yngs");
        assertEquals(MyApp.getUserInfo().getToken(), yngs.getToken());

        Store.Article article = server.store().articles.get(0);
        yngs.readArticle(article.id);
        Intent[] opened = new Intent[1];
        // A lambda can't assign a local, so the one-element array carries the intent out. Each
        // poll consumes one started intent, and intents without a component don't end the wait.
        waitFor(() -> (opened[0] = shadowOf(app()).getNextStartedActivity()) != null && opened[0].getComponent() != null);
        WebViewActivity articlePage = Robolectric.buildActivity(WebViewActivity.class, opened[0]).setup().get();
        assertEquals(article.title, articlePage.detailstitle.getText().toString());
        // The article is loaded with loadDataWithBaseURL, and its data must equal the stored
        // content exactly.
        String html = shadowOf((android.webkit.WebView) articlePage.webNews.getView()).getLastLoadDataWithBaseURL().data;
        assertEquals(article.content, html);
    }

    @Test
    public void aPageSettingTheStatusBarFromItsScriptThreadDoesNotCrash() throws Exception {
        cacheUser("13800000001");
        runStartedServices();
        AppManager.getInstance().route("/common/web").withString("title", "积分记录").withString("downURL", "http://www.agri-shop.example/").navigation();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        WebViewJavaScriptFunction.webViewJsImpl yngs = (WebViewJavaScriptFunction.webViewJsImpl)
                shadowOf((android.webkit.WebView) page.webNews.getView()).getJavascriptInterface("yngs");

        // The call runs on its own thread, as bridge calls from a page's script would. Any
        // uncaught throwable is kept for the assertNull below.
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(() -> yngs.SetStatusModal("light"));
        script.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        script.start();
        script.join();
        // Runs work the bridge posted to the main looper, so its effect on the window is visible
        // before the flags are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(thrown[0]);
        // Masking with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives 0 only when that bit is clear, which
        // is what "light" must leave.
        assertEquals(0, page.getWindow().getDecorView().getSystemUiVisibility() & android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Opens the web page with title 网页. A null css passes a null mCss extra.
     */
    WebViewActivity page(String url, String css) throws Exception {
        AppManager.getInstance().route("/common/web").withString("title", "网页").withString("downURL", url).withString("mCss", css).navigation();
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    static android.webkit.WebView view(WebViewActivity page) {
        return (android.webkit.WebView) page.webNews.getView();
    }

    /**
     * The bridge is only expected on the app's own host. A page opened on an outside URL has none,
     * and neither does an own page after it follows a link to an outside URL.
     */
    @Test
    public void anOutsidePageGetsNoBridgeNorDoesALinkToOne() throws Exception {
        runStartedServices();
        assertNull(shadowOf(view(page("https://m.kuaidi100.com/app/query/", null))).getJavascriptInterface("yngs"));

        WebViewActivity own = page("http://www.agri-shop.example/", null);
        // PageWebViewClient is an inner class, so it is built on the activity and called directly,
        // as the WebView would on a link click.
        own.new PageWebViewClient().shouldOverrideUrlLoading(own.webNews, "https://m.kuaidi100.com/");
        assertNull(shadowOf(view(own)).getJavascriptInterface("yngs"));
    }

    @Test
    public void theEditorGetsSavedContentWithQuotesAndLineBreaksAsOneString() throws Exception {
        cacheUser("13800000001");
        runStartedServices();
        // lastContent is static. It is set before the page opens and cleared at the end before the
        // assert, so a failure does not leave it set for later tests.
        WebViewJavaScriptFunction.webViewJsImpl.lastContent = "It's \"new\"\nline";
        String url = "file:///android_asset/RichText/editor.html";
        WebViewActivity editor = page(url, null);
        editor.new PageWebViewClient().onPageFinished(editor.webNews, url);
        // The editor's script is delivered through loadUrl, so the shadow's last loaded URL holds
        // it.
        String script = shadowOf(view(editor)).getLastLoadedUrl();
        WebViewJavaScriptFunction.webViewJsImpl.lastContent = "";
        // The content must arrive as one double-quoted string: It's "new"<newline>line becomes
        // "It's \"new\"\nline". The quotes and the line break are escaped and the apostrophe is
        // not.
        assertTrue(script, script.endsWith("',\"It's \\\"new\\\"\\nline\")"));
    }

    @Test
    public void aFetchedPageKeepsItsLineBreaks() throws Exception {
        // Port 0 lets the system pick a free port, which is read back at 209.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The script starts with a line comment. If the newline were lost, "// 说明" would comment
        // out show().
        byte[] html = "<html><head></head><body><script>// 说明\nshow();</script></body></html>".getBytes("UTF-8");
        site.createContext("/", exchange -> {
            // The length is the UTF-8 byte count, not the character count, because each Chinese
            // character here takes several bytes.
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        site.start();
        try {
            runStartedServices();
            WebViewActivity fetched = page("http://127.0.0.1:" + site.getAddress().getPort() + "/", "p {}");
            // With an mCss extra the page is fetched and loaded as data, so the test waits on
            // loadDataWithBaseURL, not loadUrl.
            waitFor(() -> shadowOf(view(fetched)).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(view(fetched)).getLastLoadDataWithBaseURL().data.contains("// 说明\nshow();"));
        } finally {
            // Stopped in finally with no delay, so the port is freed even when the test fails.
            site.stop(0);
        }
    }
}
