/*
 * Maps sex flags and user levels to drawable ids for default avatars and level badges. Every
 * method is a static lookup with no state of its own. Some read the current user's flag from
 * DataBus.instance().isFemale(). Others take an int sex, where 0 selects the female image and any
 * other value selects the male one.
 */
package com.hl.nianliao.view.helper;

import com.hl.nianliao.R;
import com.hl.nianliao.databus.DataBus;

public class RankHelper {

    public static int getDefaultAvatar(){
        if (DataBus.instance().isFemale()){
            return R.drawable.defualt_female;
        }else {
            return R.drawable.defualt_male;
        }
    }

    /**
     * Returns the avatar for the opposite gender of the current user: the male image when
     * isFemale() is true, otherwise the female one.
     */
    public static int getFriendDefautAvatar(){
        if (DataBus.instance().isFemale()){
            return R.drawable.defualt_male;
        }else {
            return R.drawable.defualt_female;
        }
    }


    /**
     * Uses the same inversion as getFriendDefautAvatar, but returns the circular variants.
     */
    public static int getFriendDefautAvatarCircle(){
        if (DataBus.instance().isFemale()){
            return R.drawable.defualt_male_circle;
        }else {
            return R.drawable.defualt_female_circle;
        }
    }





    /**
     * Only 0 picks the female image; any other value, negatives included, picks the male one.
     */
    public static int getBigDefautAvatar(int sex){
        if (sex == 0){
            return R.drawable.defualt_female_big;
        }else {
            return R.drawable.defualt_male_big;
        }
    }

    public static int getDefautAvatar(int sex){
        if (sex == 0){
            return R.drawable.defualt_female;
        }else {
            return R.drawable.defualt_male;
        }
    }

    public static int getDefautCircleAvatar(int sex){
        if (sex == 0){
            return R.drawable.defualt_female_circle;
        }else {
            return R.drawable.defualt_male_circle;
        }
    }

    /**
     * Levels fall into buckets of ten, with inclusive upper bounds: 10 gives badge one, 11 gives
     * badge two, and 51 and above give badge six. Zero or negative levels match no branch and fall
     * through to badge one.
     */
    public static int getFemaleLevelBg(int level){
        if (level>0 && level<=10){
            return R.drawable.female_ulevel_one;
        }else if (level>10 && level<=20){
            return R.drawable.female_ulevel_two;
        }else if (level>20 && level<=30){
            return R.drawable.female_ulevel_three;
        }else if (level>30 && level<=40){
            return R.drawable.female_ulevel_four;
        }else if (level>40 && level<=50){
            return R.drawable.female_ulevel_five;
        }else if (level>50){
            return R.drawable.female_ulevel_six;
        }
        return R.drawable.female_ulevel_one;
    }

    /**
     * Uses the same buckets as getFemaleLevelBg, with the male badge set.
     */
    public static int getMaleLevelBg(int level){
        if (level>0 && level<=10){
            return R.drawable.male_ulevel_one;
        }else if (level>10 && level<=20){
            return R.drawable.male_ulevel_two;
        }else if (level>20 && level<=30){
            return R.drawable.male_ulevel_three;
        }else if (level>30 && level<=40){
            return R.drawable.male_ulevel_four;
        }else if (level>40 && level<=50){
            return R.drawable.male_ulevel_five;
        }else if (level>50){
            return R.drawable.male_ulevel_six;
        }
        return R.drawable.male_ulevel_one;
    }
}
