/*
 * Models a page of home-list cards for a multi-type adapter: getListData hands the item list to
 * the list base class, or a new empty list if it is absent. Each ItemBean picks its view type from
 * card_type and photo using the NORMAL, PHOTOS and AD constants. It also parses its distance
 * string into kilometres so that showDistance can hide far entries.
 */
package com.hl.nianliao.biz2.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hl.nianliao.view.avatarFrame.model.AvatarFrameEntity;
import com.hl.nianliao.view.viewmodel.BaseListModel;
import com.ning.libnet.net2.PLog;

import java.util.ArrayList;
import java.util.List;

public class HomeListModel extends BaseListModel {
    /**
     * View-type ids returned by ItemBean.getItemType.
     */
    public static final int NORMAL = 1;
    public static final int PHOTOS = 2;
    public static final int AD = 3;
    public DataBean data;


    @Override
    public List getListData() {
        if (data == null || data.data == null) {
            return new ArrayList();
        } else {
            return data.data;
        }
    }


    public static class DataBean {
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        public List<ItemBean> data = new ArrayList<>();

        public static class ItemBean implements MultiItemEntity {
            public int id = 0;
            public String avatar = "";
            public int gender = 0;
            public String nickname = "";
            public String city = "";
            public int is_auth = 0;
            public int mahito = 0;
            public int level = 0;
            public String bio = "";
            public int height = 0;
            public int is_online = 0;
            public String birthday;
            public int age = 0;
            public int accost = 0;
            public int vip_id;
            public String vip_image = "";
            public int card_type = 0;

            public String createtime;
            public String distance;

            private AvatarFrameEntity avatar_frame;

            public AvatarFrameEntity getAvatar_frame() {
                return avatar_frame;
            }

            public void setAvatar_frame(AvatarFrameEntity avatar_frame) {
                this.avatar_frame = avatar_frame;
            }

            /**
             * True only for a parsable distance of at most 20 km; an empty distance or one without
             * a unit gives false. Example: "20km" gives true, "25km" false and "900m" true.
             */
            public boolean showDistance() {
                Float kmDistance = getKmDistance();
                if (kmDistance == null) {
                    return false;
                } else {

                    return kmDistance <= 20.0f;
                }
            }

            /**
             * Parses a distance with a km or m suffix into kilometres, in any letter case; an
             * empty value or any other suffix gives null. Example: "1.5km" gives 1.5 and "800m"
             * gives 0.8. A non-numeric prefix makes Float.valueOf throw NumberFormatException.
             */
            public Float getKmDistance() {
                if (TextUtils.isEmpty(distance)) {
                    return null;
                }
                // Logs on every call, including each showDistance check.
                PLog.e("Distance", "Distance: " + distance);

                // The km test must come first: "1.5km" also ends with m, and that branch would
                // leave "1.5k" to parse.
                if (distance.endsWith("km") || distance.endsWith("KM") || distance.endsWith("Km") || distance.endsWith("kM")) {
                    float value = Float.valueOf(distance.substring(0, distance.length() - 2));
                    return value;
                } else if (distance.endsWith("m") || distance.endsWith("M")) {
                    return Float.valueOf(distance.substring(0, distance.length() - 1)) / 1000f;
                } else {
                    return null;
                }
            }


            public String image = "";
            public String url = "";
            public int uuid;
            public String notes_name;

            private List<String> photo;

            public List<String> getPhoto() {
                return photo;
            }

            public void setPhoto(List<String> photo) {
                this.photo = photo;
            }

            public String work;

            /**
             * card_type 2 takes precedence over photos; otherwise a non-empty photo list gives
             * PHOTOS and anything else gives NORMAL.
             */
            @Override
            public int getItemType() {
                if (card_type == 2)
                    return AD;
                if (photo != null && photo.size() > 0) {
                    return PHOTOS;
                } else {
                    return NORMAL;
                }
            }
        }
    }
}
