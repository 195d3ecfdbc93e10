package com.hl.nianliao.layout;

/** A tab of the main screen's tab bar: told which tab is checked, and when it is selected or left. */
public interface ITabView {
    void checkItem(String tabId);

    void startAnimator();

    void cancelAnimator();
}
