/* Stand-in for QMUI 1.x QMUIListPopup: the members this app calls, written from its callers. */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/** A QMUIPopup holding a ListView over the given adapter. */
public class QMUIListPopup extends QMUIPopup {

    private final BaseAdapter adapter;

    public QMUIListPopup(Context context, int direction, BaseAdapter adapter) {
        super(context, direction);
        this.adapter = adapter;
    }

    /** Builds the list: width in px, height up to maxHeight (or a LayoutParams constant). */
    public void create(int width, int maxHeight, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        listView.setLayoutParams(createLayoutParams(width, maxHeight));
        setContentView(listView);
        setHeight(maxHeight);
    }
}
