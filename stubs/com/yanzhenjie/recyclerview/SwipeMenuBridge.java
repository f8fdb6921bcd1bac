/* Stand-in for SwipeRecyclerView 1.3.x SwipeMenuBridge: which menu item of a row was clicked. */
package com.yanzhenjie.recyclerview;

public class SwipeMenuBridge {
    private final int position;

    SwipeMenuBridge(int position) {
        this.position = position;
    }

    /** closeMenu: the menu here is always shown beside its row, so there is nothing to close. */
    public void closeMenu() {
    }

    /** getPosition: the item's index within its menu. */
    public int getPosition() {
        return position;
    }
}
