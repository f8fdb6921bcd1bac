/* Stand-in for SwipeRecyclerView 1.3.x SwipeMenuCreator: fills the left and right menus of one row. */
package com.yanzhenjie.recyclerview;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
