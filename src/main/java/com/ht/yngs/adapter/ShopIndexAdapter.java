/*
 * Declares a String-row adapter whose convert writes nothing to the row and whose protected
 * constructor passes layout id 0.
 */
package com.ht.yngs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopIndexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, String item) {

    }

    protected ShopIndexAdapter() {
        super(0);
    }
}
