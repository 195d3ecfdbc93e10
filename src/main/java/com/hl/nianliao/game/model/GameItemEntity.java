/*
 * Holds one game entry and carries it between screens as a Parcelable. writeToParcel flattens the
 * seven fields, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.hl.nianliao.game.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game of the game hall; passed to the match screen in an Intent.
 */
public class GameItemEntity implements Parcelable {
    public int id;
    public String game_id;
    public String game_name;
    public String game_icon;
    public String game_chat_icon;
    public String game_image;
    public int game_user;

    public GameItemEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: an int, five strings, then
     * an int. Reordering either side shifts every later value into the wrong field.
     */
    protected GameItemEntity(Parcel in) {
        id = in.readInt();
        game_id = in.readString();
        game_name = in.readString();
        game_icon = in.readString();
        game_chat_icon = in.readString();
        game_image = in.readString();
        game_user = in.readInt();
    }

    public int getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(game_id);
        dest.writeString(game_name);
        dest.writeString(game_icon);
        dest.writeString(game_chat_icon);
        dest.writeString(game_image);
        dest.writeInt(game_user);
    }

    /**
     * 0 means the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static field named CREATOR. The framework uses it to rebuild single
     * objects and arrays when the extra is read back.
     */
    public static final Creator<GameItemEntity> CREATOR = new Creator<GameItemEntity>() {
        @Override
        public GameItemEntity createFromParcel(Parcel in) {
            return new GameItemEntity(in);
        }

        @Override
        public GameItemEntity[] newArray(int size) {
            return new GameItemEntity[size];
        }
    };
}
