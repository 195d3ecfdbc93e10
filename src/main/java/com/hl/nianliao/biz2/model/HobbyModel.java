/*
 * Response model whose data is a list of named entries with status, weight and times; the list
 * starts empty and each name defaults to empty.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class HobbyModel extends BaseModel {

    public List<DataBean> data = new ArrayList<>();


    public static class DataBean {
        public int id;
        public String deletetime;
        public String name = "";
        public int status;
        public int weigh;
        public String status_text;
        public int createtime;
        public int updatetime;
    }
}
