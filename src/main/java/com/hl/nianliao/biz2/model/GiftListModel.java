package com.hl.nianliao.biz2.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ning.libnet.net2.BaseModel;

import java.util.List;

/**
 * Gift list, my received gifts or my call cards. Each gift is also kept in the local table giftEntity.
 */
public class GiftListModel extends BaseModel {

    public List<GiftEntity> data;

    public List<GiftEntity> getData() {
        return data;
    }

    /**
     * One gift (gift_type 1 normal, 2 anchor; vip_id 1 for VIP gifts) or, when card_type is set,
     * a call card (1 chat, 2 voice, 3 video) shown as item type 1.
     */
    public static class GiftEntity implements MultiItemEntity {
        public int id;
        public String name;
        public String image;
        public String svga_image;
        public String price;
        public String original_price;
        public int gift_type;
        public int vip_id;
        public int is_move;
        public String icon;
        public int card_type;
        public int num;
        public int user_gift_id;
        public String explain;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getSvga_image() {
            return svga_image;
        }

        public int getIs_move() {
            return is_move;
        }

        @Override
        public int getItemType() {
            return card_type > 0 ? 1 : 0;
        }

        @Override
        public String toString() {
            return "GiftEntity{id=" + id + ", name=" + name + ", price=" + price + ", gift_type=" + gift_type
                    + ", vip_id=" + vip_id + ", card_type=" + card_type + ", num=" + num + "}";
        }
    }
}
