/*
 * Runs the contact table's queries for ContactDao against a RoomDatabase. Writes go through one
 * insertion adapter and five shared update statements: each write acquires its statement, binds
 * values, executes inside a transaction and releases the statement in finally. Reads map rows with
 * read, either as LiveData that re-queries whenever the contact table changes or as an Rx Single
 * for one id.
 */
package com.hl.nianliao.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hl.nianliao.db.entity.ContactEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a contact whose id already exists replaces the stored row instead of
  // failing on the primary key.
  private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;

  // Shared statements are compiled on first acquire and reused; each acquire must be matched by a
  // release or the next caller gets a new statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContactByUserId;

  private final SharedSQLiteStatement __preparedStmtOfSetTopChat;

  private final SharedSQLiteStatement __preparedStmtOfSetUserIntimacy;

  private final SharedSQLiteStatement __preparedStmtOfSetUserIntimacy_1;

  private final SharedSQLiteStatement __preparedStmtOfSetUserIntimacyLevel;

  // Only creates the statement holders; no SQL is compiled here.
  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `contact` (`id`,`nickname`,`avatar`,`gender`,`age`,`level`,`notes_name`,`is_concern`,`topChat`,`intimacy`,`intimacy_level`,`intimacy_str`,`frame`,`bubble`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        // Positions follow the column list in createQuery, from id at 1 to bubble at 14. Strings
        // go through bindNullable because bindString rejects null.
        stmt.bindLong(1, value.getId());
        bindNullable(stmt, 2, value.getNickname());
        bindNullable(stmt, 3, value.getAvatar());
        stmt.bindLong(4, value.getGender());
        stmt.bindLong(5, value.getAge());
        stmt.bindLong(6, value.getLevel());
        bindNullable(stmt, 7, value.getNotes_name());
        stmt.bindLong(8, value.getIs_concern());
        stmt.bindLong(9, value.getTopChat());
        bindNullable(stmt, 10, value.getIntimacy());
        stmt.bindLong(11, value.getIntimacyLevel());
        bindNullable(stmt, 12, value.getIntimacy_str());
        bindNullable(stmt, 13, value.getFrame());
        bindNullable(stmt, 14, value.getBubble());
      }
    };
    this.__preparedStmtOfDeleteAllContactByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the one row whose primary key equals id; an unknown id deletes nothing.
        return "DELETE FROM contact WHERE id = ?";
      }
    };
    this.__preparedStmtOfSetTopChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE contact SET topChat = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfSetUserIntimacy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE contact SET intimacy = ?, intimacy_level = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfSetUserIntimacy_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE contact SET intimacy = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfSetUserIntimacyLevel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE contact SET intimacy_level = ? WHERE id = ?";
      }
    };
  }

  // A null string becomes SQL NULL, which every TEXT column written through this helper allows.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertContacts(final ContactEntity... contact) {
    // Refuses to run inside a suspending transaction, where this blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in within one transaction, so if any insert throws, none of them are kept.
      __insertionAdapterOfContactEntity.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllContactByUserId(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContactByUserId.acquire();
    _stmt.bindLong(1, id);
    // Values are bound before the transaction begins; the finally block releases the statement
    // even when the update throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllContactByUserId.release(_stmt);
    }
  }

  @Override
  public void setTopChat(final long id, final long topTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTopChat.acquire();
    // Argument order differs from the SQL: topTimestamp fills the first placeholder (topChat) and
    // id the second.
    _stmt.bindLong(1, topTimestamp);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetTopChat.release(_stmt);
    }
  }

  @Override
  public void setUserIntimacy(final String intimacy, final int intimacyLevel, final long friendId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserIntimacy.acquire();
    // A null intimacy is stored as NULL, which the intimacy column accepts.
    bindNullable(_stmt, 1, intimacy);
    _stmt.bindLong(2, intimacyLevel);
    _stmt.bindLong(3, friendId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetUserIntimacy.release(_stmt);
    }
  }

  @Override
  public void setUserIntimacy(final int intimacy, final long friendId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserIntimacy_1.acquire();
    // The int is bound as a number into the TEXT intimacy column, and SQLite's TEXT affinity
    // stores it as text, for example 25 as "25".
    _stmt.bindLong(1, intimacy);
    _stmt.bindLong(2, friendId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetUserIntimacy_1.release(_stmt);
    }
  }

  @Override
  public void setUserIntimacyLevel(final int intimacyLevel, final long friendId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserIntimacyLevel.acquire();
    _stmt.bindLong(1, intimacyLevel);
    _stmt.bindLong(2, friendId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetUserIntimacyLevel.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ContactEntity>> getContacts() {
    final String _sql = "SELECT * FROM contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the query off the main thread while observed and again each time the
    // contact table is invalidated; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new Callable<List<ContactEntity>>() {
      @Override
      public List<ContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count; an empty table gives an empty list, not null.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(read(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object goes back to Room's pool only when this callable is collected, because
      // the LiveData may run it any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<ContactEntity> getContactById(final long id) {
    // The id is bound once here and reused on every subscription to the Single.
    final String _sql = "SELECT * FROM contact where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return RxRoom.createSingle(new Callable<ContactEntity>() {
      @Override
      public ContactEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No matching row makes the Single fail with EmptyResultSetException, since a Single
          // cannot emit null.
          final ContactEntity _result = _cursor.moveToFirst() ? read(_cursor) : null;
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Every column is found by name, so read works for any SELECT that includes these names; a
  // missing one throws IllegalArgumentException from getColumnIndexOrThrow.
  private static ContactEntity read(Cursor _cursor) {
    final ContactEntity _item = new ContactEntity();
    _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _item.setNickname(string(_cursor, "nickname"));
    _item.setAvatar(string(_cursor, "avatar"));
    _item.setGender(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "gender")));
    _item.setAge(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "age")));
    _item.setLevel(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "level")));
    _item.setNotes_name(string(_cursor, "notes_name"));
    _item.setIs_concern(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_concern")));
    // Read as a long to match the timestamp written by setTopChat.
    _item.setTopChat(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "topChat")));
    _item.setIntimacy(string(_cursor, "intimacy"));
    _item.setIntimacyLevel(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy_level")));
    _item.setIntimacy_str(string(_cursor, "intimacy_str"));
    _item.setFrame(string(_cursor, "frame"));
    _item.setBubble(string(_cursor, "bubble"));
    return _item;
  }

  // Checks isNull first so a NULL cell comes back as null.
  private static String string(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // Every field maps straight to INTEGER or TEXT, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
