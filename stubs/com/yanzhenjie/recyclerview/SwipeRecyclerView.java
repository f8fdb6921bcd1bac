/* Stand-in for SwipeRecyclerView 1.3.x SwipeRecyclerView: the members this app calls, written from its
   callers. The swipe menu is not swiped out: its items stand as buttons beside each row, and a click on
   one goes to the OnItemMenuClickListener. */
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeRecyclerView extends RecyclerView {
    private SwipeMenuCreator swipeMenuCreator;
    private OnItemMenuClickListener onItemMenuClickListener;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A creator set after setAdapter is silently unused here, because only setAdapter wraps the
     * adapter; the library's setSwipeMenuCreator instead throws an IllegalStateException once an
     * adapter has been set.
     */
    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        swipeMenuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        onItemMenuClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null || swipeMenuCreator == null ? adapter : new MenuAdapter(adapter));
    }

    /** A row: the left menu, the wrapped adapter's own view, the right menu. */
    private static class MenuHolder extends ViewHolder {
        final ViewHolder inner;
        final LinearLayout left;
        final LinearLayout right;

        MenuHolder(LinearLayout row, ViewHolder inner, LinearLayout left, LinearLayout right) {
            super(row);
            this.inner = inner;
            this.left = left;
            this.right = right;
        }
    }

    /** Shows the wrapped adapter's rows, each with its menu buttons. */
    private class MenuAdapter extends Adapter<MenuHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        MenuAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = inner.createViewHolder(parent, viewType);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout left = new LinearLayout(parent.getContext());
            LinearLayout right = new LinearLayout(parent.getContext());
            row.addView(left, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(right, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            return new MenuHolder(row, holder, left, right);
        }

        @Override
        public void onBindViewHolder(MenuHolder holder, int position) {
            inner.bindViewHolder(holder.inner, position);
            SwipeMenu leftMenu = new SwipeMenu();
            SwipeMenu rightMenu = new SwipeMenu();
            swipeMenuCreator.onCreateMenu(leftMenu, rightMenu, position);
            fill(holder, holder.left, leftMenu);
            fill(holder, holder.right, rightMenu);
        }

        private void fill(MenuHolder holder, LinearLayout side, SwipeMenu menu) {
            side.removeAllViews();
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(side.getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setBackgroundColor(item.backgroundColor);
                int index = i;
                button.setOnClickListener(v -> {
                    if (onItemMenuClickListener != null) {
                        onItemMenuClickListener.onItemClick(new SwipeMenuBridge(index), holder.getAdapterPosition());
                    }
                });
                side.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            }
        }
    }
}
