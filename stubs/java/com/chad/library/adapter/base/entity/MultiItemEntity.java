// Stand-in for BaseRecyclerViewAdapterHelper 2.x (MultiItemEntity), written for this project.
package com.chad.library.adapter.base.entity;

/** A list item that names its own view type. */
public interface MultiItemEntity {
    int getItemType();
}
