/*
 * Stores and reads gift rows in the gift_entity table through Room. insertGiftEntity writes any
 * number of GiftEntity objects in one transaction, and a row that conflicts is replaced rather
 * than rejected. getGiftById looks up one row as an RxJava Single, and getGiftList watches the
 * table as LiveData. Both reads map a cursor row to an object with read and its string helper, and
 * bindNullable does the reverse for nullable text fields. Each read acquires its RoomSQLiteQuery
 * when the method is called and gives it back to Room's pool only when the callable holding it is
 * finalized.
 */
package com.hl.nianliao.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hl.nianliao.biz2.model.GiftListModel;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GiftDao_Impl implements GiftDao {
  // The database is shared by every call; each write opens its own transaction on it on the
  // caller's thread.
  private final RoomDatabase __db;

  // Holds the compiled insert statement, reused for every entity passed to insertGiftEntity.
  private final EntityInsertionAdapter<GiftListModel.GiftEntity> __insertionAdapterOfGiftEntity;

  public GiftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiftEntity = new EntityInsertionAdapter<GiftListModel.GiftEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders in the same order as the bind indices 1 to 13 below, so a column
        // added here needs a matching bind call.
        return "INSERT OR REPLACE INTO `gift_entity` (`id`,`name`,`image`,`svga_image`,`price`,`original_price`,`gift_type`,`vip_id`,`is_move`,`icon`,`card_type`,`num`,`user_gift_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiftListModel.GiftEntity value) {
        // Numeric fields are bound with bindLong, and text fields go through bindNullable so that
        // a null field is stored as SQL NULL.
        stmt.bindLong(1, value.id);
        bindNullable(stmt, 2, value.name);
        bindNullable(stmt, 3, value.image);
        bindNullable(stmt, 4, value.svga_image);
        bindNullable(stmt, 5, value.price);
        bindNullable(stmt, 6, value.original_price);
        stmt.bindLong(7, value.gift_type);
        stmt.bindLong(8, value.vip_id);
        stmt.bindLong(9, value.is_move);
        bindNullable(stmt, 10, value.icon);
        stmt.bindLong(11, value.card_type);
        stmt.bindLong(12, value.num);
        stmt.bindLong(13, value.user_gift_id);
      }
    };
  }

  // Android's statement rejects a null passed to bindString, so a null value is sent through
  // bindNull instead.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertGiftEntity(final GiftListModel.GiftEntity... giftEntity) {
    // Room's check that this blocking write is not called from inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each entity in turn. An empty argument list inserts nothing and still commits an
      // empty transaction.
      __insertionAdapterOfGiftEntity.insert(giftEntity);
      __db.setTransactionSuccessful();
    } finally {
      // When an insert throws, setTransactionSuccessful is skipped, so ending the transaction
      // rolls back every row of this call.
      __db.endTransaction();
    }
  }

  @Override
  public Single<GiftListModel.GiftEntity> getGiftById(final String id) {
    final String _sql = "SELECT * FROM gift_entity WHERE id = ?";
    // Takes a pooled query with one argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id is bound as NULL. "id = NULL" matches no row in SQL, so the Single then fails with
    // EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // The callable runs when the Single is subscribed, so each subscription runs the query again.
    return RxRoom.createSingle(new Callable<GiftListModel.GiftEntity>() {
      @Override
      public GiftListModel.GiftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first matching row is mapped.
          final GiftListModel.GiftEntity _result = _cursor.moveToFirst() ? read(_cursor) : null;
          if (_result == null) {
            // A Single cannot emit null, so a missing row is reported as an error instead.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the query back to Room's pool once nothing holds the callable any more.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<GiftListModel.GiftEntity> getGiftList() {
    final String _sql = "SELECT * FROM gift_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the callable again each time the invalidation tracker reports a change to gift_entity.
    // The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"gift_entity"}, false, new Callable<GiftListModel.GiftEntity>() {
      @Override
      public GiftListModel.GiftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Emits only the table's first row, or null while the table is empty.
          return _cursor.moveToFirst() ? read(_cursor) : null;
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

  // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column, so a
  // schema that misses any of these columns fails here.
  private static GiftListModel.GiftEntity read(Cursor _cursor) {
    final GiftListModel.GiftEntity _item = new GiftListModel.GiftEntity();
    _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.name = string(_cursor, "name");
    _item.image = string(_cursor, "image");
    _item.svga_image = string(_cursor, "svga_image");
    _item.price = string(_cursor, "price");
    _item.original_price = string(_cursor, "original_price");
    _item.gift_type = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "gift_type"));
    _item.vip_id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "vip_id"));
    _item.is_move = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_move"));
    _item.icon = string(_cursor, "icon");
    _item.card_type = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "card_type"));
    _item.num = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "num"));
    _item.user_gift_id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "user_gift_id"));
    return _item;
  }

  private static String string(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    // A NULL column becomes null rather than an empty string, matching how bindNullable stores it.
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every field maps directly to an integer or text
    // column.
    return Collections.emptyList();
  }
}
