/*
 * Checks the main screen's articles tab against the stub server. After adding articles to the
 * first category, it opens the main screen by route, switches to the second tab and waits for both
 * category pages. It checks the first page of 20, pulls one more page for the last article, then
 * taps the first row and checks the WebViewActivity intent's title and HTML. The pull uses
 * SmartRefreshLayout's non-public loadMore, called by reflection.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.ui.activity.WebViewActivity;
import com.ht.yngs.ui.fragment.ArticleListFragment;
import com.ht.yngs.ui.fragment.ArticlesFragment;
import com.ht.yngs.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

import server.Store;

/** Articles: the main screen's second tab, a page per category, paging, and a tap opens the article. */
public class ArticlesTest extends AppTest {
    @Test
    public void articlesTabPagesACategoryAndOpensAnArticle() throws Exception {
        // The loop runs i from 10 to 28 and adds 19 articles. Together with the 21 counted later,
        // this means the store already holds 2 in this category. i also goes into each title,
        // content and createDate, so every article differs.
        for (int i = 10; i < 29; i++) { // 21 in the first category: a page of 20, then one more
            Store.Article a = new Store.Article();
            a.id = server.store().nextId();
            a.categoryId = 1;
            a.title = "农技 " + i;
            a.content = "<p>第" + i + "篇</p>";
            a.createDate = "2019-03-" + i + " 08:00:00";
            server.store().articles.add(a);
        }
        runStartedServices();
        MyApp.badgeCount = 0;
        AppManager.getInstance().route("/main/index").navigation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.navigation_yizhan).performClick();
        ArticlesFragment articles = (ArticlesFragment) main.fragments.get(1);
        waitFor(() -> articles.fragments.size() == 2);
        assertEquals("政策法规", articles.categories.get(1).getName());

        ArticleListFragment first = (ArticleListFragment) articles.fragments.get(0);
        waitFor(() -> first.articles.size() == 20);
        // The first row is an article already in the store, not one of those added above.
        assertEquals("蔬菜大棚管理要点", first.articles.get(0).getTitle());
        BrowseTest.settle();
        Method loadMore = SmartRefreshLayout.class.getDeclaredMethod("loadMore"); // the pull-up gesture
        loadMore.setAccessible(true);
        loadMore.invoke(first.refreshArticleLayout);
        waitFor(() -> first.articles.size() == 21);

        // The row's click is what starts the article screen, so the holder at position 0 must
        // already be laid out.
        first.rvArticle.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] web = new Intent[1];
        // Other started activities may come first, so intents are taken until one names
        // WebViewActivity. The component check guards against intents that name none.
        waitFor(() -> (web[0] = shadowOf(app()).getNextStartedActivity()) != null && web[0].getComponent() != null
                && WebViewActivity.class.getName().equals(web[0].getComponent().getClassName()));
        assertEquals("蔬菜大棚管理要点", web[0].getStringExtra("title"));
        assertEquals("<p>大棚蔬菜要注意温度与湿度的控制。</p>", web[0].getStringExtra("htmlContent"));
    }
}
