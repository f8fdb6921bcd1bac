/*
 * Node in a tree of areas for a picker view: each node has a display label, an Integer value and a
 * list of child Area nodes, and the picker shows the label through getPickerViewText.
 */
package com.ht.yngs.model;

import java.io.Serializable;
import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

public class Area implements IPickerViewData, Serializable {

    public List<Area> children;

    public String label;

    public Integer value;

    public List<Area> getChildren() {
        return children;
    }

    public void setChildren(List<Area> children) {
        this.children = children;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public String getPickerViewText() {
        return getLabel();
    }

}
