/*
 * Tests the coupon screen's two tabs: fragment 0 holds the buyer's coupons and fragment 1 the ones
 * still to take. Taking one removes it from the open list, lowers the buyer's points to 900, and
 * it appears among mine after a reload. A pull-up past the last page must hide the footer and keep
 * the list as it was.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ht.yngs.ui.activity.CouponActivity;
import com.ht.yngs.ui.fragment.CouponsFragment;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** Coupons: one taken on the "to take" tab shows on the "mine" tab. */
public class CouponTest extends AppTest {
    @Test
    public void takenCouponShowsAmongMine() throws Exception {
        Store.User buyer = signIn("13800000001");
        AppManager.getInstance().route("/common/myCoupon").navigation();
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        CouponsFragment mine = (CouponsFragment) screen.fragments.get(0);
        CouponsFragment open = (CouponsFragment) screen.fragments.get(1);
        // With no coupons, mine shows its state page, so waiting for it means the empty reply has
        // arrived.
        waitFor(() -> mine.statePage != null && mine.statePage.isShown());
        assertEquals(0, mine.coupons.size());

        screen.openShopPage.setCurrentItem(1);
        waitFor(() -> open.coupons.size() == 2);
        RecyclerView rows = open.myRecyclerView;
        // The RecyclerView has no size until measured and laid out, and only then does it create
        // the view holders tapped below.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> open.coupons.size() == 1);
        // The buyer record is the store's own object, so its points reflect what the server
        // charged.
        assertEquals(900, buyer.rewardPoints);

        // Mine does not refresh itself when a coupon is taken, so it is reloaded.
        mine.reloadCoupons();
        waitFor(() -> mine.coupons.size() == 1);
        assertEquals("粮油满100减10", mine.coupons.get(0).getName());
    }

    @Test
    public void loadMorePastTheLastPageKeepsTheCouponsAndStopsTheFooter() throws Exception {
        signIn("13800000001");
        AppManager.getInstance().route("/common/myCoupon").navigation();
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        CouponsFragment open = (CouponsFragment) screen.fragments.get(1);
        screen.openShopPage.setCurrentItem(1);
        waitFor(() -> !open.coupons.isEmpty());
        int shown = open.coupons.size(); // 2, or 1 once the other case has taken one
        open.myRecyclerView.measure(0, 0);
        open.myRecyclerView.layout(0, 0, 1080, 1920); // both rows on screen
        View footer = open.refresh.getChildAt(open.refresh.getChildCount() - 1); // added last, in initViews
        // A press at y 600 and a move to y 100 ten milliseconds later is a 500-pixel drag upward,
        // the pull-up that starts loading more.
        open.refresh.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        open.refresh.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor(() -> footer.getVisibility() == View.GONE || open.statePage.isShown()); // page 2 is empty
        // An empty second page must not swap the list for the empty-state page.
        assertFalse(open.statePage.isShown());
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(shown, open.coupons.size());
    }
}
