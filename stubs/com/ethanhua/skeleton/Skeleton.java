/* Stand-in for ethanhua Skeleton: starts a placeholder for a list or a view, under the names the app calls. */
package com.ethanhua.skeleton;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder ofRecycler(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder ofView(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /** Gives a placeholder view the rounded background of the given colour resource (no shimmer animation). */
    static void paint(View placeholder, int colorRes, int corner) {
        if (colorRes == 0) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(placeholder.getContext(), colorRes));
        background.setCornerRadius(corner);
        placeholder.setBackground(background);
    }
}
