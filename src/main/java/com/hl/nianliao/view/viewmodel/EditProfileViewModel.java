/*
 * Supports profile editing: it fetches hobby and work option lists, saves the edited profile,
 * submits images for image authentication and fetches task prices. Each request has its own
 * LiveData. On success that field gets the server model. On failure it gets a new, otherwise empty
 * model of the same type with errCode and errMsg, so observers tell the cases apart by those
 * fields.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.config.ConfigBiz;
import com.hl.nianliao.biz2.mine.MineBiz;
import com.hl.nianliao.biz2.model.HobbyModel;
import com.hl.nianliao.biz2.model.TaskPriceModel;
import com.hl.nianliao.biz2.user.UserInfo;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

public class EditProfileViewModel extends AndroidViewModel {
   public MutableLiveData<HobbyModel>hobbyModelMutableLiveData=new MutableLiveData<>();
    /**
     * Work options arrive as HobbyModel, the same type as the hobby list, but on a separate
     * LiveData.
     */
    public MutableLiveData<HobbyModel>workModelMutableLiveData=new MutableLiveData<>();
    /**
     * The user info returned after saveInfo.
     */
    public MutableLiveData<UserInfo>userInfoMutableLiveData=new MutableLiveData<>();
    /**
     * Result of imageAuth.
     */
    public MutableLiveData<BaseModel>imageAuthMuta=new MutableLiveData<>();
    /**
     * Result of taskPrice.
     */
    public MutableLiveData<TaskPriceModel>taskPriceModelMutableLiveData=new MutableLiveData<>();

    public EditProfileViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHobbys(){
        ConfigBiz.getInstance().getHobbys(null, new RequestListener<HobbyModel>() {
            @Override
            public void onSuccess(String tag, HobbyModel model) {
                hobbyModelMutableLiveData.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                HobbyModel model=new HobbyModel();
                model.errCode=Integer.valueOf(errCode);
                model.errMsg=errMsg;
                hobbyModelMutableLiveData.setValue(model);
            }
        });
    }

    public void getWorks(){
        ConfigBiz.getInstance().getWorks(null, new RequestListener<HobbyModel>() {
            @Override
            public void onSuccess(String tag, HobbyModel model) {
                workModelMutableLiveData.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                HobbyModel model=new HobbyModel();
                model.errCode=Integer.valueOf(errCode);
                model.errMsg=errMsg;
                workModelMutableLiveData.setValue(model);
            }
        });
    }
    /**
     * Takes 17 profile fields, all as String, and forwards them in the same order to editProfile.
     * Because every parameter is a String, swapped arguments still compile, so keep both lists
     * aligned.
     */
    public void saveInfo(String  nick,String sex,String birthday,String city,String intro,
                         String hobbys, String  industry, String edu_history, String  income,
                         String  stature, String weight, String  state_marriage, String state_body,
                         String color_eye, String  wechat, String qq, String habits){
        MineBiz.getInstance().editProfile(null, nick, sex, birthday, city, intro,hobbys, industry, edu_history, income,
                stature, weight, state_marriage, state_body,
                color_eye, wechat, qq, habits, new RequestListener<UserInfo>() {
                    @Override
                    public void onSuccess(String tag, UserInfo model) {
                        userInfoMutableLiveData.setValue(model);
                    }

                    @Override
                    public void onFailure(String tag, String errCode, String errMsg) {
                        UserInfo model=new UserInfo();
                        model.errCode=Integer.valueOf(errCode);
                        model.errMsg=errMsg;
                        userInfoMutableLiveData.setValue(model);
                    }
                });
    }

    /**
     * The images are passed as one string. Its format is whatever MineBiz.imageAuth expects.
     */
    public void imageAuth(String  images){
        MineBiz.getInstance().imageAuth(images, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                imageAuthMuta.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel model=new BaseModel();
                model.errCode=Integer.valueOf(errCode);
                model.errMsg=errMsg;
                imageAuthMuta.setValue(model);
            }
        });
    }

    /**
     * Unlike the other requests here, it passes no tag argument.
     */
    public void taskPrice(){
        MineBiz.getInstance().taskPrice(new RequestListener<TaskPriceModel>() {
            @Override
            public void onSuccess(String tag, TaskPriceModel model) {
                taskPriceModelMutableLiveData.setValue(model);
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                TaskPriceModel model=new TaskPriceModel();
                model.errCode=Integer.valueOf(errCode);
                model.errMsg=errMsg;
                taskPriceModelMutableLiveData.setValue(model);
            }
        });
    }
}
