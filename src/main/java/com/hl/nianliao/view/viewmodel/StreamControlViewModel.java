/*
 * Holds shared state for a live-stream room. Its getters and setters read and write a single
 * LiveStreamInfo created in the constructor, and its many public LiveData and LiveEvent fields act
 * as signals that are set and observed outside this class. The only request it makes is doTask,
 * and it ignores that request's result. Because it extends ViewModel with a no-argument
 * constructor, the default factory can create it.
 */
package com.hl.nianliao.view.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hl.nianliao.biz2.mine.MineBiz;
import com.hl.nianliao.biz2.model.ActivityResult;
import com.hl.nianliao.biz2.model.LiveStreamInfo;
import com.hl.nianliao.biz2.model.PkInfoModel;
import com.hl.nianliao.biz2.model.SendEvent;
import com.hl.nianliao.databus.LiveEvent;
import com.hl.nianliao.utils.Pair;
import com.hl.nianliao.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

import java.util.LinkedList;

public class StreamControlViewModel extends ViewModel {
    /**
     * This is the single backing object for all the room fields. It is assigned only in the
     * constructor, so every getter and setter works on the same instance, and unset fields read as
     * whatever LiveStreamInfo starts with.
     */
    private LiveStreamInfo liveStreamInfo;

    public StreamControlViewModel() {
        liveStreamInfo = new LiveStreamInfo();
    }

    public String getRoomID() {
        return liveStreamInfo.roomId;
    }

    public void setRoomID(String roomID) {
        this.liveStreamInfo.roomId = roomID;
    }

    public String getGroupId() {
        return liveStreamInfo.roomGroupId;
    }

    public void setGroupId(String groupId) {
        this.liveStreamInfo.roomGroupId = groupId;
    }

    public void setHostName(String name) {
        this.liveStreamInfo.hostName = name;
    }

    public String getHostName() {
        return this.liveStreamInfo.hostName;
    }

    /**
     * Writes hostAvatar. The matching getter is named getHostAvatar, not getAvatar.
     */
    public void setAvatar(String avatar) {
        this.liveStreamInfo.hostAvatar = avatar;
    }

    public String getHostAvatar() {
        return this.liveStreamInfo.hostAvatar;
    }


    public void setPkId(String pkId) {
        this.liveStreamInfo.pkId = pkId;
    }

    public String getPkId() {
        return this.liveStreamInfo.pkId;
    }

    public void setHostUid(String id) {
        this.liveStreamInfo.hostUid = id;
    }

    public String getHostUid() {
        return this.liveStreamInfo.hostUid;
    }

    /**
     * Stores the channel name, which is read back through getChannelName.
     */
    public void setHostChannelName(String channelName) {
        this.liveStreamInfo.channelName = channelName;
    }

    public String getLianmaiId() {
        return this.liveStreamInfo.lianmaiId;
    }

    public void setLianmaiId(String lianmaiId) {
        this.liveStreamInfo.lianmaiId = lianmaiId;
    }

    public String getChannelName() {
        return this.liveStreamInfo.channelName;
    }


    public LiveEvent<ActivityResult> ActivityResultEvent = new LiveEvent<>();
    public MutableLiveData<Boolean> isShowBeauty = new MutableLiveData<>();
    /**
     * Fields typed Void carry no payload: the only value they can hold is null, so only the
     * notification itself matters.
     */
    public MutableLiveData<Void> closeRoom = new MutableLiveData<>();
    public MutableLiveData<Integer> startLive = new MutableLiveData<>();
    public MutableLiveData<Void> endLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLive = new MutableLiveData<>();
    public LiveEvent<SendEvent> mMessageButton = new LiveEvent<>();
    public MutableLiveData<Boolean> isStreamShowBeauty = new MutableLiveData<>();
    public MutableLiveData<String> roomUserNums = new MutableLiveData<>();
    public LiveEvent<Boolean> showPanel = new LiveEvent<>();
    public LiveEvent<Boolean> lianmai = new LiveEvent<>();
    public SingleLiveData<Void> liveClickLianmai = new SingleLiveData<>();
    public LiveEvent<Void> clickEndLianmai = new LiveEvent<>();
    public LiveEvent<Void> clickCreatePk = new LiveEvent<>();
    public LiveEvent<Boolean> isStartPK = new LiveEvent<>();
    @Deprecated
    public LiveEvent<PkInfoModel> pkInfo = new LiveEvent<>();
    public LiveEvent<Void> pkTimeUp = new LiveEvent<>();
    public LiveEvent<Void> clickEndPk = new LiveEvent<>();
    public LiveEvent<Void> getPkInfo = new LiveEvent<>();
    public LiveEvent<Void> showPkBtn = new LiveEvent<>();
    public LiveEvent<Integer> isFollow = new LiveEvent<>();
    public LiveEvent<String> livePic = new LiveEvent<>();
    public LiveEvent<String> liveTitle = new LiveEvent<>();
    public LiveEvent<Boolean> isShowGiftPop = new LiveEvent<>();
    public LiveEvent<Boolean> isSilent = new LiveEvent<>();
    /**
     * A plain LinkedList rather than a LiveData, so changes produce no notification and it has no
     * synchronization of its own. Readers see only what has been added by the time they look.
     */
    public LinkedList<Pair<String, String>> redPackets = new LinkedList<>();


    /**
     * Reports a task of the given type through MineBiz. Both callbacks are empty, so callers never
     * learn whether it succeeded.
     */
    public void doTask(String type) {
        MineBiz.getInstance().doTask(type, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {

            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {

            }
        });
    }
}
