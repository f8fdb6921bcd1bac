/* Stand-in for QMUI 1.x QMUITabSegment: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width tabs, one TextView each, kept in step with a ViewPager. The tab views are
 * (re)built by notifyDataChanged(); a tap selects the tab and the pager page, a page change selects the tab.
 */
public class QMUITabSegment extends LinearLayout {

    /** Tab callbacks. */
    public interface OnTabSelectedListener {
        void onTabReselected(int index);

        void onTabUnselected(int index);

        void onTabSelected(int index);

        /**
         * Never called in this stub; QMUI calls it when a tab is tapped twice in quick succession.
         */
        void onDoubleTap(int index);
    }

    public static class Tab {
        final String text;
        final Drawable normalIcon;
        final Drawable selectedIcon;
        int textSize = -1;

        public Tab(String text) {
            this(null, null, text, false);
        }

        /**
         * dynamicChangeIconColor is ignored here, so icons are never tinted with the tab colors,
         * unlike QMUI, which changes the icon color along with the text when it is true.
         */
        public Tab(Drawable normalIcon, Drawable selectedIcon, String text, boolean dynamicChangeIconColor) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
        }

        /** Text size of this tab, in px; shown after the next notifyDataChanged(). */
        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int selected = -1;
    private int tabTextSize;
    private int normalColor = Color.DKGRAY;
    private int selectedColor = Color.BLUE;
    private boolean hasIndicator = true;
    private boolean indicatorTop;
    private boolean indicatorWidthAdjustContent;
    private ViewPager viewPager;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    /**
     * autoRefresh is ignored, so later changes to the adapter do not rebuild the tabs, unlike
     * QMUI, which watches the adapter when it is true. No tab is selected here until a page
     * changes or a tab is tapped, whereas QMUI selects the pager's current item when it fills the
     * tabs from the adapter.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle, boolean autoRefresh) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            for (int k = 0; k < adapter.getCount(); k++) {
                CharSequence title = adapter.getPageTitle(k);
                tabs.add(new Tab(title == null ? "" : title.toString()));
            }
            notifyDataChanged();
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
    }

    /** Rebuilds the tab views from the tabs added so far. */
    public void notifyDataChanged() {
        removeAllViews();
        for (int k = 0; k < tabs.size(); k++) {
            Tab tab = tabs.get(k);
            TextView view = new TextView(getContext());
            view.setText(tab.text);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tab.textSize > 0 ? tab.textSize : tabTextSize);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            final int index = k;
            view.setOnClickListener(v -> {
                if (index == selected) {
                    for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(index);
                } else {
                    selectTab(index);
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabViews();
    }

    /** Selects a tab (and the pager page), calling the listeners. */
    public void selectTab(int index) {
        if (index == selected) {
            return;
        }
        int old = selected;
        selected = index;
        updateTabViews();
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old >= 0) l.onTabUnselected(old);
            l.onTabSelected(index);
        }
    }

    public Tab getTab(int index) {
        return tabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabTextSize(int size) {
        tabTextSize = size;
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        updateTabViews();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        updateTabViews();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    /** true puts the indicator at the top, false at the bottom. */
    public void setIndicatorPosition(boolean top) {
        indicatorTop = top;
        invalidate();
    }

    /** true makes the indicator as wide as the tab's text, false as wide as the tab. */
    public void setIndicatorWidthAdjustContent(boolean adjust) {
        indicatorWidthAdjustContent = adjust;
        invalidate();
    }

    private void updateTabViews() {
        for (int k = 0; k < getChildCount() && k < tabs.size(); k++) {
            TextView view = (TextView) getChildAt(k);
            Tab tab = tabs.get(k);
            boolean on = k == selected;
            view.setTextColor(on ? selectedColor : normalColor);
            Drawable icon = on && tab.selectedIcon != null ? tab.selectedIcon : tab.normalIcon;
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasIndicator && selected >= 0 && selected < getChildCount()) {
            TextView tab = (TextView) getChildAt(selected);
            int h = (int) (2 * getResources().getDisplayMetrics().density);
            int top = indicatorTop ? 0 : getHeight() - h;
            float left = tab.getLeft(), right = tab.getRight();
            if (indicatorWidthAdjustContent) {
                float textWidth = tab.getPaint().measureText(tab.getText().toString());
                left = (left + right - textWidth) / 2;
                right = left + textWidth;
            }
            indicatorPaint.setColor(selectedColor);
            canvas.drawRect(left, top, right, top + h, indicatorPaint);
        }
    }
}
