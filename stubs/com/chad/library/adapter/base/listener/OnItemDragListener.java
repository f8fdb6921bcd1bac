/* Stand-in for BaseRecyclerViewAdapterHelper 2.x OnItemDragListener, written from its callers. Not every
   listener of the app implements onItemDragMoving, so it does nothing unless overridden. */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    default void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
