/*
 * Parcelable album photo. writeToParcel writes id and then image, the Parcel constructor reads
 * them back in that same order, and CREATOR gives Android the entry point to rebuild instances.
 */
package com.hl.nianliao.biz2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of a user's album; passed to the picture browser in an Intent.
 */
public class PhotoBean implements Parcelable {
    public int id;
    public String image;

    public PhotoBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes (int id, then String image); changing
     * the order on either side would misread the parcel.
     */
    protected PhotoBean(Parcel in) {
        id = in.readInt();
        image = in.readString();
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            // Used by the platform to size arrays when parcelled photos are read as a group.
            return new PhotoBean[size];
        }
    };
}
