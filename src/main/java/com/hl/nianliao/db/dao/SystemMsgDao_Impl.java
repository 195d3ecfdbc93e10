/*
 * Keeps system notices in the SystemMsg table: inserts that replace on conflict, deletes by
 * entity, by id or by type, and two LiveData reads, one page of a type and a per-type summary
 * list. Writes run on the caller's thread, each in its own transaction. Each read runs again
 * whenever Room's invalidation tracker sees SystemMsg change. The two delete-by-value statements
 * are pooled SharedSQLiteStatement objects, and both go through execute, which binds, runs and
 * returns the statement.
 */
package com.hl.nianliao.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hl.nianliao.db.entity.SystemMsgEntity;
import com.hl.nianliao.db.entity.SystemMsgListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemMsgDao_Impl implements SystemMsgDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SystemMsgEntity> __insertionAdapterOfSystemMsgEntity;

  // Deletes by the entity's id only; its other fields are ignored.
  private final EntityDeletionOrUpdateAdapter<SystemMsgEntity> __deletionAdapterOfSystemMsgEntity;

  // A pooled statement: acquire may hand back the same compiled object on every call, so its
  // argument is bound again on each use.
  private final SharedSQLiteStatement __preparedStmtOfDelSystemMsgById;

  private final SharedSQLiteStatement __preparedStmtOfDelSystemMsgByType;

  public SystemMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemMsgEntity = new EntityInsertionAdapter<SystemMsgEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders in the order of the bind indices 1 to 8 below.
        return "INSERT OR REPLACE INTO `SystemMsg` (`id`,`user_id`,`type`,`content`,`object_id`,`image`,`createtime`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMsgEntity value) {
        stmt.bindLong(1, value.getId());
        // user_id is the only text column allowed to stay NULL; the other four get "" in its
        // place.
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        stmt.bindLong(3, value.getType());
        // the server may leave these out; the columns are not null
        stmt.bindString(4, value.getContent() == null ? "" : value.getContent());
        stmt.bindString(5, value.getObject_id() == null ? "" : value.getObject_id());
        stmt.bindString(6, value.getImage() == null ? "" : value.getImage());
        stmt.bindString(7, value.getCreatetime() == null ? "" : value.getCreatetime());
        // status is written as a number; the summary query treats 0 as unread.
        stmt.bindLong(8, value.getStatus());
      }
    };
    this.__deletionAdapterOfSystemMsgEntity = new EntityDeletionOrUpdateAdapter<SystemMsgEntity>(__db) {
      @Override
      public String createQuery() {
        // Same effect as the id statement below, but it takes the id from a whole entity.
        return "DELETE FROM `SystemMsg` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMsgEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelSystemMsgById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most the one row with this id; an unknown id changes nothing.
        return "DELETE FROM SystemMsg where id = ?";
      }
    };
    this.__preparedStmtOfDelSystemMsgByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every notice of the given type at once.
        return "DELETE FROM SystemMsg where type = ?";
      }
    };
  }

  @Override
  public void insertSystemMsg(final SystemMsgEntity... systemMsg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each entity; with the conflict rule, a notice received again overwrites the stored
      // row.
      __insertionAdapterOfSystemMsgEntity.insert(systemMsg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delSystemMsg(final SystemMsgEntity systemMsgEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is dropped, so a missing row passes silently.
      __deletionAdapterOfSystemMsgEntity.handle(systemMsgEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delSystemMsgById(final int id) {
    // The int id is widened to long for binding.
    execute(__preparedStmtOfDelSystemMsgById, id);
  }

  @Override
  public void delSystemMsgByType(final int type) {
    execute(__preparedStmtOfDelSystemMsgByType, type);
  }

  // Binds, runs and commits one single-argument shared statement, then gives it back.
  private void execute(SharedSQLiteStatement statement, long arg) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and is bound fresh each time,
    // because the pool may return the object used last time.
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindLong(1, arg);
    __db.beginTransaction();
    try {
      // The count of affected rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the finally block, so the statement goes back to the pool
      // even when the delete throws.
      statement.release(_stmt);
    }
  }

  /** One page of a type's notices, newest first; page is the row offset, as in LIMIT page, limit. */
  @Override
  public LiveData<List<SystemMsgEntity>> getSystemMsgByType(final int type, final int page, final int limit) {
    // Example: page 20 with limit 10 returns the 21st to 30th newest rows of the type. Two rows
    // with the same createtime are ordered by id, so pages do not overlap or skip rows.
    final String _sql = "SELECT * FROM SystemMsg WHERE type = ? ORDER BY createtime DESC, id DESC LIMIT ?, ?";
    // Three slots, bound in SQL order: type, offset, count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, type);
    _statement.bindLong(2, page);
    _statement.bindLong(3, limit);
    // The query and its arguments are fixed when the LiveData is created. Another page needs
    // another call, which makes another LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SystemMsg"}, false, new Callable<List<SystemMsgEntity>>() {
      @Override
      public List<SystemMsgEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // The list is sized from the cursor's row count, so an empty result gives an empty list,
          // never null.
          final List<SystemMsgEntity> _result = new ArrayList<SystemMsgEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // user_id keeps NULL as null here; the other text columns are read as stored.
            _result.add(new SystemMsgEntity(
                _cursor.getInt(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId),
                _cursor.getInt(_cursorIndexOfType),
                _cursor.getString(_cursorIndexOfContent),
                _cursor.getString(_cursorIndexOfObjectId),
                _cursor.getString(_cursorIndexOfImage),
                _cursor.getString(_cursorIndexOfCreatetime),
                _cursor.getInt(_cursorIndexOfStatus)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /** The newest notice of each type (type 0 excluded) with the number of unread (status 0) notices of that type. */
  @Override
  public LiveData<List<SystemMsgListEntity>> getLastSystemMsg() {
    // For each row s, the inner query finds the id of the newest row of the same type, so only
    // that row survives. The count subquery adds unReadNum, and list_type repeats type under a
    // second name. Example: type 2 holds id 5 (status 0) and id 7 (status 1) with equal
    // createtime. The id tie-break picks id 7, and unReadNum is 1. The result rows are then
    // ordered newest first.
    final String _sql = "SELECT s.*, s.type AS list_type, (SELECT COUNT(*) FROM SystemMsg u WHERE u.type = s.type AND u.status = 0) AS unReadNum FROM SystemMsg AS s WHERE s.type != 0 AND s.id = (SELECT n.id FROM SystemMsg AS n WHERE n.type = s.type ORDER BY n.createtime DESC, n.id DESC LIMIT 1) ORDER BY s.createtime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SystemMsg"}, false, new Callable<List<SystemMsgListEntity>>() {
      @Override
      public List<SystemMsgListEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // The extra columns exist only in this query's result, so they are looked up by their
          // alias names.
          final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
          final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
          final List<SystemMsgListEntity> _result = new ArrayList<SystemMsgListEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Unlike the page query, a NULL user_id becomes "" here. status is read as a string,
            // as SystemMsgListEntity's constructor takes it.
            _result.add(new SystemMsgListEntity(
                _cursor.getInt(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfUserId) ? "" : _cursor.getString(_cursorIndexOfUserId),
                _cursor.getInt(_cursorIndexOfType),
                _cursor.getString(_cursorIndexOfContent),
                _cursor.getString(_cursorIndexOfObjectId),
                _cursor.getString(_cursorIndexOfImage),
                _cursor.getString(_cursorIndexOfCreatetime),
                _cursor.getString(_cursorIndexOfStatus),
                _cursor.getInt(_cursorIndexOfListType),
                _cursor.getInt(_cursorIndexOfUnReadNum)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed for these columns.
    return Collections.emptyList();
  }
}
