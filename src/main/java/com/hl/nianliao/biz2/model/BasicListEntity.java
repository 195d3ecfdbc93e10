/*
 * A generic page wrapper: BasicList holds the paging numbers and the items, and getListData
 * unwraps the items for BaseListModel.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Server answer whose payload is one page of a list: {errCode, errMsg, data: {current_page, last_page, per_page, total, data: [...]}}.
 */
public class BasicListEntity<T> extends BaseListModel<T> {

    public BasicList<T> data;

    public BasicList<T> getData() {
        return data;
    }

    public void setData(BasicList<T> data) {
        this.data = data;
    }

    @Override
    public List<T> getListData() {
        // A null outer or inner data gives a new empty list, so callers can iterate without null
        // checks; a non-null list is returned as it is, not copied.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class BasicList<T> {
        /**
         * Comparing current_page with last_page shows whether more pages exist; for example, page
         * 2 of 2 is the last page.
         */
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        public List<T> data;

        public List<T> getData() {
            return data;
        }

        public void setData(List<T> data) {
            this.data = data;
        }
    }
}
