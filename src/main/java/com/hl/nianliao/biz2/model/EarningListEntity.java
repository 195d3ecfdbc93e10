/*
 * A page of earnings log lines. getListData unwraps data.data and returns a new empty list when
 * either level is null, while ratio and the paging numbers stay on data.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the earnings log, with the points-to-coin ratio.
 */
public class EarningListEntity extends BaseListModel<EarningEntity> {

    public DataBean data;

    @Override
    public List<EarningEntity> getListData() {
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class DataBean {
        public float ratio;
        public int current_page;
        public int last_page;
        public List<EarningEntity> data;
    }
}
