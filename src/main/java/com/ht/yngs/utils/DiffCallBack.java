/*
 * DiffUtil callback that compares two goods lists, which must be assigned to its public fields
 * before diffing. Items match by id. Matched items count as unchanged when name, caption and image
 * agree, ignoring case.
 */
package com.ht.yngs.utils;

import android.support.v7.util.DiffUtil;

import com.ht.yngs.model.GoodsVo;

import java.util.List;

public class DiffCallBack extends DiffUtil.Callback {
    /**
     * A null list reports size 0, so DiffUtil asks no per-item questions about it.
     */
    public List<GoodsVo> newList, oldList;

    public DiffCallBack() {

    }

    @Override
    public int getOldListSize() {
        /**
         *
         * 以下是作一个判空处理，oldList 和 newList 为自定义的 数据集合。
         * */
        if (oldList != null) {
            return oldList.size();
        }
        return 0;
    }

    @Override
    public int getNewListSize() {
        if (newList != null) {
            return newList.size();
        }
        return 0;
    }

    /**
     * 判断是否是同一个Item
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        GoodsVo oldBean = oldList.get(oldItemPosition);
        GoodsVo newBean = newList.get(newItemPosition);
        // Identity is the id alone, compared with equals, so an item whose text changed but whose
        // id stayed the same is still the same item.
        return oldBean.getId().equals(newBean.getId());
    }

    /**
     * 判断同一Item的内容是否相同
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        GoodsVo oldBean = oldList.get(oldItemPosition);
        GoodsVo newBean = newList.get(newItemPosition);
        // Fields are compared ignoring case, e.g. "Apple" and "apple" count as equal. The first
        // differing field returns false.
        if (!oldBean.getName().equalsIgnoreCase(newBean.getName())) {
            return false;//如果有内容不同，就返回false
        }
        if (!oldBean.getCaption().equalsIgnoreCase(newBean.getCaption())) {
            return false;//如果有内容不同，就返回false
        }
        if (!oldBean.getImage().equalsIgnoreCase(newBean.getImage())) {
            return false;//如果有内容不同，就返回false
        }
        return true;
    }
}
