package com.hl.nianliao.biz2.model;

import java.util.List;

/**
 * Today's suggested users to greet (status 1: show the popup) and the greetings to send.
 */
public class TodayAccostModel {
    public int status;
    public List<ListBean> list;
    public List<String> accost_list;

    public static class ListBean {
        public int id;
        public String avatar;
        public String nickname;
    }
}
