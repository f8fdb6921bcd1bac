/*
 * Hosts the forum fragment in a bare activity and checks that it loads its columns and a first
 * page of topics, then pages forward and back by faking pull gestures. The gestures are DOWN/MOVE
 * pairs fed to the refresh layout's onInterceptTouchEvent: an upward drag at the list's end loads
 * more, and a downward drag at its top refreshes. Each step waits for the list to settle before
 * the next one, since loads finish asynchronously.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ht.yngs.ui.fragment.BBSIndexFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The forum, shown in a host activity: the server's columns head it and its topics come 5 a page, appended on load-more and replaced on refresh. */
public class ForumTest extends AppTest {
    @Test
    public void forumShowsColumnsAndPagesOfTopics() throws Exception {
        runStartedServices();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BBSIndexFragment forum = new BBSIndexFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forum).commitNow();

        waitFor(() -> !forum.columns.isEmpty() && !forum.topics.isEmpty());
        assertEquals("种植技术", forum.titleView.getText().toString());
        assertEquals(5, forum.topics.size());
        assertEquals("话题99", forum.topics.get(0).getTitle());

        // Scrolls to the last item and waits until the list cannot scroll further down, so the
        // upward drag counts as load-more.
        forum.rvBbs.scrollToPosition(forum.adapter.getItemCount() - 1);
        waitFor(() -> !forum.rvBbs.canScrollVertically(1));
        forum.refreshBbsLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        forum.refreshBbsLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        // Seven topics after load-more: the first five plus what the next page added.
        waitFor(() -> forum.topics.size() == 7);
        // Measures and lays out the list by hand so that its child views exist and can be read.
        forum.rvBbs.measure(0, 0);
        forum.rvBbs.layout(0, 0, 480, 2000);
        // In the laid-out list, the first topic's title sits in child 1.
        TextView firstTitle = forum.rvBbs.getChildAt(1).findViewById(R.id.tv_bbs_title);
        assertEquals("话题99", firstTitle.getText().toString());

        forum.rvBbs.scrollToPosition(0);
        waitFor(() -> !forum.rvBbs.canScrollVertically(-1));
        forum.refreshBbsLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 100, 100, 0));
        forum.refreshBbsLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 100, 600, 0));
        // A refresh replaces the list, so it drops back to one page of five.
        waitFor(() -> forum.topics.size() == 5);
    }
}
