/*
 * Checks the buyer's Mine tab in the main screen and the provider's Mine tab in the provider shell
 * against data seeded on the test server. Before each test the server is stopped and started
 * again, so orders and messages from earlier tests stay out of the counts. Tests seed orders or
 * messages into the store, sign in, and open a shell by route with shell(), which switches to the
 * Mine tab. They then wait for one counter to reach its expected text before checking the rest of
 * the tab.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.ui.activity.SupplyOpenShopActivity;
import com.ht.yngs.ui.activity.YiNMainActivity;
import com.ht.yngs.ui.fragment.MineFragment;
import com.ht.yngs.ui.fragment.YinongMineFragment;
import com.ht.yngs.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** The "Mine" tabs: the buyer's in the main screen and the provider's in the provider shell. */
public class MineTest extends AppTest {
    @Before
    public void freshServer() throws Exception {
        server.stop();
        startServer();
    }

    /**
     * Adds an order for shop 1 with the given owner and status straight to the store, taking its
     * id from the store's counter.
     */
    static Store.Order order(long userId, String status) {
        Store.Order o = new Store.Order();
        o.id = server.store().nextId();
        o.userId = userId;
        o.shopId = 1;
        o.status = status;
        server.store().orders.add(o);
        return o;
    }

    <T extends Activity> T shell(String path, Class<T> type) {
        // Clears the static badge count before the shell opens, since the value is shared across
        // tests.
        MyApp.badgeCount = 0;
        AppManager.getInstance().route(path).navigation();
        T shell = Robolectric.buildActivity(type, shadowOf(app()).getNextStartedActivity()).setup().get();
        // Tapping the Mine item in the bottom bar switches the shell to that tab.
        shell.findViewById(R.id.navigation_mine).performClick();
        return shell;
    }

    static String text(Fragment tab, int id) {
        // Returns null while the tab has no view yet, so polling on it keeps waiting instead of
        // throwing.
        return tab.getView() == null ? null : ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void buyerTabShowsTheUserAndOrderCountsFromTheServer() throws Exception {
        Store.User buyer = signIn("13800000001");
        order(buyer.id, "pendingPayment");
        order(buyer.id, "pendingPayment");
        MainActivity main = shell("/main/index", MainActivity.class);
        // Mine is page 4 of the main screen's pager.
        assertEquals(4, main.homeVp.getCurrentItem());
        MineFragment mine = (MineFragment) main.fragments.get(4);
        // Two pendingPayment orders show as 2 in the wait-pay counter.
        waitFor(() -> "2".equals(text(mine, R.id.waitpaynum)));
        assertEquals("买家小王", text(mine, R.id.username));
        assertEquals("积分:1000", text(mine, R.id.userpoint));
        assertEquals("余额：100.00", text(mine, R.id.userbalance));
        assertEquals("云币：10", text(mine, R.id.yunbi));
    }

    @Test
    public void buyerTabHidesAnOrderBadgeWhoseCountDropsToZero() throws Exception {
        Store.User buyer = signIn("13800000001");
        Store.Order first = order(buyer.id, "pendingPayment"), second = order(buyer.id, "pendingPayment");
        MainActivity main = shell("/main/index", MainActivity.class);
        MineFragment mine = (MineFragment) main.fragments.get(4);
        waitFor(() -> "2".equals(text(mine, R.id.waitpaynum)));
        // Changes the orders in the store directly; the tab sees the change only after a refresh.
        first.status = second.status = "pendingShipment"; // both paid meanwhile
        SmartRefreshLayout pull = mine.getView().findViewById(R.id.refresh_mine);
        // A DOWN followed by a MOVE 500 pixels lower fakes a pull-down on the refresh layout.
        pull.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
        waitFor(() -> "2".equals(text(mine, R.id.waitshopnum)));
        // With no unpaid orders left, the counter is hidden rather than shown as 0.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.waitpaynum).getVisibility());
    }

    @Test
    public void providerTabShowsTheShopAndItsPendingShipments() throws Exception {
        // The buyer is read from the store without signing in, because the order is only seeded
        // for them.
        Store.User buyer = server.store().userByName("13800000001");
        order(buyer.id, "pendingShipment");
        // Seeds one message for the provider, which the message counter shows as 1.
        server.store().addMessage(server.store().userByName("13800000002").id, 0, "系统", null, "新订单", "您有新订单", false);
        signIn("13800000002");
        YiNMainActivity shell = shell("/main/yinong", YiNMainActivity.class);
        // In the provider shell, Mine is fragment 2.
        YinongMineFragment mine = (YinongMineFragment) shell.fragments.get(2);
        waitFor(() -> "1".equals(text(mine, R.id.waitshopnum)));
        assertEquals("1", text(mine, R.id.mymessagenum));
        assertEquals("我的小店：绿野农场", text(mine, R.id.textView));
        assertFalse(mine.shopDialogShown); // a checked shop is not offered to open one
    }

    @Test
    public void aUserWithoutAShopIsOfferedToOpenOne() throws Exception {
        signIn("13800000001");
        YiNMainActivity shell = shell("/main/yinong", YiNMainActivity.class);
        YinongMineFragment mine = (YinongMineFragment) shell.fragments.get(2);
        // A user without a shop gets the open-shop dialog, and the flag is set once it shows.
        waitFor(() -> mine.shopDialogShown);
        assertEquals("未开店", text(mine, R.id.textView));
        // Button 1 of the dialog starts the open-shop screen.
        SupplierTest.tapDialogButton(1);
        assertEquals(SupplyOpenShopActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
