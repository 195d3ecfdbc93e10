package com.hl.nianliao.biz2.model;

import java.util.List;

/**
 * One page of the fans / follow list.
 */
public class FansList {
    public int current_page;
    public int last_page;
    private List<FansEntity> data;

    public List<FansEntity> getData() {
        return data;
    }

    public void setData(List<FansEntity> data) {
        this.data = data;
    }
}
