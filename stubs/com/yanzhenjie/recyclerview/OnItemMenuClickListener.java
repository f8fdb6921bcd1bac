/* Stand-in for SwipeRecyclerView 1.3.x OnItemMenuClickListener: hears a click on a row's menu item. */
package com.yanzhenjie.recyclerview;

public interface OnItemMenuClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
