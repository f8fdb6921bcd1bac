/*
 * Binds MineItem rows of a menu list into QMUICommonListItemView cells. The item's numeric id
 * picks the icon, its title becomes the cell text, and the accessory is switched off. The row
 * layout is always item_mine_select. withFixedWidth is a standalone static helper for
 * RelativeLayout parameters.
 */
package com.ht.yngs.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.MineItem;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import java.util.List;


public class MineAdapter extends BaseItemDraggableAdapter<MineItem, BaseViewHolder> {

    public MineAdapter( List<MineItem> data) {
        super(R.layout.item_mine_select, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineItem item) {
        QMUICommonListItemView itemView = helper.getView(R.id.item_view);
        // Ids 0 to 13 each map to one drawable, with 4 and 11 sharing the same icon. Any other id
        // sets no icon, so a recycled cell keeps whatever icon it showed before.
        switch (item.getId()){
            case 0:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.point));
                break;
            case 1:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.addr));
                break;
                case 2:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bank));
                break;case 3:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.security));
                break;case 4:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.renw));
                break;case 5:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.kefu));
                break;
            case 6:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fabuicon));
                break;
            case 7:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.caigouicon));
                break;
            case 8:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.openshop));
                break;
            case 9:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zhanghuzhongxin));
                break;
            case 10:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mingxi));
                break;
            case 11:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.renw));
                break;
            case 12:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.choujiang));
                break;
            case 13:
                itemView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.quan));
                break;
        }
        itemView.setText(item.getTitle());
        // ACCESSORY_TYPE_NONE is set on every bind, so no accessory view appears beside the title.
        itemView.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
    }

    /**
     * Sets the width to 60 pixels, not dp, on the object passed in and returns that same object,
     * so the caller's params are changed in place.
     */
    public static RelativeLayout.LayoutParams withFixedWidth(RelativeLayout.LayoutParams layoutParams ){
        layoutParams.width = 60;
        return layoutParams;
    }

}
