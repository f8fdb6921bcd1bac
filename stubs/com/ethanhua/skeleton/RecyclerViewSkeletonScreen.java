/* Stand-in for ethanhua Skeleton RecyclerViewSkeletonScreen: shows placeholder rows in a RecyclerView until hide(). */
package com.ethanhua.skeleton;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps in a placeholder adapter when built and restores the given adapter on hide; the
 * placeholders are flat fills, whereas the library shimmers them by default.
 */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;

    RecyclerViewSkeletonScreen(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.actualAdapter = builder.adapter;
        recyclerView.setAdapter(new PlaceholderAdapter(builder.itemLayout, builder.color, builder.corner));
    }

    @Override
    public void hide() {
        if (recyclerView.getAdapter() != actualAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private int itemLayout;
        private int color;
        private int corner;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** The list's real adapter, put back by hide(). */
        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setItemLayout(int itemLayout) {
            this.itemLayout = itemLayout;
            return this;
        }

        /** Shimmer period; not kept, as the placeholders are not animated. */
        public Builder setDuration(int duration) {
            return this;
        }

        public Builder setColor(int colorRes) {
            this.color = colorRes;
            return this;
        }

        public Builder setCorner(int corner) {
            this.corner = corner;
            return this;
        }

        /** The space between placeholders: none here. */
        public Builder setSpace(int space) {
            return this;
        }

        /** Whether the placeholders shimmer: they are static here. */
        public Builder setAnimated(boolean animated) {
            return this;
        }

        /** Shows the placeholders. */
        public RecyclerViewSkeletonScreen build() {
            return new RecyclerViewSkeletonScreen(this);
        }
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int itemLayout;
        private final int color;
        private final int corner;

        PlaceholderAdapter(int itemLayout, int color, int corner) {
            this.itemLayout = itemLayout;
            this.color = color;
            this.corner = corner;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            Skeleton.paint(item, color, corner);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Always gives ten placeholder rows; ten is also the library's default, but there the
            // builder can change the count, which this stub cannot.
            return 10;
        }
    }
}
