/*
 * Plain mutable holder with one getter and one setter per field and no logic of its own.
 * QuickStartGameViewModel builds one for each room player and sets only id, nickname, avatar and
 * gender. Every other field keeps its Java default: 0 for numbers, null for strings.
 */
package com.hl.nianliao.db.entity;

/**
 * A chat partner as stored in the local contact table (and as the server's user-info answer lists them):
 * profile, note name, follow state, pinning (topChat), intimacy, avatar frame and chat bubble (JSON).
 */
public class ContactEntity {
    /**
     * A long, whereas the game room keys its players by string user id. QuickStartGameViewModel
     * fills this field with that id parsed by toLong, so the id must be numeric.
     */
    private long id;
    private String nickname;
    private String avatar;
    private int gender;
    private int age;
    private int level;
    private String notes_name;
    /**
     * An int flag rather than a boolean; 0 is its default when no value is set.
     */
    private int is_concern;
    /**
     * A long, so 0 when not set.
     */
    private long topChat;
    /**
     * Kept as text, while intimacyLevel is an int and intimacy_str is a second text field, so the
     * three are set independently and nothing here keeps them in step.
     */
    private String intimacy;
    private int intimacyLevel;
    private String intimacy_str;
    private String frame;
    private String bubble;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNotes_name() {
        return notes_name;
    }

    public void setNotes_name(String notes_name) {
        this.notes_name = notes_name;
    }

    public int getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(int is_concern) {
        this.is_concern = is_concern;
    }

    public long getTopChat() {
        return topChat;
    }

    public void setTopChat(long topChat) {
        this.topChat = topChat;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public int getIntimacyLevel() {
        return intimacyLevel;
    }

    public void setIntimacyLevel(int intimacyLevel) {
        this.intimacyLevel = intimacyLevel;
    }

    public String getIntimacy_str() {
        return intimacy_str;
    }

    public void setIntimacy_str(String intimacy_str) {
        this.intimacy_str = intimacy_str;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }
}
