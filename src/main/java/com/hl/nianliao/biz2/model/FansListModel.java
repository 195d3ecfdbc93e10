/*
 * Unwraps a FansList payload for the list base class through getListData.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.List;

public class FansListModel extends BaseListModel<FansEntity> {

    private FansList data;

    @Override
    public List<FansEntity> getListData() {
        // Returns null, not an empty list, when either the payload or its inner list is missing.
        if(data==null||data.getData()==null){
            return null;
        }else{
            return data.getData();
        }
    }



    public FansList getData() {
        return data;
    }

    public void setData(FansList data) {
        this.data = data;
    }
}
