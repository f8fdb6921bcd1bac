package com.ht.yngs.widget.formlayout;

import android.view.View;
import android.widget.TextView;

import com.ht.yngs.R;

/**
 * Holder of a list row with one text (layout item_sigle_text).
 */
public class OnLyTextViewHolder {
    public TextView itemHomeName;

    public OnLyTextViewHolder(View view) {
        itemHomeName = view.findViewById(R.id.item_home_name);
    }
}
