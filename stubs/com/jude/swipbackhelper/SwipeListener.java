/* Stand-in for jude SwipeBackHelper SwipeListener: told when a swipe-back starts, moves and ends. Written from its callers. */
package com.jude.swipbackhelper;

public interface SwipeListener {

    void onStart();

    /** progress: 0..1 of the page width; offset: pixels moved. */
    void onProgress(float progress, int offset);

    void onEnd();
}
