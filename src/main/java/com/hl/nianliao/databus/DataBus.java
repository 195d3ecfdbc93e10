/*
 * Keeps one process-wide instance holding the signed-in user's session and profile. Uid and token
 * live in Storage, while the profile is parsed from Storage at init and then kept in a LiveData
 * that screens observe. The profile setters change the held object in place and go through
 * refreshUserInfo, which writes it back to Storage as JSON and republishes it. The read helpers
 * fall back to an empty DataBean, so they work with no profile loaded. Language, local emojis and
 * the gift table load are reached through nested helpers and lazily filled LiveData.
 */
package com.hl.nianliao.databus;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.hl.nianliao.biz2.gift.GiftBiz;
import com.hl.nianliao.biz2.model.GiftListModel;
import com.hl.nianliao.biz2.model.emoji.EmojiMapBean;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.db.AppDataBase;
import com.hl.nianliao.utils.GsonUtils;
import com.hl.nianliao.view.avatarFrame.model.AvatarFrameEntity;
import com.hl.nianliao.view.emoji.util.EmojiLocalUtil;
import com.ning.libnet.net2.RequestListener;

import java.util.Locale;

/**
 * The app's shared state: the logged-in user (uid and token in Storage, the profile as last loaded), youth mode,
 * the language, the local emoji set and the gift configuration.
 */
public class DataBus {
    /**
     * Created with the class, so instance() needs no locking; appContext stays null until init
     * runs.
     */
    private static final DataBus INSTANCE = new DataBus();
    private Context appContext;
    private final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    private final MutableLiveData<EmojiMapBean> localEmojis = new MutableLiveData<>();
    private final LocaleManager localeManager = new LocaleManager();
    private final ConfigManager configManager = new ConfigManager();

    /** What a VIP level unlocks. */
    public static class VipPrivilege {
        public final int photoAlbumMax;

        VipPrivilege(int photoAlbumMax) {
            this.photoAlbumMax = photoAlbumMax;
        }
    }

    /** The app's language, kept in Storage. */
    public static class LocaleManager {
        private final MutableLiveData<String> language = new MutableLiveData<>();

        public LiveData<String> getLanguage() {
            // Filled on first read only: a saved language wins, and an empty one falls back to the
            // device locale's code, for example nothing saved on an English device gives "en". It
            // uses setValue, so the first call must be on the main thread.
            if (language.getValue() == null) {
                String saved = Storage.instance().getString(Key.LANGUAGE);
                language.setValue(TextUtils.isEmpty(saved) ? Locale.getDefault().getLanguage() : saved);
            }
            return language;
        }

        /** The context configured for the app's language. */
        public Context setLocale(Context context) {
            // Copies the current configuration instead of changing it, so the given context keeps
            // its locale and only the returned one uses the language.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(new Locale(getLanguage().getValue()));
            return context.createConfigurationContext(config);
        }
    }

    /** Loads the gift list from the server into the local gift table that live rooms and chats read. */
    public static class ConfigManager {
        public void loadGiftConfig() {
            GiftBiz.getInstance().getGiftList(null, new RequestListener<GiftListModel>() {
                @Override
                public void onSuccess(String reqId, GiftListModel result) {
                    // A reply without data leaves the table as it was; failures are ignored, so
                    // the table keeps whatever an earlier load inserted.
                    if (result.data != null) {
                        AppDataBase.getInstance().getGiftDao().insertGiftEntity(result.data.toArray(new GiftListModel.GiftEntity[0]));
                    }
                }

                @Override
                public void onFailure(String reqId, String errCode, String msg) {
                }
            });
        }
    }

