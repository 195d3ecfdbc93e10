/*
 * Holds a task prompt: a show flag, a count, a reward type and a description, behind plain getters
 * and setters. Unlike in CustomAccostModel, number here is an int, so values cannot be copied
 * between the two without conversion.
 */
package com.hl.nianliao.biz2.model;

public class DynamicTaskModel {

    private int is_show;
    private int number;
    private String reward_type;
    private String task_desc;

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getReward_type() {
        return reward_type;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }
}
