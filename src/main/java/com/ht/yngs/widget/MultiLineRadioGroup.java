/*
 * Shows a list of strings as a three-column grid in which one cell at a time is marked as
 * selected, acting like a radio group. The outer selectedPosition field is shared with the inner
 * adapter: the adapter sets it and reads it when binding cells. A click updates it, rebinds every
 * cell and then notifies the OnChoseListener. setData replaces the contents of the same list the
 * adapter holds, so the adapter sees new items without being rebuilt.
 */
package com.ht.yngs.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;

import java.util.ArrayList;
import java.util.List;

public class MultiLineRadioGroup extends RecyclerView {
    public List<String> items = new ArrayList<>();
    public RadioAdapter adapter;
    /**
     * Index of the marked cell; it starts at 0 through the adapter's constructor and setData does
     * not reset it.
     */
    public int selectedPosition;
    public OnChoseListener listener;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors chain here, so the grid and adapter exist before setData is called.
        initView(context);

    }

    public final void initView(Context context) {

        setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new RadioAdapter(R.layout.item_radio, items, 0);
        setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiLineRadioGroup.this.adapter.selectItem(position);
                // A full refresh is needed because the previously selected cell must also be
                // rebound to lose its mark.
                MultiLineRadioGroup.this.adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onChose(position);
                }
            }
        });
    }

    /**
     * Both branches end the same way: items ends up holding list's elements in the same ArrayList
     * instance the adapter was given.
     */
    public void setData(List<String> list) {

        if (items.size() == 0) {
            items.addAll(list);
        } else {
            items.clear();
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnChoseListener(OnChoseListener listener) {
        this.listener = listener;
    }

    public class RadioAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RadioAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, int position) {
            super(layoutResId, data);
            selectedPosition = position;
        }

        public void selectItem(int position) {
            selectedPosition = position;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, String s) {
            baseViewHolder.setText(R.id.tv, s + "元");
            // Only the cell whose position equals selectedPosition is enabled, and that is how the
            // selection is shown; the text gets a fixed suffix.
            baseViewHolder.getView(R.id.tv).setEnabled(baseViewHolder.getPosition() == selectedPosition);

        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Always reports that it cannot scroll vertically, in either direction.
        return false;
    }

    public interface OnChoseListener {
        void onChose(int position);
    }
}
