/*
 * Adapter of string rows with layout id 0 and an empty convert, so it binds no data.
 */
package com.ht.yngs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    protected HomeAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
