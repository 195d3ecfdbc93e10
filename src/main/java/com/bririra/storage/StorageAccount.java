/*
 * Per-account counterpart of Storage: each account string gets its own preferences file named from
 * a fixed prefix plus the account, and instance() caches one object per account in a static map so
 * every caller shares that account's editor and batch state. Writes, reads, batching and defaults
 * behave as in Storage, with extra String-keyed int accessors for keys outside the Key enum.
 */
package com.bririra.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * sp account key
 */
public class StorageAccount {


    private boolean bulkUpdate = false;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private static final String PREF_FILE = "bk_storageaccount";

    /**
     * Never cleared, so each account's object lives for the rest of the process.
     */
    private static Map<String, StorageAccount> accountMap = new HashMap<>();

    public StorageAccount(Context context, String account) {
        // The account is appended directly to the prefix, e.g. account "42" opens the file
        // "bk_storageaccount42".
        pref = context.getSharedPreferences(PREF_FILE + account, Context.MODE_PRIVATE);
    }

    public static StorageAccount instance(Context context, String account) {
        // A cached object is returned as is; the context passed on later calls for the same
        // account is ignored.
        StorageAccount storageAccount = accountMap.get(account);
        if (storageAccount != null) {
            return storageAccount;
        }

        storageAccount = new StorageAccount(context, account);
        accountMap.put(account, storageAccount);
        return storageAccount;
    }


    public void set(Key key, String value) {
        doEdit();
        this.editor.putString(key.name(), value);
        doCommit();
    }

    public void set(Key key, int value) {
        doEdit();
        this.editor.putInt(key.name(), value);
        doCommit();
    }

    public void set(Key key, boolean value) {
        doEdit();
        this.editor.putBoolean(key.name(), value);
        doCommit();
    }

    public void set(Key key, float value) {
        doEdit();
        this.editor.putFloat(key.name(), value);
        doCommit();
    }

    public void set(Key key, long value) {
        doEdit();
        this.editor.putLong(key.name(), value);
        doCommit();
    }

    public String getString(Key key) {
        // As in Storage, a key with no string default in DefaultValue throws before the stored
        // value is consulted.
        return pref.getString(key.name(), DefaultValue.instance().getDefaultValueString(key));
    }

    public int getInt(Key key) {
        return pref.getInt(key.name(), DefaultValue.instance().getDefaultValueInt(key));
    }

    public float getFloat(Key key) {
        return pref.getFloat(key.name(), DefaultValue.instance().getDefaultValueFloat(key));
    }

    public boolean getBoolean(Key key) {
        return pref.getBoolean(key.name(), DefaultValue.instance().getDefaultValueBoolean(key));
    }

    /**
     * Raw string key with a caller-supplied default, bypassing DefaultValue.
     */
    public int getInt(String key, int res) {
        return pref.getInt(key, res);
    }

    public long getLong(Key key) {
        return pref.getLong(key.name(), DefaultValue.instance().getDefaultValueLong(key));
    }

    public void set(String key, int value) {
        doEdit();
        this.editor.putInt(key, value);
        doCommit();
    }


    public void remove(Key... keys) {
        doEdit();
        for (Key key : keys) {
            this.editor.remove(key.name());
        }
        doCommit();
    }

    /**
     * Edit参数编辑模式，只允许用户进行批量调用;
     * 再次提醒，此变量在单线程模式下有效
     */
    public void edit() {
        bulkUpdate = true;
        editor = pref.edit();
    }

    /**
     * 提交参数，参数编辑完成后，调用此函数，提高性能
     */
    public void commit() {
        // Must follow edit(); without it the editor is null here.
        bulkUpdate = false;
        editor.apply();
        editor = null;
    }


    private void doEdit() {
        if (!bulkUpdate && editor == null) {
            editor = pref.edit();
        }
    }

    private void doCommit() {
        if (!bulkUpdate && editor != null) {
            editor.apply();
            editor = null;
        }
    }

    /**
     * Plain string key rather than a Key constant, so it fits only the String-keyed int accessors.
     */
    public static final String HASPOPFOLLOW = "HASPOPFOLLOW";
}
