/*
 * Loads pages of dynamic posts for a list screen and runs like, delete and pin actions on single
 * posts. doLoadData picks one of three requests from the uid given to the constructor: the
 * signed-in user's own uid, -1 for a feed filtered by mType, or any other uid for that user's
 * posts. Each page, or on failure an empty model with the error code, is tagged with the caller's
 * LoadEvent and set on the base class's data LiveData. Like and delete results come back on their
 * own LiveData fields, paired with the adapter position the caller passed in.
 */
package com.hl.nianliao.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hl.nianliao.biz2.discover.DynamicBiz;
import com.hl.nianliao.biz2.model.DynamicModel;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.databus.LoadEvent;
import com.hl.nianliao.utils.Pair;
import com.hl.nianliao.utils.SingleLiveData;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.RequestListener;

public class DynamicListViewModel extends BaseListFragmentViewModel<DynamicModel> {

    /**
     * Selects the request branch in doLoadData. It is compared with DataBus's current uid on every
     * load, so a change of signed-in user between loads can move this view model into a different
     * branch.
     */
    private int uid;
    /**
     * Read only in the uid == -1 branch.
     */
    private String mType;
    /**
     * Result of setDynamicTop. On failure it is a new BaseModel carrying the server's errMsg and
     * errCode.
     */
    public SingleLiveData<BaseModel> setTop = new SingleLiveData<>();
    /**
     * The first value is true when the like request succeeded. The second is the row position
     * passed to dynamicLike, so the screen knows which item the answer belongs to.
     */
    public MutableLiveData<Pair<Boolean, Integer>> dynamicLike = new MutableLiveData<>();
    /**
     * Holds the row position and the server model. On failure the model is a new BaseModel with
     * only errMsg set.
     */
    public SingleLiveData<Pair<Integer, BaseModel>> delResult = new SingleLiveData<>();

    public DynamicListViewModel(@NonNull Application application, int uid, String mType) {
        super(application);
        this.uid = uid;
        this.mType = mType;
    }

    /**
     * Example: if uid equals the signed-in uid, getDynamicList(null, page, listener) is sent with
     * no type. If uid is -1, the type and an empty fifth argument are added. For uid 42,
     * getOthreDynamic is sent with "0" and "42".
     */
    @Override
    public void doLoadData(int page, LoadEvent event) {

        // This check comes first, so a uid that equals the signed-in uid takes this branch even
        // when it is -1.
        if (uid == DataBus.instance().getUidNum()) {
            DynamicBiz.getInstance().getDynamicList(null, page, new RequestListener<DynamicModel>() {
                @Override
                public void onSuccess(String tag, DynamicModel model) {
                    // Tags the page with the load request it answers before observers receive it.
                    model.event = event;
                    _getData().setValue(model);
                }

                @Override
                public void onFailure(String tag, String errCode, String errMsg) {
                    DynamicModel model = new DynamicModel();
                    model.event = event;
                    // Text that is not a number, or null, becomes -1 so the failure model is still
                    // delivered. For example, "401" becomes 401 and "timeout" becomes -1.
                    try {
                        model.errCode = Integer.valueOf(errCode);
                    } catch (NumberFormatException e) {
                        model.errCode = -1;
                    }
                    _getData().setValue(model);
                    // Runs after setValue, so observers have already received the failed page's
                    // event when loadError runs.
                    loadError();
                }
            });
        } else if (uid == -1) {
            DynamicBiz.getInstance().getDynamicList(null, page, mType, "", new RequestListener<DynamicModel>() {
                @Override
                public void onSuccess(String tag, DynamicModel model) {
                    model.event = event;
                    _getData().setValue(model);
                }

                @Override
                public void onFailure(String tag, String errCode, String errMsg) {
                    DynamicModel model = new DynamicModel();
                    model.event = event;
                    try {
                        model.errCode = Integer.valueOf(errCode);
                    } catch (NumberFormatException e) {
                        model.errCode = -1;
                    }
                    _getData().setValue(model);
                    loadError();
                }
            });
        } else {
            // Another user's posts: the uid is sent as a decimal string with "0" as the third
            // argument.
            DynamicBiz.getInstance().getOthreDynamic(null, page,"0",  String.valueOf(uid), new RequestListener<DynamicModel>() {
                @Override
                public void onSuccess(String tag, DynamicModel model) {
                    model.event = event;
                    _getData().setValue(model);
                }

                @Override
                public void onFailure(String tag, String errCode, String errMsg) {
                    DynamicModel model = new DynamicModel();
                    model.event = event;
                    try {
                        model.errCode = Integer.valueOf(errCode);
                    } catch (NumberFormatException e) {
                        model.errCode = -1;
                    }
                    _getData().setValue(model);
                    loadError();
                }
            });
        }

    }

    /**
     * Sends "1" as the action. postValue lets the callback arrive on any thread, and both outcomes
     * carry the same position.
     */
    public void dynamicLike(String dynamicId, int position) {
        DynamicBiz.getInstance().dynamicLike(dynamicId, "1", new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                dynamicLike.postValue(new Pair<>(true, position));
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                dynamicLike.postValue(new Pair<>(false, position));
            }
        });
    }

    /**
     * Either outcome posts the position together with a model, so the observer must check the
     * model to tell success from failure.
     */
    public void delDynamic(String id,int position) {
        DynamicBiz.getInstance().delDynamic(id, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                delResult.postValue(new Pair<>(position,model));
            }

            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel model = new BaseModel();
                model.errMsg=errMsg;
              delResult.postValue(new Pair<>(position,model));
            }
        });
    }

    /**
     * The server decides which post is pinned. This method only forwards the id and delivers the
     * reply on setTop.
     */
    public void setDynamicTop(String dynamicId){
        DynamicBiz.getInstance().setDynamicTop(dynamicId, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String tag, BaseModel model) {
                setTop.setValue(model);
            }
            @Override
            public void onFailure(String tag, String errCode, String errMsg) {
                BaseModel model = new BaseModel();
                model.errMsg=errMsg;
                model.errCode=Integer.parseInt(errCode);
                setTop.setValue(model);
            }
        });
    }
}
