package com.qx.ymjy.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the home list; the item type picks the layout (0 teacher, 1 school, 2 expert).
 */
public class MainRVBean implements MultiItemEntity {

    private int itemType;
    private String name;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }
}
