/*
 * Represents one accost entry whose fields are all strings, including status flags, counts and the
 * voice duration, and makes it a Parcelable so it can be passed between Android components. The
 * Parcel constructor and writeToParcel must read and write the same fifteen fields in the same
 * order, and CREATOR is the hook Android uses to rebuild instances. changeDefault is the only
 * method with logic, flipping the is_default flag between the strings "1" and "0".
 */
package com.hl.nianliao.biz2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomAccostModel implements Parcelable {

    /**
     * Ids and counts are strings here, so comparisons must use equals rather than numeric checks.
     */
    private String id;
    private String user_id;
    private String content;
    private String content_status;
    private String image;
    private String image_status;
    /**
     * Parcelled along with the other fields, so it survives being passed between components.
     */
    private String image_local_path;
    private String voice;
    private String voice_status;
    private String voice_duration;
    private String is_default;
    private String is_first;
    private String number;
    private String task_desc;
    private String reward_type;

    /**
     * Android looks this static field up by the name CREATOR when unparcelling; renaming it breaks
     * reconstruction.
     */
    public static final Creator<CustomAccostModel> CREATOR = new Creator<CustomAccostModel>() {
        @Override
        public CustomAccostModel createFromParcel(Parcel in) {
            return new CustomAccostModel(in);
        }

        @Override
        public CustomAccostModel[] newArray(int size) {
            // Used for typed arrays of this class during parcelling; the entries start null.
            return new CustomAccostModel[size];
        }
    };

    /**
     * Leaves every field null, so callers must set whatever they later read.
     */
    public CustomAccostModel() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go at the same
     * position in both, or every later field shifts into the wrong slot.
     */
    protected CustomAccostModel(Parcel p) {
        this.id = p.readString();
        this.user_id = p.readString();
        this.content = p.readString();
        this.content_status = p.readString();
        this.image = p.readString();
        this.image_status = p.readString();
        this.image_local_path = p.readString();
        this.voice = p.readString();
        this.voice_status = p.readString();
        this.voice_duration = p.readString();
        this.is_default = p.readString();
        this.is_first = p.readString();
        this.number = p.readString();
        this.task_desc = p.readString();
        this.reward_type = p.readString();
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(this.id);
        p.writeString(this.user_id);
        p.writeString(this.content);
        p.writeString(this.content_status);
        p.writeString(this.image);
        p.writeString(this.image_status);
        p.writeString(this.image_local_path);
        p.writeString(this.voice);
        p.writeString(this.voice_status);
        p.writeString(this.voice_duration);
        p.writeString(this.is_default);
        p.writeString(this.is_first);
        p.writeString(this.number);
        p.writeString(this.task_desc);
        p.writeString(this.reward_type);
    }


    public String getImage_local_path() {
        return image_local_path;
    }

    public void setImage_local_path(String image_local_path) {
        this.image_local_path = image_local_path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(String voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getContent_status() {
        return content_status;
    }

    public void setContent_status(String content_status) {
        this.content_status = content_status;
    }

    public String getImage_status() {
        return image_status;
    }

    public void setImage_status(String image_status) {
        this.image_status = image_status;
    }

    public String getVoice_status() {
        return voice_status;
    }

    public void setVoice_status(String voice_status) {
        this.voice_status = voice_status;
    }

    /**
     * Maps "1" to "0" and any other value, including "0", to "1"; is_default must be non-null
     * because equals is called on it. Example: "1" becomes "0", and a second call turns it back
     * into "1".
     */
    public void changeDefault() {
        this.is_default = this.is_default.equals("1") ? "0" : "1";
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public String getReward_type() {
        return reward_type;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }
}
