/* Stand-in for QMUI 1.x QMUIGroupListView: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A vertical list of sections; each section is a title, its rows and a description. */
public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Starts a new section. */
    public static Section newSection(Context context) {
        return new Section(context);
    }

    /** A section under construction. */
    public static class Section {
        private final Context context;
        private CharSequence title;
        private CharSequence description;
        private final List<QMUICommonListItemView> items = new ArrayList<>();

        public Section(Context context) {
            this.context = context;
        }

        /** Sets the title. */
        public Section setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Sets the description shown under the rows. */
        public Section setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        /** Adds a row; the listener (may be null) gets its clicks. */
        public Section addItemView(QMUICommonListItemView itemView, View.OnClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(listener);
            }
            items.add(itemView);
            return this;
        }

        /** Adds the section to the list view. */
        public void addTo(QMUIGroupListView groupListView) {
            if (title != null) {
                groupListView.addView(label(title));
            }
            for (QMUICommonListItemView item : items) {
                groupListView.addView(item);
            }
            if (description != null) {
                groupListView.addView(label(description));
            }
        }

        private TextView label(CharSequence text) {
            TextView view = new TextView(context);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad / 2);
            view.setTextColor(Color.DKGRAY);
            view.setText(text);
            return view;
        }
    }
}
