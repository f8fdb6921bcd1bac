/* Stand-in for zhy FlowLayout's TagAdapter: the members this app calls, written from its callers. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> preset = new HashSet<>();
    Runnable onChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** setSelectedList: these positions show as selected from now on. */
    public void setSelectedList(int... positions) {
        preset.clear();
        for (int position : positions) {
            preset.add(position);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
