/* Stand-in for BaseRecyclerViewAdapterHelper 2.x OnItemDragListener, written from its callers. The app
   implements either the real names or their one-letter twins, so each calls the other. */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener {
    default void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        a(viewHolder, pos);
    }

    default void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        a(source, from, target, to);
    }

    default void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        b(viewHolder, pos);
    }

    /** onItemDragStart */
    default void a(RecyclerView.ViewHolder viewHolder, int pos) {
        onItemDragStart(viewHolder, pos);
    }

    /** onItemDragMoving */
    default void a(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        onItemDragMoving(source, from, target, to);
    }

    /** onItemDragEnd */
    default void b(RecyclerView.ViewHolder viewHolder, int pos) {
        onItemDragEnd(viewHolder, pos);
    }
}
