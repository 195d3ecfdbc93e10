package com.hl.nianliao.utils;

import com.hl.nianliao.R;

import java.util.HashMap;

/** Icons and names of the five main tabs (0 home, 1 live & video, 2 discover, 3 message, 4 mine). */
public class ItemTabViewHelper {

    public static HashMap<Integer, Integer> getTabResMap() {
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(0, R.drawable.main_tab_home);
        map.put(1, R.drawable.main_tab_live);
        map.put(2, R.drawable.main_tab_discover);
        map.put(3, R.drawable.main_tab_message);
        map.put(4, R.drawable.main_tab_mine);
        return map;
    }

    /** Icons used while the live & video tab (dark background) is shown. */
    public static HashMap<Integer, Integer> getLiveTabResMap() {
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(0, R.drawable.main_tab_home_live);
        map.put(1, R.drawable.main_tab_live_live);
        map.put(2, R.drawable.main_tab_discover_live);
        map.put(3, R.drawable.main_tab_message_live);
        map.put(4, R.drawable.main_tab_mine_live);
        return map;
    }

    public static HashMap<Integer, String> getTabNameResMap() {
        HashMap<Integer, String> map = new HashMap<>();
        map.put(0, "首页");
        map.put(1, "直播");
        map.put(2, "发现");
        map.put(3, "消息");
        map.put(4, "我的");
        return map;
    }
}
