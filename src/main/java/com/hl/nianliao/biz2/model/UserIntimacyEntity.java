package com.hl.nianliao.biz2.model;

/**
 * Intimacy with a chat partner: the current level and value, and the levels that unlock
 * exchanging contact cards and sending photos.
 */
public class UserIntimacyEntity {
    private int level;
    private String intimacy;
    private ContactBean contact;
    private ContactBean photo;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public ContactBean getContact() {
        return contact;
    }

    public ContactBean getPhoto() {
        return photo;
    }

    /** An unlock threshold: relation level and the intimacy value needed. */
    public static class ContactBean {
        private int level;
        private String money;

        public int getLevel() {
            return level;
        }

        public String getMoney() {
            return money;
        }
    }
}
