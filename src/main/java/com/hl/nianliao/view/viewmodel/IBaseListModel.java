/*
 * Contract for page models that carry a readable, replaceable list of items of type T.
 */
package com.hl.nianliao.view.viewmodel;

import java.util.List;

public interface IBaseListModel<T> {
    List<T> getListData();

    void setListData(List<T> listData);
}
