package com.tallefen.bjgxyzkcgx.module.message.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the course record list: type 1 is a time title, type 2 a record.
 */
public class CourseRecordBean implements MultiItemEntity {

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
