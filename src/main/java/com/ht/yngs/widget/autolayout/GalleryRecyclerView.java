package com.ht.yngs.widget.autolayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal gallery: scrolling stops with an item in the middle, and the items beside it are
 * drawn smaller (down to baseScale) and fainter (down to baseAlpha) the farther they are from it.
 */
public class GalleryRecyclerView extends RecyclerView {
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();
    public boolean canScale;
    public boolean canAlpha;
    public float baseScale = 1f;
    public float baseAlpha = 1f;
    public int selectPosition;

    public GalleryRecyclerView(Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public void setCanAlpha(boolean canAlpha) {
        this.canAlpha = canAlpha;
    }

    public void setBaseScale(float baseScale) {
        this.baseScale = baseScale;
    }

    public void setBaseAlpha(float baseAlpha) {
        this.baseAlpha = baseAlpha;
    }

    /** The adapter position of the item in the middle (the one scrolling stopped on). */
    public int getCurrentPosition() {
        View centre = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
        if (centre != null) {
            selectPosition = getChildAdapterPosition(centre);
        }
        return selectPosition;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        scrollToPosition(position);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float away = Math.min(1f, Math.abs(child.getLeft() + child.getWidth() / 2f - middle) / Math.max(1, child.getWidth()));
            if (canScale) {
                float scale = 1f - (1f - baseScale) * away;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            if (canAlpha) {
                child.setAlpha(1f - (1f - baseAlpha) * away);
            }
        }
    }
}
