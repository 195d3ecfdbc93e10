/*
 * Groups a count with a list of accost entries behind getters and setters; the list is null until
 * set and the count is zero.
 */
package com.hl.nianliao.biz2.model;

import java.util.List;

public class CustomAccostListModel {

    private int accost_plan_num;
    private List<CustomAccostModel> list;

    public int getAccost_plan_num() {
        return accost_plan_num;
    }

    public void setAccost_plan_num(int accost_plan_num) {
        this.accost_plan_num = accost_plan_num;
    }

    public List<CustomAccostModel> getList() {
        return list;
    }

    public void setList(List<CustomAccostModel> list) {
        this.list = list;
    }
}