    public static DataBus instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        String saved = Storage.instance().getString(Key.USERINFO);
        // An empty saved string leaves the profile LiveData without a value until a refresh or
        // logout posts one.
        if (!TextUtils.isEmpty(saved)) userInfo.setValue(GsonUtils.fromJson(saved, UserInfo.class));
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(Storage.instance().getString(Key.TOKEN)) && !TextUtils.isEmpty(getUid());
    }

    /** Saves a new session (after login or registration). */
    public void login(String uid, String token) {
        // parseInt throws NumberFormatException for a uid that is not a decimal int, and the token
        // is then not stored either.
        Storage.instance().set(Key.UID, Integer.parseInt(uid));
        Storage.instance().set(Key.TOKEN, token);
    }

    /** Forgets the session and the profile (observers get an empty profile: the screens read it without a null check). */
    public void logout() {
        Storage.instance().remove(Key.UID, Key.TOKEN, Key.USERINFO);
        UserInfo none = new UserInfo();
        none.data = new UserInfo.DataBean();
        // Goes through post, so logout can be called from any thread.
        post(none);
    }

    public String getUid() {
        int uid = getUidNum();
        // A uid of 0 counts as no user, so getUid gives "" and isLogin returns false.
        return uid == 0 ? "" : String.valueOf(uid);
    }

    public int getUidNum() {
        return Storage.instance().getInt(Key.UID);
    }

    public LiveData<UserInfo> getUserInfo() {
        return userInfo;
    }

    public void refreshUserInfo(UserInfo info) {
        Storage.instance().set(Key.USERINFO, GsonUtils.toJson(info));
        post(info);
    }

    private void post(UserInfo info) {
        // On the main thread, observers see the value at once. From other threads, postValue
        // delivers it later, and several posts before delivery reach observers as the last one
        // only.
        if (Looper.myLooper() == Looper.getMainLooper()) userInfo.setValue(info);
        else userInfo.postValue(info);
    }

    public void refreshMoney(String money) {
        UserInfo info = userInfo.getValue();
        // With no profile held, the change is dropped and nothing is written to Storage.
        if (info == null || info.data == null) return;
        info.data.money = money;
        refreshUserInfo(info);
    }

    private UserInfo.DataBean me() {
        UserInfo info = userInfo.getValue();
        // Falls back to a fresh DataBean so the getters below need no null check on the profile or
        // its data.
        return info == null || info.data == null ? new UserInfo.DataBean() : info.data;
    }

    public int getGender() {
        return me().gender;
    }

    public boolean isFemale() {
        return me().gender == 0;
    }

    public boolean isVip() {
        return me().vip != null && !me().vip.isEmpty();
    }

    public UserInfo.VipBean getVipBean() {
        // Returns the first entry of the vip list, or an empty VipBean when the list is null or
        // empty.
        return isVip() ? me().vip.get(0) : new UserInfo.VipBean();
    }

    public VipPrivilege getVipPrivilege() {
        return new VipPrivilege(getPhotoNum());
    }

    /** How many photos the album may hold: more for VIPs. */
    public Integer getPhotoNum() {
        // For example, a vip list with one entry gives 30, and a null or empty list gives 9.
        return isVip() ? 30 : 9;
    }

    public boolean isAnchor() {
        return me().is_anchor == 1;
    }

    /** Anchors get the anchor-only gift count. */
    public boolean showAnchorGift() {
        return isAnchor();
    }

    public boolean IsAuth() {
        return me().is_auth == 1;
    }

    public boolean IsRealAuth() {
        return me().mahito == 1;
    }

    public void setAuth(int isAuth) {
        UserInfo info = userInfo.getValue();
        if (info == null || info.data == null) return;
        info.data.is_auth = isAuth;
        refreshUserInfo(info);
    }

    public boolean isYouthMode() {
        return me().is_child == 1;
    }

    public void refreshYouthModel(boolean open) {
        UserInfo info = userInfo.getValue();
        if (info == null || info.data == null) return;
        info.data.is_child = open ? 1 : 0;
        refreshUserInfo(info);
    }

    public String getAvatar() {
        return me().getAvatar();
    }

    public String getNickName() {
        return me().nickname == null ? "" : me().nickname;
    }

    public String getMobile() {
        return me().mobile == null ? "" : me().mobile;
    }

    public AvatarFrameEntity getAvatarFrame() {
        return me().getAvatar_frame();
    }

    public LiveData<EmojiMapBean> getLocalEmojilist() {
        // Loaded once through EmojiLocalUtil with appContext; setValue means the first call must
        // run on the main thread after init.
        if (localEmojis.getValue() == null) localEmojis.setValue(EmojiLocalUtil.getLocalEmoji(appContext));
        return localEmojis;
    }

    public LocaleManager getLocaleManager() {
        return localeManager;
    }

    public ConfigManager getConfigMananger() {
        return configManager;
    }
}
