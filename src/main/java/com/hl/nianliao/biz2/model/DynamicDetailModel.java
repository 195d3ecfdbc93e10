/*
 * Response model carrying a single dynamic item; getDynamicModel returns that item unchanged, or
 * null when the payload had none.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

public class DynamicDetailModel extends BaseModel {


    public DynamicModel.DataBean.ItemBean data;

    public DynamicModel.DataBean.ItemBean getDynamicModel() {

        if(data!=null){
            DynamicModel.DataBean.ItemBean.UserBean user = data.user;
        }

        return data;
    }
}
