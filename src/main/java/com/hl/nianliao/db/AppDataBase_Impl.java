/*
 * Builds and opens the SQLite database behind AppDataBase through Room. createOpenHelper wires a
 * RoomOpenHelper delegate that creates or drops the tables, records the identity hash, and starts
 * the invalidation tracker on open. The same delegate checks each live table against
 * expectedTables, so the CREATE strings and that list must describe the same columns. The
 * invalidation tracker watches the same tables so DAO LiveData and Rx queries re-run after writes.
 * Each DAO getter builds its DAO once per database object and hands it this instance.
 */
package com.hl.nianliao.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.hl.nianliao.db.dao.ContactDao;
import com.hl.nianliao.db.dao.ContactDao_Impl;
import com.hl.nianliao.db.dao.ConversationDao;
import com.hl.nianliao.db.dao.ConversationDao_Impl;
import com.hl.nianliao.db.dao.GiftDao;
import com.hl.nianliao.db.dao.GiftDao_Impl;
import com.hl.nianliao.db.dao.SystemMsgDao;
import com.hl.nianliao.db.dao.SystemMsgDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of {@link AppDataBase} (schema version 12): tables conversation, contact,
 * gift_entity and SystemMsg, and the four DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Room stores this value in room_master_table at creation and compares it with the value given
  // to RoomOpenHelper on each open, so it must change whenever the table definitions change.
  private static final String IDENTITY_HASH = "6f1c0e5a2b9d4c7e8a3f1b2d5c6e7f80";

  // Each column here must match its entry in expectedTables in name, type, nullability and
  // primary-key position, or onValidateSchema rejects the database.
  static final String CREATE_CONVERSATION = "CREATE TABLE IF NOT EXISTS `conversation` (`conversationId` TEXT NOT NULL, `orderNo` TEXT NOT NULL, `type` INTEGER NOT NULL, `context` TEXT NOT NULL, `localPath` TEXT, `location` INTEGER NOT NULL, `toUserId` TEXT NOT NULL, `toUserName` TEXT NOT NULL, `toUserAvatar` TEXT NOT NULL, `createTime` TEXT NOT NULL, `readStatus` INTEGER NOT NULL, `sendStatus` INTEGER NOT NULL, `num` TEXT, `length` TEXT, `videoByte` TEXT, `playStatus` INTEGER NOT NULL, `imageWidth` TEXT, `imageHeight` TEXT, `blockStatus` INTEGER NOT NULL, `emMessageId` TEXT NOT NULL, `quoteId` TEXT NOT NULL, `canPlay` INTEGER NOT NULL, `acceptContact` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hasBeRead` INTEGER NOT NULL)";
  static final String CREATE_CONTACT = "CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER NOT NULL, `nickname` TEXT, `avatar` TEXT, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `level` INTEGER NOT NULL, `notes_name` TEXT, `is_concern` INTEGER NOT NULL, `topChat` INTEGER NOT NULL, `intimacy` TEXT, `intimacy_level` INTEGER NOT NULL, `intimacy_str` TEXT, `frame` TEXT, `bubble` TEXT, PRIMARY KEY(`id`))";
  static final String CREATE_GIFT = "CREATE TABLE IF NOT EXISTS `gift_entity` (`id` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `svga_image` TEXT, `price` TEXT, `original_price` TEXT, `gift_type` INTEGER NOT NULL, `vip_id` INTEGER NOT NULL, `is_move` INTEGER NOT NULL, `icon` TEXT, `card_type` INTEGER NOT NULL, `num` INTEGER NOT NULL, `user_gift_id` INTEGER NOT NULL, PRIMARY KEY(`id`))";
  static final String CREATE_SYSTEM_MSG = "CREATE TABLE IF NOT EXISTS `SystemMsg` (`id` INTEGER NOT NULL, `user_id` TEXT, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `object_id` TEXT NOT NULL, `image` TEXT NOT NULL, `createtime` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))";

  // Volatile so the unlocked null check in each getter sees a DAO fully built by another thread.
  private volatile ConversationDao _conversationDao;

  private volatile ContactDao _contactDao;

  private volatile GiftDao _giftDao;

  private volatile SystemMsgDao _systemMsgDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 12 passed to the delegate is the schema version; RoomOpenHelper compares it with the
    // file's version to choose between create, migrate and validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(CREATE_CONVERSATION);
        _db.execSQL(CREATE_CONTACT);
        _db.execSQL(CREATE_GIFT);
        _db.execSQL(CREATE_SYSTEM_MSG);
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash is written into the single row keyed 42; INSERT OR REPLACE overwrites that row
        // instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `contact`");
        _db.execSQL("DROP TABLE IF EXISTS `gift_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `SystemMsg`");
        // mCallbacks is null when no callbacks were registered on the builder; otherwise each is
        // told of the destructive migration after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking started before any registered onOpen
        // callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected table is read from the live database by name and compared. The first
        // mismatch ends the check with a message printing both layouts; for example, a contact
        // table lacking bubble shows bubble under Expected but not under Found.
        for (TableInfo _expected : expectedTables()) {
          final TableInfo _existing = TableInfo.read(_db, _expected.name);
          if (!_expected.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, _expected.name + "(com.hl.nianliao.db).\n"
                    + " Expected:\n" + _expected + "\n"
                    + " Found:\n" + _existing);
          }
        }
        // Reached only when every expected table matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // File name and helper factory come from the builder's configuration; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /** The tables as the entities describe them: name, type, not-null, primary key position. */
  static List<TableInfo> expectedTables() {
    // Tables are looked up by name during validation, so the order they are added in does not
    // matter.
    final List<TableInfo> _tables = new ArrayList<>();
    _tables.add(table("conversation",
        "conversationId", "TEXT", true, 0, "orderNo", "TEXT", true, 0, "type", "INTEGER", true, 0,
        "context", "TEXT", true, 0, "localPath", "TEXT", false, 0, "location", "INTEGER", true, 0,
        "toUserId", "TEXT", true, 0, "toUserName", "TEXT", true, 0, "toUserAvatar", "TEXT", true, 0,
        "createTime", "TEXT", true, 0, "readStatus", "INTEGER", true, 0, "sendStatus", "INTEGER", true, 0,
        "num", "TEXT", false, 0, "length", "TEXT", false, 0, "videoByte", "TEXT", false, 0,
        "playStatus", "INTEGER", true, 0, "imageWidth", "TEXT", false, 0, "imageHeight", "TEXT", false, 0,
        "blockStatus", "INTEGER", true, 0, "emMessageId", "TEXT", true, 0, "quoteId", "TEXT", true, 0,
        "canPlay", "INTEGER", true, 0, "acceptContact", "INTEGER", true, 0, "isDelete", "INTEGER", true, 0,
        "id", "INTEGER", true, 1, "hasBeRead", "INTEGER", true, 0));
    _tables.add(table("contact",
        "id", "INTEGER", true, 1, "nickname", "TEXT", false, 0, "avatar", "TEXT", false, 0,
        "gender", "INTEGER", true, 0, "age", "INTEGER", true, 0, "level", "INTEGER", true, 0,
        "notes_name", "TEXT", false, 0, "is_concern", "INTEGER", true, 0, "topChat", "INTEGER", true, 0,
        "intimacy", "TEXT", false, 0, "intimacy_level", "INTEGER", true, 0, "intimacy_str", "TEXT", false, 0,
        "frame", "TEXT", false, 0, "bubble", "TEXT", false, 0));
    _tables.add(table("gift_entity",
        "id", "INTEGER", true, 1, "name", "TEXT", false, 0, "image", "TEXT", false, 0,
        "svga_image", "TEXT", false, 0, "price", "TEXT", false, 0, "original_price", "TEXT", false, 0,
        "gift_type", "INTEGER", true, 0, "vip_id", "INTEGER", true, 0, "is_move", "INTEGER", true, 0,
        "icon", "TEXT", false, 0, "card_type", "INTEGER", true, 0, "num", "INTEGER", true, 0,
        "user_gift_id", "INTEGER", true, 0));
    _tables.add(table("SystemMsg",
        "id", "INTEGER", true, 1, "user_id", "TEXT", false, 0, "type", "INTEGER", true, 0,
        "content", "TEXT", true, 0, "object_id", "TEXT", true, 0, "image", "TEXT", true, 0,
        "createtime", "TEXT", true, 0, "status", "INTEGER", true, 0));
    return _tables;
  }

  // Reads the varargs in groups of four: name, SQL type, not-null flag and primary-key position.
  // For example, "id", "INTEGER", true, 1 becomes a non-null INTEGER column that is first in the
  // primary key. A count not divisible by four throws ArrayIndexOutOfBoundsException, and a value
  // of the wrong type throws ClassCastException.
  private static TableInfo table(String name, Object... columns) {
    final Map<String, TableInfo.Column> _columns = new HashMap<>();
    for (int i = 0; i < columns.length; i += 4) {
      final String _column = (String) columns[i];
      // Default value is null and the origin is CREATED_FROM_ENTITY, since these columns are
      // described from the entities.
      _columns.put(_column, new TableInfo.Column(_column, (String) columns[i + 1], (Boolean) columns[i + 2],
          (Integer) columns[i + 3], null, TableInfo.CREATED_FROM_ENTITY));
    }
    // No foreign keys or indices are declared for any table.
    return new TableInfo(name, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to any of these tables invalidate queries that read them, for example the LiveData
    // from ContactDao.getContacts.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversation", "contact", "gift_entity", "SystemMsg");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All four deletes share one transaction, so a failure partway leaves every table as it was.
      _db.execSQL("DELETE FROM `conversation`");
      _db.execSQL("DELETE FROM `contact`");
      _db.execSQL("DELETE FROM `gift_entity`");
      _db.execSQL("DELETE FROM `SystemMsg`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends: the checkpoint writes WAL pages back into the main file
      // so VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the type converters it needs; ContactDao_Impl's list is empty.
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GiftDao.class, GiftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SystemMsgDao.class, SystemMsgDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This database declares no auto-migration specs and no auto-migrations.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Collections.emptyList();
  }

  @Override
  public ConversationDao getConversationDao() {
    // Double-checked locking: once the DAO exists the lock is skipped, and the second check under
    // the lock keeps two threads from building two DAOs.
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized (this) {
        if (_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public ContactDao getContactDao() {
    // Same double-checked pattern as getConversationDao.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized (this) {
        if (_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public GiftDao getGiftDao() {
    // Same double-checked pattern; ConfigManager.loadGiftConfig writes through this DAO.
    if (_giftDao != null) {
      return _giftDao;
    } else {
      synchronized (this) {
        if (_giftDao == null) {
          _giftDao = new GiftDao_Impl(this);
        }
        return _giftDao;
      }
    }
  }

  @Override
  public SystemMsgDao getSystemMsgDao() {
    // Same double-checked pattern as the other DAO getters.
    if (_systemMsgDao != null) {
      return _systemMsgDao;
    } else {
      synchronized (this) {
        if (_systemMsgDao == null) {
          _systemMsgDao = new SystemMsgDao_Impl(this);
        }
        return _systemMsgDao;
      }
    }
  }
}
