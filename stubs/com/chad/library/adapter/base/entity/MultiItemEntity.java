/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served by any registry: only the members this app calls. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
