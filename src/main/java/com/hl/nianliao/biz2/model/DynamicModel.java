/*
 * Models a page of dynamic posts for a multi-type list: data holds paging counters and items, and
 * getListData hands the item list to the list base class, or a fresh empty list when it is absent.
 * Each ItemBean reports a view type from its type field and its image count. ItemBean and its
 * nested UserBean are both Parcelable, so one post can be passed between Android components
 * together with its author. The Parcel constructor and writeToParcel of each class must keep the
 * same field order.
 */
package com.hl.nianliao.biz2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicModel extends BaseListModel {

    /**
     * Pre-built, so getListData falls back to an empty list only if data or its list is replaced
     * with null.
     */
    public DataBean data = new DataBean();

    @Override
    public List getListData() {
        if(data==null||data.data==null){
            return new ArrayList();
        }else{
            return data.data;
        }
    }


    public static class DataBean {
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        public List<ItemBean> data = new ArrayList<>();

        /**
         * MultiItemEntity lets the adapter pick a layout for each item through getItemType.
         */
        public static class ItemBean implements MultiItemEntity,Parcelable {
            public int id;
            public int user_id;
            public List<String> images = new ArrayList<>();
            public String image_height = "";
            public String image_width = "";
            /**
             * Renamed to rtype; the JSON key is still type.
             */
            @SerializedName("type")
            public int rtype;
            public String content;
            public int transpond;
            public int like;
            public int browse;
            public int is_like;
            public int is_concern;
            public int is_top;
            public int is_official = 0;

            public String video;
            public int comment;
            public int status;
            public String remark;
            /**
             * switch is a Java keyword, so the JSON key maps onto switchX.
             */
            @SerializedName("switch")
            public int switchX;
            public String createtime, updatetime;

            public UserBean user;

            /**
             * Field order must mirror writeToParcel exactly, from id through image_width, with the
             * author read last.
             */
            protected ItemBean(Parcel in) {
                id = in.readInt();
                user_id = in.readInt();
                rtype = in.readInt();
                content = in.readString();
                // createStringArrayList rebuilds the list written by writeStringList and gives
                // back null if null was written.
                images = in.createStringArrayList();
                transpond = in.readInt();
                like = in.readInt();
                video = in.readString();
                comment = in.readInt();
                status = in.readInt();
                remark = in.readString();
                browse = in.readInt();
                is_like = in.readInt();
                is_concern = in.readInt();
                is_top = in.readInt();
                is_official = in.readInt();
                switchX = in.readInt();
                createtime = in.readString();
                updatetime = in.readString();
                image_height = in.readString();
                image_width = in.readString();
                // Passes the class loader of UserBean so the nested Parcelable class can be found.
                user = in.readParcelable(UserBean.class.getClassLoader());
            }

            /**
             * For type 0 the result depends on the image count: none gives 1, one image gives 2,
             * two or four give 3, and three or five and more give 4. Type 1 gives 5 and any other
             * type gives 0. Example: four images fail size >= 5 and size == 3, then match size >=
             * 2 and give 3.
             */
            @Override
            public int getItemType() {
                int result = 0;
                if (rtype == 0) {
                    if (images != null && images.size() > 0) {
                        int size = images.size();
                        // The checks run in this order, so moving size >= 2 above size == 3 would
                        // send three-image posts to 3 instead of 4.
                        if (size >= 5) {
                            result = 4;
                        } else if (size == 3) {
                            result = 4;
                        } else if (size >= 2) {
                            result = 3;
                        } else if (size == 1) {
                            result = 2;
                        } else {
                            result = 1;
                        }
                    } else {
                        result = 1;
                    }
                } else if (1 == rtype) {
                    result = 5;
                }
                return result;
            }

            /**
             * Android finds this by the CREATOR name when unparcelling an ItemBean.
             */
            public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
                @Override
                public ItemBean createFromParcel(Parcel in) {
                    return new ItemBean(in);
                }

                @Override
                public ItemBean[] newArray(int size) {
                    return new ItemBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes in the order the Parcel constructor reads, and passes flags on to the nested
             * user write.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(user_id);
                dest.writeInt(rtype);
                dest.writeString(content);
                dest.writeStringList(images);
                dest.writeInt(transpond);
                dest.writeInt(like);
                dest.writeString(video);
                dest.writeInt(comment);
                dest.writeInt(status);
                dest.writeString(remark);
                dest.writeInt(browse);
                dest.writeInt(is_like);
                dest.writeInt(is_concern);
                dest.writeInt(is_top);
                dest.writeInt(is_official);
                dest.writeInt(switchX);
                dest.writeString(createtime);
                dest.writeString(updatetime);
                dest.writeString(image_height);
                dest.writeString(image_width);
                // A null user is written as null and read back as null.
                dest.writeParcelable(user, flags);
            }

            /**
             * Author summary parcelled field by field; its read and write lists must match each
             * other.
             */
            public static class UserBean implements Parcelable {
                public int id;
                public String nickname;
                public String avatar;
                public int gender;
                public String birthday;
                public int level;
                public int vip_id;
                public String notes_name;
                public String vip_image = "";
                public int is_city;
                public int is_chat;
                public int is_voice;
                public int is_level;
                public int is_video;
                public int is_ye;
                public int is_ban;
                public int age;
                public String city;
                public int accost;

                /**
                 * Reads in the same sequence that writeToParcel writes, ending with city.
                 */
                protected UserBean(Parcel in) {
                    id = in.readInt();
                    nickname = in.readString();
                    avatar = in.readString();
                    gender = in.readInt();
                    birthday = in.readString();
                    level = in.readInt();
                    vip_id = in.readInt();
                    is_city = in.readInt();
                    is_chat = in.readInt();
                    is_voice = in.readInt();
                    is_level = in.readInt();
                    is_video = in.readInt();
                    is_ye = in.readInt();
                    is_ban = in.readInt();
                    age = in.readInt();
                    city = in.readString();
                }

                /**
                 * Used by readParcelable in the Parcel constructor of ItemBean to rebuild the
                 * author.
                 */
                public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                    @Override
                    public UserBean createFromParcel(Parcel in) {
                        return new UserBean(in);
                    }

                    @Override
                    public UserBean[] newArray(int size) {
                        return new UserBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Order must match the Parcel constructor field for field, or ints and strings
                 * land in the wrong fields.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeString(nickname);
                    dest.writeString(avatar);
                    dest.writeInt(gender);
                    dest.writeString(birthday);
                    dest.writeInt(level);
                    dest.writeInt(vip_id);
                    dest.writeInt(is_city);
                    dest.writeInt(is_chat);
                    dest.writeInt(is_voice);
                    dest.writeInt(is_level);
                    dest.writeInt(is_video);
                    dest.writeInt(is_ye);
                    dest.writeInt(is_ban);
                    dest.writeInt(age);
                    dest.writeString(city);
                }
            }
        }
    }
}
