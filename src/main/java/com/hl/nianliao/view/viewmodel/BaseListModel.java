package com.hl.nianliao.view.viewmodel;

import com.ning.libnet.net2.BaseModel;

import java.util.List;

/** A server answer holding one page of a list; subclasses usually answer getListData() from their own payload. */
public abstract class BaseListModel<T> extends BaseModel implements IBaseListModel<T> {
    private transient List<T> listData;

    @Override
    public List<T> getListData() {
        return listData;
    }

    @Override
    public void setListData(List<T> listData) {
        this.listData = listData;
    }
}
