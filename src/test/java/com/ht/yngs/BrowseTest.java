/*
 * Robolectric tests that drive the browsing screens against the in-process server's store. Each
 * case routes through AppManager, opens the started activity, and waits until the screen's fields
 * hold the server's data. It then taps views and checks lists, titles, the cached search history
 * or the picker's result. Cases that add goods or favourites write into server.store() before
 * runStartedServices, so the screens' first requests see them. The helpers names and texts turn
 * goods and view trees into ordered string lists that compare directly with List.of, and settle
 * lets delayed refresh work run between taps.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.ui.activity.CommonGoodsListPage;
import com.ht.yngs.ui.activity.GoodsCategoryActivity;
import com.ht.yngs.ui.activity.GoodsListActivity;
import com.ht.yngs.ui.activity.SearchGoodsActivity;
import com.ht.yngs.ui.activity.yinong.GongxuHouseActivity;
import com.ht.yngs.ui.activity.yinong.YiNongGoodsCategoryActivity;
import com.ht.yngs.ui.fragment.GoodsListFragment;
import com.ht.yngs.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import server.Store;

/** Browsing: categories, a category's goods, the supply hall, search, favourites, the picker. */
public class BrowseTest extends AppTest {

    /** Lets the pull-to-refresh finish (it closes a second after the reply), as a user waits before the next tap. */
    static void settle() {
        // The main looper runs posted work only when idled; idleFor moves its clock two seconds
        // ahead and runs every runnable due by then, which covers the one-second delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Keeps the list's order, so equality with List.of checks both the names and their order.
     */
    static List<String> names(List<GoodsVo> goods) {
        return goods.stream().map(GoodsVo::getName).collect(Collectors.toList());
    }

    /**
     * Collects the text of every TextView in the subtree, hidden ones included, depth first, with
     * a parent before its children in index order; views of other kinds add nothing.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * The left menu holds the server's two top categories. Tapping the second cell of the first
     * grid opens the goods list for category 52, whose tag row offers both sub-categories; the
     * first tag switches it to 51. The menu's second item then retitles the screen.
     */
    @Test
    public void categoriesComeFromTheServerAndATapListsThatCategorysGoods() throws Exception {
        runStartedServices();
        AppManager.getInstance().route("/goods/category").navigation();
        GoodsCategoryActivity screen = open(GoodsCategoryActivity.class);
        // The menu fills only after the server replies, so its rows are counted before their texts
        // are read.
        waitFor(() -> screen.lvMenu.getChildCount() == 2);
        assertEquals(List.of("云农优选", "自营超市"), texts(screen.lvMenu));

        GridView grid = screen.lvHome.getChildAt(0).findViewById(R.id.gridView);
        assertTrue(texts(grid).contains("生鲜果蔬"));
        // Position 1 matches the child passed, so the click handler reads the same cell the view
        // stands for.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        GoodsListActivity list = open(GoodsListActivity.class);
        assertEquals("52", list.categoryId);
        // The goods and the top name arrive separately, so the wait covers both before either is
        // asserted.
        waitFor(() -> !list.goods.isEmpty() && list.tvTopName.getText().length() > 0);
        assertEquals(List.of("红富士苹果"), names(list.goods));
        assertEquals("云农优选", list.tvTopName.getText().toString());
        assertEquals(2, list.mtagfl.getChildCount());
        list.mtagfl.getChildAt(0).performClick(); // the other sub-category's tag
        assertEquals("51", list.categoryId);

        // Taps the second menu entry directly on the category screen, which is still alive under
        // the list screen.
        screen.lvMenu.performItemClick(screen.lvMenu.getChildAt(1), 1, 1);
        assertEquals("自营超市", screen.tvTitile.getText().toString());
        assertTrue(texts(screen.topBar).contains("自营超市"));
    }

    /**
     * Category 5 starts with two goods. A price range of 20 to 50 leaves only 红富士苹果, reset brings
     * both back, and free shipping alone leaves 五常大米.
     */
    @Test
    public void theFilterDrawerNarrowsTheListByPriceAndFreeShipping() throws Exception {
        runStartedServices();
        AppManager.getInstance().route("/goods/list?categoryId=5&parentId=5").navigation();
        GoodsListActivity list = open(GoodsListActivity.class);
        waitFor(() -> list.goods.size() == 2);

        list.start_price.setText("20");
        list.end_price.setText("50");
        list.search_bt.performClick();
        waitFor(() -> names(list.goods).equals(List.of("红富士苹果")));
        // Lets the refresh started by the search close before the reset starts another one.
        settle();

        list.reset_bt.performClick();
        waitFor(() -> list.goods.size() == 2);
        settle();
        list.baoyou_tv.performClick();
        // The free-shipping toggle only changes the filter; the goods change only after the search
        // button is pressed.
        settle();
        list.search_bt.performClick();
        waitFor(() -> names(list.goods).equals(List.of("五常大米")));
    }

    /**
     * Twenty-two goods are added to category 1724, and the wait for 23 shows the category then
     * holds 23 goods: 20 on the first page and 3 on the short second page. Every added row must
     * reach the adapter.
     */
    @Test
    public void pullingUpAppendsTheLastShortPage() throws Exception {
        Store store = server.store();
        for (int i = 0; i < 22; i++) {
            // Each good gets a fresh store id and a single SKU that reuses that id, priced at 10
            // for both price fields.
            Store.Goods g = new Store.Goods();
            g.id = store.nextId();
            g.categoryId = 1724;
            g.name = "水杯" + i;
            Store.Sku sku = new Store.Sku();
            sku.id = g.id;
            sku.price = sku.marketPrice = BigDecimal.TEN;
            g.skus.add(sku);
            store.goods.add(g);
        }
        runStartedServices();
        AppManager.getInstance().route("/goods/list?categoryId=1724&parentId=1722").navigation();
        GoodsListActivity list = open(GoodsListActivity.class);
        waitFor(() -> list.goods.size() == 20);
        list.rvGoodsList.scrollToPosition(19); // the user pulls up at the end of the first page
        settle();

        // loadMore is not public on SmartRefreshLayout, so reflection finds it and setAccessible
        // lets the test call it on the list's refresh layout.
        Method loadMore = SmartRefreshLayout.class.getDeclaredMethod("loadMore"); // the pull-up gesture
        loadMore.setAccessible(true);
        loadMore.invoke(list.refreshGoodsList);
        waitFor(() -> list.goods.size() == 23);
        list.rvGoodsList.scrollToPosition(22);
        settle(); // lays the rows out again, which fails on rows the list was told of and lacks
        // The adapter's count must equal the appended goods, 20 + 3.
        assertEquals(23, list.rvGoodsList.getAdapter().getItemCount());
    }

    /**
     * The hall's first fragment lists the two supply posts in server order, and its tag row shows
     * the hall's four categories.
     */
    @Test
    public void theSupplyHallListsSupplyPosts() throws Exception {
        runStartedServices();
        AppManager.getInstance().route("/yinong/gongxu").navigation();
        GongxuHouseActivity hall = open(GongxuHouseActivity.class);
        GoodsListFragment supply = (GoodsListFragment) hall.fragments.get(0);
        waitFor(() -> supply.goodsList.size() == 2);
        assertEquals(List.of("有机白菜", "复合肥"), names(supply.goodsList));
        waitFor(() -> supply.mtagfl.getChildCount() > 0); // the hall's own categories
        assertEquals(List.of("农产品", "农用物资", "农业服务", "生活百货"), texts(supply.mtagfl));
    }

    /**
     * A word typed with surrounding spaces is trimmed in the history tags and the results title.
     * The results list the one matching good, and the word is in DiskCache under HistorySearch
     * once the screen is destroyed.
     */
    @Test
    public void searchShowsMatchesAndKeepsTheWordInHistory() throws Exception {
        runStartedServices();
        AppManager.getInstance().route("/common/search").navigation();
        // Built through a controller rather than open, so the test can take the activity through
        // pause, stop and destroy later.
        ActivityController<SearchGoodsActivity> controller = Robolectric.buildActivity(SearchGoodsActivity.class, next(SearchGoodsActivity.class)).setup();
        SearchGoodsActivity search = controller.get();
        search.et_search.setText(" 白菜 ");
        search.ivHomeSearch.performClick();
        assertTrue(texts(search.tagLy).contains("白菜"));

        CommonGoodsListPage results = open(CommonGoodsListPage.class);
        assertEquals("白菜", results.tvTopName.getText().toString());
        waitFor(() -> !results.goodsList.isEmpty());
        assertEquals(List.of("有机白菜"), names(results.goodsList));

        // The history is read only after destroy, so the assertion holds only if the word has been
        // written to the cache by then.
        controller.pause().stop().destroy();
        assertTrue(JSON.parseArray(DiskCache.getInstance(app()).get("HistorySearch"), String.class).contains("白菜"));
    }

    /**
     * Adds a favourite of goods 103 for the buyer and caches that user before services start. The
     * type=1 route then shows the page titled 我的收藏 with only that good.
     */
    @Test
    public void favouritesListTheUsersFavourites() throws Exception {
        Store store = server.store();
        Store.User buyer = store.userByName("13800000001");
        Store.Favorite favorite = new Store.Favorite();
        favorite.userId = buyer.id;
        favorite.goodsId = 103;
        store.favorites.add(favorite);
        cacheUser(buyer.username);
        runStartedServices();

        AppManager.getInstance().route("/goods/commonList?type=1").navigation();
        CommonGoodsListPage page = open(CommonGoodsListPage.class);
        assertEquals("我的收藏", page.tvTopName.getText().toString());
        waitFor(() -> !page.goodsList.isEmpty());
        assertEquals(List.of("坚果礼盒"), names(page.goodsList));
    }

    /**
     * The picker needs the category list that the started services cache under YINONGCATEAGE, so
     * it opens only after that key exists. Choosing 蔬菜 from the first button's sheet finishes the
     * picker with result code 10, the name and id 1518.
     */
    @Test
    public void thePickerReturnsTheChosenCategoryWithCode10() throws Exception {
        runStartedServices();
        waitFor(() -> DiskCache.getInstance(app()).contains("YINONGCATEAGE"));
        AppManager.getInstance().route("/yinong/category").navigation();
        YiNongGoodsCategoryActivity picker = open(YiNongGoodsCategoryActivity.class);
        waitFor(() -> picker.lvHome.getChildCount() > 0);
        View row = picker.lvHome.getChildAt(0);
        ViewGroup buttons = row.findViewById(R.id.flotView);
        assertEquals(List.of("农产品", "农用物资", "农业服务", "生活百货"), texts(buttons));
        buttons.getChildAt(0).performClick(); // a category with children offers them in a sheet
        ArrayList<View> vegetables = new ArrayList<>();
        // findViewsWithText fills the list with the sheet's views whose text contains 蔬菜; the
        // first one found is tapped.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(vegetables, "蔬菜", View.FIND_VIEWS_WITH_TEXT);
        vegetables.get(0).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(10, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("蔬菜", result.getStringExtra("name"));
        assertEquals(1518L, result.getLongExtra("id", 0));
    }
}
