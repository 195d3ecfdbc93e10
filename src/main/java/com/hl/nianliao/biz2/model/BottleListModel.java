/*
 * Holds a list of bottle entities and hands it to the list base class through getListData.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.List;

public class BottleListModel extends BaseListModel<BottleEntity> {

    private List<BottleEntity> data;

    @Override
    public List<BottleEntity> getListData() {
        // Both null and empty yield null, so callers never receive a zero-length list from here.
        if(data==null||data.size()==0){
            return null;
        }else{
            return data;
        }
    }

    public List<BottleEntity> getData() {
        return data;
    }

    public void setData(List<BottleEntity> data) {
        this.data = data;
    }
}
