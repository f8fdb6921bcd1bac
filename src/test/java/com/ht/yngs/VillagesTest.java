/*
 * Drives the village information screens under Robolectric against the test server's store, whose
 * seeded station is the 东岳村 one. Each test opens a screen through AppManager's router, takes the
 * started intent from the shadow application and builds the activity from it, so the store must be
 * filled before routing. The list activity's adapter puts a banner at position 0, so its counts
 * are stations plus one. The provider shell's fragment shows stations from position 0.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ht.yngs.ui.activity.VillageDetailActivity;
import com.ht.yngs.ui.activity.YiNMainActivity;
import com.ht.yngs.ui.activity.yinong.VillageListActivity;
import com.ht.yngs.ui.fragment.VillageListFragment;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** Village information stations: the list by its route, search, and a station's detail; the provider shell's page. */
public class VillagesTest extends AppTest {
    /**
     * Adds a station in another village of the same city and district codes, with a fresh id from
     * the store. Its name lacks 东岳, so a search for that word leaves it out. Each call adds one
     * more station with the same name.
     */
    static void secondStation() {
        Store.Village v = new Store.Village();
        v.id = server.store().nextId();
        v.name = "泰山区西岭村益农信息社";
        v.villageString = "西岭村";
        v.cityCode = "3709";
        v.acdCode = "370902";
        server.store().villages.add(v);
    }

    @Test
    public void routeListsStationsSearchesAndOpensOne() throws Exception {
        // Added before routing so the first load sees it: the banner, the seeded station and this
        // one give 3.
        secondStation();
        runStartedServices();
        AppManager.getInstance().route("/yinong/village").navigation();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(VillageListActivity.class.getName(), next.getComponent().getClassName());
        VillageListActivity list = Robolectric.buildActivity(VillageListActivity.class, next).setup().get();
        waitFor(() -> list.villageAdapter.getItemCount() == 3); // the banner and two stations

        // Only the seeded station's name contains 东岳, so a banner and one row should remain.
        list.search_text.setText("东岳");
        list.iv_village_search.performClick();
        // Also waits for row 1 to be laid out, because performClick on a missing view holder would
        // throw instead of failing cleanly.
        waitFor(() -> list.villageAdapter.getItemCount() == 2 && list.rvlist.findViewHolderForAdapterPosition(1) != null);
        list.rvlist.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(VillageDetailActivity.class.getName(), detail.getComponent().getClassName());
        VillageDetailActivity page = Robolectric.buildActivity(VillageDetailActivity.class, detail).setup().get();
        // Each detail field carries its label prefix, and the values are the seeded station's
        // data.
        assertEquals("益农站：泰山区东岳村益农信息社", page.TvName.getText().toString());
        assertEquals("地址：山东省泰安市泰山区", page.tvAddress.getText().toString());
        assertEquals("电话：13800000009", page.tvMobile.getText().toString());
        assertEquals("主要农作物：小麦、玉米", page.tvNongzuo.getText().toString());
    }

    @Test
    public void searchAfterLoadMoreListsOnlyTheMatches() throws Exception {
        // A copy of the original stations, so the 15 added below can be removed again at the end.
        List<Store.Village> seeded = new ArrayList<>(server.store().villages);
        // With the seeded station that makes 16: a full first page of 15 and a second page of one.
        for (int i = 0; i < 15; i++) secondStation(); // more than one page of 15
        runStartedServices();
        AppManager.getInstance().route("/yinong/village").navigation();
        VillageListActivity list = Robolectric.buildActivity(VillageListActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        waitFor(() -> list.villageAdapter.getItemCount() == 16); // the banner and the first page
        // Scrolls to the last row and waits until the list can't move further down, the state in
        // which a pull-up asks for the next page.
        list.rvlist.scrollToPosition(15);
        waitFor(() -> !list.rvlist.canScrollVertically(1));
        // A synthetic drag from y=600 down to y=100, with the move 10 ms later: the finger moves
        // up 500 px. It goes straight to the refresh layout's interceptor to start loading more.
        list.refresh_village.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        list.refresh_village.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0)); // pull up
        waitFor(() -> list.villageAdapter.getItemCount() > 16);

        // The count after the second page, at least 17. Waiting for any change, not for 2, means a
        // search that appends to the loaded rows also ends the wait and then fails the assert
        // below.
        int before = list.villageAdapter.getItemCount();
        list.search_text.setText("东岳");
        list.iv_village_search.performClick();
        waitFor(() -> list.villageAdapter.getItemCount() != before);
        // The store is trimmed before asserting, so the added stations are removed even when the
        // assertion fails.
        server.store().villages.retainAll(seeded);
        assertEquals(2, list.villageAdapter.getItemCount()); // the banner and the one match
    }

    @Test
    public void providerShellsStationPageListsTheStations() throws Exception {
        runStartedServices();
        AppManager.getInstance().route("/main/yinong").navigation();
        YiNMainActivity shell = Robolectric.buildActivity(YiNMainActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        shell.homeVp.setCurrentItem(1); // no nav item selects this page in this commit
        // The cast throws ClassCastException if page 1 holds another fragment.
        VillageListFragment page = (VillageListFragment) shell.fragments.get(1);
        // Waits for both the data and a laid-out first row. Here position 0 is already a station,
        // since this list has no banner.
        waitFor(() -> !page.villages.isEmpty() && page.rvlist.findViewHolderForAdapterPosition(0) != null);
        TextView name = page.rvlist.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.village_name);
        assertEquals("泰山区东岳村益农信息社", name.getText().toString());
    }
}
