/* Stand-in for ethanhua Skeleton ViewSkeletonScreen: puts a placeholder layout in a view's place until hide(). */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts the placeholder in the view's slot in its parent, reusing the view's layout params, and
 * puts the view back on hide; the placeholder never shimmers, unlike the library's default.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View view;
    private View placeholder;

    ViewSkeletonScreen(Builder builder) {
        this.view = builder.view;
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        if (parent != null) {
            placeholder = LayoutInflater.from(view.getContext()).inflate(builder.layout, parent, false);
            Skeleton.paint(placeholder, builder.color, builder.corner);
            int index = parent.indexOfChild(view);
            parent.removeViewAt(index);
            parent.addView(placeholder, index, view.getLayoutParams());
        }
    }

    @Override
    public void hide() {
        if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) placeholder.getParent();
            int index = parent.indexOfChild(placeholder);
            parent.removeViewAt(index);
            parent.addView(view, index, view.getLayoutParams());
        }
        placeholder = null;
    }

    public static class Builder {
        private final View view;
        private int layout;
        private int color;
        private int corner;

        Builder(View view) {
            this.view = view;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        /** Shimmer period; not kept, as the placeholder is not animated. */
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

        /** Shows the placeholder. */
        public ViewSkeletonScreen build() {
            return new ViewSkeletonScreen(this);
        }
    }
}
