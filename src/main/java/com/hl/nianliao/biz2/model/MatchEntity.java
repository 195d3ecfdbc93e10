/*
 * Profile of the matched user with private fields and getters only, so app code can read it but
 * not change it.
 */
package com.hl.nianliao.biz2.model;

/**
 * The user found by a voice/video match.
 */
public class MatchEntity {
    private int id;
    private String avatar;
    private String nickname;
    /**
     * is_online is an int flag rather than a boolean, so compare it with a number.
     */
    private int is_online;
    private int gender;
    private int age;
    private int level;
    private String city;
    private String work;
    private String bio;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getLevel() {
        return level;
    }

    public String getCity() {
        return city;
    }

    public String getWork() {
        return work;
    }

    public String getBio() {
        return bio;
    }
}
