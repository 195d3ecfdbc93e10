package com.hl.nianliao.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hl.nianliao.db.entity.ChatListItemEntity;
import com.hl.nianliao.db.entity.ConversationEntity;
import com.hl.nianliao.db.entity.ConversationItemEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ConversationDao against the `conversation` table through Room's RoomDatabase. Every
 * write runs in its own transaction. Every read is either a LiveData that re-runs when its listed
 * tables change, or a one-shot RxJava Single. Booleans are stored as 1 or 0 and read back as
 * "non-zero is true", because no type converters are registered.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl implements ConversationDao {
  // The single database handle shared by all statements below. Transactions, statement compilation
  // and invalidation tracking all go through it, so it must be the same instance the entities
  // belong to.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationEntity> __insertionAdapterOfConversationEntity;

  private final EntityDeletionOrUpdateAdapter<ConversationEntity> __deletionAdapterOfConversationEntity;

  // Each SharedSQLiteStatement keeps one compiled statement that is reused across calls. A caller
  // must acquire it, bind it, execute it and release it, and must not hold it across two
  // operations, or a concurrent caller could see half-bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfClearAllUnReadNum;

  private final SharedSQLiteStatement __preparedStmtOfChangeBeReadStatusByUid;

  private final SharedSQLiteStatement __preparedStmtOfDelAllConversationByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConversationByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDelConversationById;

  private final SharedSQLiteStatement __preparedStmtOfClearUnReadNumByType;

  private final SharedSQLiteStatement __preparedStmtOfClearUnReadNumByUserId;

  private final SharedSQLiteStatement __preparedStmtOfChangeSendStatus;

  private final SharedSQLiteStatement __preparedStmtOfChangePlayStatus;

  private final SharedSQLiteStatement __preparedStmtOfChangeBlockStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEmMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContentById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContentByEmMsgId;

  private final SharedSQLiteStatement __preparedStmtOfChangeRiskStatus;

  private final SharedSQLiteStatement __preparedStmtOfAcceptContact;

  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes whole ConversationEntity rows. The column list in createQuery and the bind indices in
    // bind() must stay in step one to one: adding or reordering a column means renumbering every
    // later index.
    this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns a conflicting insert into delete-then-insert, so an entity that
        // already exists is overwritten as a whole and gains no duplicate. nullif(?, 0) on `id`
        // turns an id of 0 into NULL, which lets the table assign a fresh id; any non-zero id
        // targets the row with that id.
        return "INSERT OR REPLACE INTO `conversation` (`conversationId`,`orderNo`,`type`,`context`,`localPath`,`location`,`toUserId`,`toUserName`,`toUserAvatar`,`createTime`,`readStatus`,`sendStatus`,`num`,`length`,`videoByte`,`playStatus`,`imageWidth`,`imageHeight`,`blockStatus`,`emMessageId`,`quoteId`,`canPlay`,`acceptContact`,`isDelete`,`id`,`hasBeRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      // Binds in column order 1 to 26. Nullable strings bind SQL NULL rather than an empty string,
      // so queries that test `orderNo <> ''` or `= ?` treat the two differently.
      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getOrderNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderNo());
        }
        stmt.bindLong(3, value.getType());
        if (value.getContext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContext());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        stmt.bindLong(6, value.getLocation());
        if (value.getToUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToUserId());
        }
        if (value.getToUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToUserName());
        }
        if (value.getToUserAvatar() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToUserAvatar());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreateTime());
        }
        // Booleans go in as 1 or 0. The SQL elsewhere relies on exactly these values:
        // `SUM(readStatus)` counts read rows, and `blockStatus == 0` and `isDelete == 0` pick
        // visible rows.
        final int _tmp;
        _tmp = value.getReadStatus() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getSendStatus());
        if (value.getNum() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNum());
        }
        if (value.getLength() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLength());
        }
        if (value.getVideoByte() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideoByte());
        }
        final int _tmp_1;
        _tmp_1 = value.getPlayStatus() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getImageWidth() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImageWidth());
        }
        if (value.getImageHeight() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageHeight());
        }
        final int _tmp_2;
        _tmp_2 = value.getBlockStatus() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        if (value.getEmMessageId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmMessageId());
        }
        if (value.getQuoteId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getQuoteId());
        }
        final int _tmp_3;
        _tmp_3 = value.getCanPlay() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAcceptContact() ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDelete() ? 1 : 0;
        stmt.bindLong(24, _tmp_5);
        // The id goes to position 25, which is wrapped in nullif(?, 0) in the SQL. Passing 0 here
        // is how a caller asks for a new row, not a row with id 0.
        stmt.bindLong(25, value.getId());
        final int _tmp_6;
        _tmp_6 = value.getHasBeRead() ? 1 : 0;
        stmt.bindLong(26, _tmp_6);
      }
    };
    // Deletes by primary key only. All other fields of the passed entity are ignored, so an entity
    // whose id was never filled in from the database deletes nothing.
    this.__deletionAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
        // Only the id is bound. Two entities with equal ids but different content delete the same
        // row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Marks every unread row read, across all users and including soft-deleted rows. The
    // `readStatus == 0` filter leaves rows that are already read untouched.
    this.__preparedStmtOfClearAllUnReadNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET readStatus = 1 WHERE readStatus == 0";
        return _query;
      }
    };
    // Only rows with sendStatus 2 get hasBeRead set. Rows in any other send state keep their flag
    // even for the same user.
    this.__preparedStmtOfChangeBeReadStatusByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET hasBeRead=1 WHERE hasBeRead = 0 AND sendStatus=2 AND toUserId=?";
        return _query;
      }
    };
    // Soft delete: the rows stay but get isDelete = 1. Every list query below filters `isDelete =
    // 0`, so these rows vanish from lists while remaining in the unread subquery of the chat list.
    this.__preparedStmtOfDelAllConversationByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET isDelete = 1 WHERE toUserId = ?";
        return _query;
      }
    };
    // Hard delete: the rows are removed for good, unlike the isDelete update used by
    // delAllConversationByUserId.
    this.__preparedStmtOfDeleteAllConversationByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation WHERE toUserId = ?";
        return _query;
      }
    };
    // Soft delete of one message by its conversationId. The row remains in the table with isDelete
    // = 1.
    this.__preparedStmtOfDelConversationById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET isDelete = 1 WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnReadNumByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET readStatus = 1 WHERE readStatus = 0 AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnReadNumByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET readStatus = 1 WHERE readStatus = 0 AND toUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeSendStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET sendStatus = ? WHERE conversationId = ?";
        return _query;
      }
    };
    // The `playStatus = 0 AND isDelete = 0` guard makes this a one-way switch. Once a row has
    // playStatus 1, this statement cannot set it back, and soft-deleted rows are never touched.
    this.__preparedStmtOfChangePlayStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET playStatus = ? WHERE conversationId = ? AND playStatus = 0 AND isDelete = 0";
        return _query;
      }
    };
    // Applies to every row of the given user at once. The list queries hide rows with blockStatus
    // non-zero, so setting true hides that user's whole history.
    this.__preparedStmtOfChangeBlockStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET blockStatus = ? WHERE toUserId = ?";
        return _query;
      }
    };
    // Links a local row, found by conversationId, to an emMessageId. The later statements keyed on
    // emMessageId can only reach rows after this has been set.
    this.__preparedStmtOfUpdateEmMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET emMessageId = ? WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET context = ? WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContentByEmMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET context = ? WHERE emMessageId = ?";
        return _query;
      }
    };
    // Matches on emMessageId, so every row sharing that id changes together. A NULL id bound here
    // matches no row.
    this.__preparedStmtOfChangeRiskStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET canPlay = ? WHERE emMessageId = ?";
        return _query;
      }
    };
    // Sets acceptContact only ever to 1. No statement in this class sets it back to 0.
    this.__preparedStmtOfAcceptContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET acceptContact = 1 WHERE emMessageId = ?";
        return _query;
      }
    };
  }

  // Inserts all given entities inside one transaction. If any insert throws, none of them is kept.
  @Override
  public void insertConversation(final ConversationEntity... conversationEntity) {
    // Throws if called from inside a suspending (coroutine) transaction on another thread. A
    // blocking write there could deadlock against the coroutine's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty varargs array just commits an empty transaction.
      __insertionAdapterOfConversationEntity.insert(conversationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes one row by id in its own transaction. The row is really deleted, not flagged with
  // isDelete.
  @Override
  public void delConversation(final ConversationEntity conversationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversationEntity.handle(conversationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks every unread row in the table as read.
  @Override
  public void clearAllUnReadNum() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in finally, so the shared statement goes
    // back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllUnReadNum.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction. Another caller may acquire and rebind it from then on.
      __preparedStmtOfClearAllUnReadNum.release(_stmt);
    }
  }

  // Marks the listed messages as read. The SQL text depends on how many ids are passed, so it
  // cannot use a shared statement.
  @Override
  public void clearUnReadNumById(final String... conversationId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversation SET readStatus = 1 WHERE readStatus = 0 AND conversationId IN (");
    // One placeholder per id. For example, three ids give `conversationId IN (?,?,?)` and bind
    // indices 1 to 3. With no ids SQLite accepts `IN ()` as always false, so nothing is updated.
    StringUtil.appendPlaceholders(_stringBuilder, conversationId.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the placeholder count varies. This statement is not shared
    // with other callers.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : conversationId) {
      // A NULL entry never equals any conversationId, so it matches nothing. It still takes up one
      // placeholder.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets hasBeRead for one user's rows that have sendStatus 2.
  @Override
  public void changeBeReadStatusByUid(final String toUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeBeReadStatusByUid.acquire();
    // Binding NULL makes `toUserId = ?` unknown for every row, so a null user id updates nothing.
    // The same holds for each `= ?` filter in the methods below.
    if (toUid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, toUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeBeReadStatusByUid.release(_stmt);
    }
  }

  // Soft-deletes every row of one user. The rows stay in the table, so
  // deleteAllConversationByUserId is still needed to free them.
  @Override
  public void delAllConversationByUserId(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAllConversationByUserId.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAllConversationByUserId.release(_stmt);
    }
  }

  // Removes every row of one user for good, including rows that are already soft-deleted.
  @Override
  public void deleteAllConversationByUserId(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConversationByUserId.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllConversationByUserId.release(_stmt);
    }
  }

  // Soft-deletes one message. A null or unknown conversationId changes no row.
  @Override
  public void delConversationById(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelConversationById.acquire();
    if (conversationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelConversationById.release(_stmt);
    }
  }

  // Marks as read all unread rows of one message type, across all users.
  @Override
  public void clearUnReadNumByType(final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnReadNumByType.acquire();
    _stmt.bindLong(1, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUnReadNumByType.release(_stmt);
    }
  }

  // Marks as read all unread rows of one user, including soft-deleted and blocked rows.
  @Override
  public void clearUnReadNumByUserId(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnReadNumByUserId.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUnReadNumByUserId.release(_stmt);
    }
  }

  // Sets the send status of one message by conversationId. The value is stored as given, with no
  // range check.
  @Override
  public void changeSendStatus(final String conversationId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeSendStatus.acquire();
    _stmt.bindLong(1, status);
    if (conversationId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeSendStatus.release(_stmt);
    }
  }

  // Sets playStatus only on rows whose playStatus is still 0 and that are not soft-deleted.
  // Passing false therefore changes nothing.
  @Override
  public void changePlayStatus(final String conversationId, final boolean status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangePlayStatus.acquire();
    final int _tmp;
    _tmp = status ? 1 : 0;
    // The boolean is bound as 1 or 0 to match how playStatus is stored by the insert.
    _stmt.bindLong(1, _tmp);
    if (conversationId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangePlayStatus.release(_stmt);
    }
  }

  // Note the argument order here: the flag comes first, then the user id. The SQL binds them at
  // positions 1 and 2 in that order.
  @Override
  public void changeBlockStatus(final boolean blockStatus, final String toUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeBlockStatus.acquire();
    final int _tmp;
    _tmp = blockStatus ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (toUserId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, toUserId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeBlockStatus.release(_stmt);
    }
  }

  // The parameters are bound in reverse of their declared order. emMessageId fills the SET
  // placeholder at 1 and conversationId the WHERE placeholder at 2.
  @Override
  public void updateEmMessageId(final String conversationId, final String emMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmMessageId.acquire();
    if (emMessageId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, emMessageId);
    }
    if (conversationId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEmMessageId.release(_stmt);
    }
  }

  // The new text goes to placeholder 1 and the conversationId to placeholder 2. A null context
  // writes SQL NULL into the column.
  @Override
  public void updateContentById(final String context, final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentById.acquire();
    if (context == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, context);
    }
    if (conversationId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContentById.release(_stmt);
    }
  }

  // Rewrites context on every row sharing the emMessageId. Rows whose emMessageId is still NULL
  // cannot be reached this way.
  @Override
  public void updateContentByEmMsgId(final String context, final String emMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentByEmMsgId.acquire();
    if (context == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, context);
    }
    if (emMsgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, emMsgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContentByEmMsgId.release(_stmt);
    }
  }

  // Writes canPlay as 1 or 0 on every row sharing the emMessageId.
  @Override
  public void changeRiskStatus(final String emMsgId, final boolean canPlay) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeRiskStatus.acquire();
    final int _tmp;
    _tmp = canPlay ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (emMsgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, emMsgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeRiskStatus.release(_stmt);
    }
  }

  // Sets acceptContact to 1 on the rows with this emMessageId. Calling it again has no further
  // effect.
  @Override
  public void acceptContact(final String emMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAcceptContact.acquire();
    if (emMsgId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, emMsgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAcceptContact.release(_stmt);
    }
  }

  // Live count of unread, non-deleted rows over the whole table, re-run whenever `conversation`
  // changes.
  @Override
  public LiveData<Integer> getAllUnReadNum() {
    // COUNT(*) minus SUM(readStatus) works because readStatus holds only 0 or 1. For example, 7
    // visible rows of which 4 are read give 7 - 4 = 3. With no visible rows, SUM is NULL and so is
    // the difference.
    final String _sql = "SELECT (COUNT(*)-SUM(readStatus)) FROM conversation WHERE isDelete == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides when the LiveData re-queries. A query that starts reading another
    // table must add that table here, or changes to it will not refresh observers. The `false`
    // means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query always returns exactly one row, so the else branch below is a
          // fallback only.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The NULL from an empty table reaches observers as a null Integer, not 0, so
            // observers must handle null.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The RoomSQLiteQuery is reused for every refresh and holds its bound arguments. It is
      // handed back to Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like getAllUnReadNum, but leaves out the rows of one user.
  @Override
  public LiveData<Integer> getAllUnReadNumExceptCurrent(final String currentUserId) {
    // `toUserId != ?` is never true for rows whose toUserId is NULL, so those rows are never
    // counted.
    final String _sql = "SELECT (COUNT(*)-SUM(readStatus)) FROM conversation WHERE toUserId != ? AND isDelete == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // With a null currentUserId, `!= NULL` matches no row. The count then comes out as NULL, and
    // observers get null.
    if (currentUserId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, currentUserId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  // One row per chat partner: that partner's newest visible message plus contact details and an
  // unread count, re-queried when `conversation` or `contact` changes.
  @Override
  public LiveData<List<ChatListItemEntity>> getLastConversationList() {
    // Subquery t takes MAX(id) per (toUserId, isDelete), ignoring location 3000. The join with
    // `a.isDelete = 0` then keeps only each user's newest non-deleted row. Subquery c counts
    // unread rows per user over the whole table. Contact f is a LEFT JOIN, so contact fields are
    // NULL when no contact row exists. Blocked rows are dropped last. Sorting is by topChat
    // ascending, with a missing contact counted as 0, then by newest id.
    final String _sql = "SELECT a.conversationId as conversationId ,a.orderNo as orderNo ,a.type as type,a.context as context,a.location as location,a.toUserId as toUserId, a.toUserName as toUserName, a.toUserAvatar as toUserAvatar, f.nickname as contactName,f.avatar as contactAvatar,a.createTime as createTime,a.readStatus as readStatus, a.sendStatus as sendStatus,a.length as length,a.videoByte as videoByte,a.id as id,c.unReadNum as unReadNum,f.topChat as topChat,f.notes_name as notesName,f.intimacy as intimacy,f.intimacy_str as intimacyStr FROM conversation AS a JOIN (SELECT MAX(id) 'id' FROM conversation AS x WHERE location != 3000 GROUP BY toUserId, isDelete) as t on t.id = a.id AND a.isDelete = 0 LEFT JOIN (SELECT *, (COUNT(*)-SUM(readStatus)) AS unReadNum FROM conversation GROUP BY toUserId) as c on a.toUserId = c.toUserId LEFT JOIN (SELECT id,nickname,avatar,notes_name,topChat,intimacy,intimacy_str FROM contact) AS f ON f.id = a.toUserId WHERE a.blockStatus == 0 ORDER BY COALESCE(f.topChat,0),a.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both joined tables are listed, so an edit to a contact's name or avatar refreshes the list
    // as well as a new message does.
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation","contact"}, false, new Callable<List<ChatListItemEntity>>() {
      @Override
      public List<ChatListItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by the aliases in the SQL. Renaming an alias there without renaming
          // it here throws when the query runs.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "contactAvatar");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfVideoByte = CursorUtil.getColumnIndexOrThrow(_cursor, "videoByte");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
          final int _cursorIndexOfTopChat = CursorUtil.getColumnIndexOrThrow(_cursor, "topChat");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final int _cursorIndexOfIntimacy = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy");
          final int _cursorIndexOfIntimacyStr = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacyStr");
          // Presized to the row count so the list does not grow while rows are added.
          final List<ChatListItemEntity> _result = new ArrayList<ChatListItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatListItemEntity _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpOrderNo;
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _tmpOrderNo = null;
            } else {
              _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpContext;
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _tmpContext = null;
            } else {
              _tmpContext = _cursor.getString(_cursorIndexOfContext);
            }
            final int _tmpLocation;
            _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
            final String _tmpToUserId;
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _tmpToUserId = null;
            } else {
              _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            final String _tmpToUserName;
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _tmpToUserName = null;
            } else {
              _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            final String _tmpToUserAvatar;
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _tmpToUserAvatar = null;
            } else {
              _tmpToUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            final String _tmpContactAvatar;
            if (_cursor.isNull(_cursorIndexOfContactAvatar)) {
              _tmpContactAvatar = null;
            } else {
              _tmpContactAvatar = _cursor.getString(_cursorIndexOfContactAvatar);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final boolean _tmpReadStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            // Any non-zero stored value reads as true.
            _tmpReadStatus = _tmp != 0;
            final int _tmpSendStatus;
            _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            final String _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getString(_cursorIndexOfLength);
            }
            final String _tmpVideoByte;
            if (_cursor.isNull(_cursorIndexOfVideoByte)) {
              _tmpVideoByte = null;
            } else {
              _tmpVideoByte = _cursor.getString(_cursorIndexOfVideoByte);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUnReadNum;
            // unReadNum is NULL only when the row's toUserId is NULL, since c then matches
            // nothing. getInt reads NULL as 0.
            _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            final long _tmpTopChat;
            // topChat is NULL when no contact row matched. getLong then yields 0, which is the
            // same value the ORDER BY assumed through COALESCE.
            _tmpTopChat = _cursor.getLong(_cursorIndexOfTopChat);
            final String _tmpNotesName;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _tmpNotesName = null;
            } else {
              _tmpNotesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            final String _tmpIntimacy;
            if (_cursor.isNull(_cursorIndexOfIntimacy)) {
              _tmpIntimacy = null;
            } else {
              _tmpIntimacy = _cursor.getString(_cursorIndexOfIntimacy);
            }
            final String _tmpIntimacyStr;
            if (_cursor.isNull(_cursorIndexOfIntimacyStr)) {
              _tmpIntimacyStr = null;
            } else {
              _tmpIntimacyStr = _cursor.getString(_cursorIndexOfIntimacyStr);
            }
            // Constructor arguments are positional. Their order must match the ChatListItemEntity
            // constructor exactly, and several adjacent arguments share the same type, so a swap
            // would not fail to compile.
            _item = new ChatListItemEntity(_tmpConversationId,_tmpOrderNo,_tmpType,_tmpContext,_tmpLocation,_tmpToUserId,_tmpToUserName,_tmpToUserAvatar,_tmpContactName,_tmpContactAvatar,_tmpCreateTime,_tmpReadStatus,_tmpSendStatus,_tmpLength,_tmpVideoByte,_tmpId,_tmpUnReadNum,_tmpTopChat,_tmpNotesName,_tmpIntimacy,_tmpIntimacyStr);
            _result.add(_item);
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

  // Same query as getLastConversationList(), with LIMIT and OFFSET appended.
  @Override
  public LiveData<List<ChatListItemEntity>> getLastConversationList(final int limit,
      final int page) {
    final String _sql = "SELECT a.conversationId as conversationId ,a.orderNo as orderNo ,a.type as type,a.context as context,a.location as location,a.toUserId as toUserId, a.toUserName as toUserName, a.toUserAvatar as toUserAvatar, f.nickname as contactName,f.avatar as contactAvatar,a.createTime as createTime,a.readStatus as readStatus, a.sendStatus as sendStatus,a.length as length,a.videoByte as videoByte,a.id as id,c.unReadNum as unReadNum,f.topChat as topChat,f.notes_name as notesName,f.intimacy as intimacy,f.intimacy_str as intimacyStr FROM conversation AS a JOIN (SELECT MAX(id) 'id' FROM conversation AS x WHERE location != 3000 GROUP BY toUserId, isDelete) as t on t.id = a.id AND a.isDelete = 0 LEFT JOIN (SELECT *, (COUNT(*)-SUM(readStatus)) AS unReadNum FROM conversation GROUP BY toUserId) as c on a.toUserId = c.toUserId LEFT JOIN (SELECT id,nickname,avatar,notes_name,topChat,intimacy,intimacy_str FROM contact) AS f ON f.id = a.toUserId WHERE a.blockStatus == 0 ORDER BY COALESCE(f.topChat,0),a.id DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // In SQLite a negative LIMIT means no upper bound, so -1 returns every remaining row.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    // The `page` argument is bound directly as the OFFSET, so it counts rows to skip, not pages.
    // For example, limit 20 and page 40 return rows 41 to 60.
    _statement.bindLong(_argIndex, page);
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation","contact"}, false, new Callable<List<ChatListItemEntity>>() {
      @Override
      public List<ChatListItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "contactAvatar");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfVideoByte = CursorUtil.getColumnIndexOrThrow(_cursor, "videoByte");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
          final int _cursorIndexOfTopChat = CursorUtil.getColumnIndexOrThrow(_cursor, "topChat");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final int _cursorIndexOfIntimacy = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy");
          final int _cursorIndexOfIntimacyStr = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacyStr");
          final List<ChatListItemEntity> _result = new ArrayList<ChatListItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatListItemEntity _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpOrderNo;
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _tmpOrderNo = null;
            } else {
              _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpContext;
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _tmpContext = null;
            } else {
              _tmpContext = _cursor.getString(_cursorIndexOfContext);
            }
            final int _tmpLocation;
            _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
            final String _tmpToUserId;
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _tmpToUserId = null;
            } else {
              _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            final String _tmpToUserName;
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _tmpToUserName = null;
            } else {
              _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            final String _tmpToUserAvatar;
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _tmpToUserAvatar = null;
            } else {
              _tmpToUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            final String _tmpContactAvatar;
            if (_cursor.isNull(_cursorIndexOfContactAvatar)) {
              _tmpContactAvatar = null;
            } else {
              _tmpContactAvatar = _cursor.getString(_cursorIndexOfContactAvatar);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final boolean _tmpReadStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            _tmpReadStatus = _tmp != 0;
            final int _tmpSendStatus;
            _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            final String _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getString(_cursorIndexOfLength);
            }
            final String _tmpVideoByte;
            if (_cursor.isNull(_cursorIndexOfVideoByte)) {
              _tmpVideoByte = null;
            } else {
              _tmpVideoByte = _cursor.getString(_cursorIndexOfVideoByte);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUnReadNum;
            _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            final long _tmpTopChat;
            _tmpTopChat = _cursor.getLong(_cursorIndexOfTopChat);
            final String _tmpNotesName;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _tmpNotesName = null;
            } else {
              _tmpNotesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            final String _tmpIntimacy;
            if (_cursor.isNull(_cursorIndexOfIntimacy)) {
              _tmpIntimacy = null;
            } else {
              _tmpIntimacy = _cursor.getString(_cursorIndexOfIntimacy);
            }
            final String _tmpIntimacyStr;
            if (_cursor.isNull(_cursorIndexOfIntimacyStr)) {
              _tmpIntimacyStr = null;
            } else {
              _tmpIntimacyStr = _cursor.getString(_cursorIndexOfIntimacyStr);
            }
            _item = new ChatListItemEntity(_tmpConversationId,_tmpOrderNo,_tmpType,_tmpContext,_tmpLocation,_tmpToUserId,_tmpToUserName,_tmpToUserAvatar,_tmpContactName,_tmpContactAvatar,_tmpCreateTime,_tmpReadStatus,_tmpSendStatus,_tmpLength,_tmpVideoByte,_tmpId,_tmpUnReadNum,_tmpTopChat,_tmpNotesName,_tmpIntimacy,_tmpIntimacyStr);
            _result.add(_item);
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

  // Chat list limited to followed contacts: newest visible message per user, with no location
  // filter and no top-chat ordering.
  @Override
  public LiveData<List<ChatListItemEntity>> getFollowLastConversationList() {
    // Unlike the other list, this t subquery does not exclude location 3000. `f.is_concern != 0`
    // in the WHERE clause also drops rows with no contact, because the NULL from the LEFT JOIN
    // makes the test unknown. Rows are ordered by newest id only.
    final String _sql = "SELECT a.conversationId as conversationId ,a.orderNo as orderNo ,a.type as type,a.context as context,a.location as location,a.toUserId as toUserId, a.toUserName as toUserName, a.toUserAvatar as toUserAvatar, f.nickname as contactName,f.avatar as contactAvatar,a.createTime as createTime,a.readStatus as readStatus, a.sendStatus as sendStatus,a.length as length,a.videoByte as videoByte,a.id as id,c.unReadNum as unReadNum,a.id as topChat,f.notes_name as notesName ,f.intimacy as intimacy,f.intimacy_str as intimacyStr FROM conversation AS a JOIN (SELECT MAX(id) 'id' FROM conversation AS x GROUP BY toUserId, isDelete) as t on t.id = a.id AND a.isDelete = 0 LEFT JOIN (SELECT *, (COUNT(*)-SUM(readStatus)) AS unReadNum FROM conversation GROUP BY toUserId) as c on a.toUserId = c.toUserId LEFT JOIN (SELECT id,nickname,avatar,notes_name,topChat,is_concern,intimacy,intimacy_str FROM contact) AS f ON f.id = a.toUserId WHERE a.blockStatus == 0 AND f.is_concern != 0 ORDER BY a.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation","contact"}, false, new Callable<List<ChatListItemEntity>>() {
      @Override
      public List<ChatListItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "contactAvatar");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfVideoByte = CursorUtil.getColumnIndexOrThrow(_cursor, "videoByte");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
          // Still reads the column aliased `topChat`, which this query fills with `a.id`.
          final int _cursorIndexOfTopChat = CursorUtil.getColumnIndexOrThrow(_cursor, "topChat");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final int _cursorIndexOfIntimacy = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy");
          final int _cursorIndexOfIntimacyStr = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacyStr");
          final List<ChatListItemEntity> _result = new ArrayList<ChatListItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatListItemEntity _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpOrderNo;
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _tmpOrderNo = null;
            } else {
              _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpContext;
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _tmpContext = null;
            } else {
              _tmpContext = _cursor.getString(_cursorIndexOfContext);
            }
            final int _tmpLocation;
            _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
            final String _tmpToUserId;
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _tmpToUserId = null;
            } else {
              _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            final String _tmpToUserName;
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _tmpToUserName = null;
            } else {
              _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            final String _tmpToUserAvatar;
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _tmpToUserAvatar = null;
            } else {
              _tmpToUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            final String _tmpContactAvatar;
            if (_cursor.isNull(_cursorIndexOfContactAvatar)) {
              _tmpContactAvatar = null;
            } else {
              _tmpContactAvatar = _cursor.getString(_cursorIndexOfContactAvatar);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final boolean _tmpReadStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            _tmpReadStatus = _tmp != 0;
            final int _tmpSendStatus;
            _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            final String _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getString(_cursorIndexOfLength);
            }
            final String _tmpVideoByte;
            if (_cursor.isNull(_cursorIndexOfVideoByte)) {
              _tmpVideoByte = null;
            } else {
              _tmpVideoByte = _cursor.getString(_cursorIndexOfVideoByte);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUnReadNum;
            _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            final long _tmpTopChat;
            // Holds the message id, not the contact's topChat, because the SQL aliases `a.id as
            // topChat`.
            _tmpTopChat = _cursor.getLong(_cursorIndexOfTopChat);
            final String _tmpNotesName;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _tmpNotesName = null;
            } else {
              _tmpNotesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            final String _tmpIntimacy;
            if (_cursor.isNull(_cursorIndexOfIntimacy)) {
              _tmpIntimacy = null;
            } else {
              _tmpIntimacy = _cursor.getString(_cursorIndexOfIntimacy);
            }
            final String _tmpIntimacyStr;
            if (_cursor.isNull(_cursorIndexOfIntimacyStr)) {
              _tmpIntimacyStr = null;
            } else {
              _tmpIntimacyStr = _cursor.getString(_cursorIndexOfIntimacyStr);
            }
            _item = new ChatListItemEntity(_tmpConversationId,_tmpOrderNo,_tmpType,_tmpContext,_tmpLocation,_tmpToUserId,_tmpToUserName,_tmpToUserAvatar,_tmpContactName,_tmpContactAvatar,_tmpCreateTime,_tmpReadStatus,_tmpSendStatus,_tmpLength,_tmpVideoByte,_tmpId,_tmpUnReadNum,_tmpTopChat,_tmpNotesName,_tmpIntimacy,_tmpIntimacyStr);
            _result.add(_item);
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

  // One page of the message history with one user, newest first, with contact and gift details
  // joined in.
  @Override
  public LiveData<List<ConversationItemEntity>> getAllConversationById(final String toUserId,
      final int page, final int limit) {
    // Contact b is an inner JOIN, so messages to a user with no contact row are not returned. Name
    // and avatar come from contact, not from the conversation columns of the same name. Gift c is
    // matched by `c.id = a.context` and is NULL for non-gift rows. The OFFSET is page * limit, so
    // page numbering starts at 0.
    final String _sql = "SELECT a.conversationId as conversationId, a.orderNo as orderNo,a.type as type,a.context as context, a.localPath as localPath,a.location as location, a.toUserId as toUserId,b.nickname as toUserName,b.avatar as toUserAvatar, a.createTime as createTime,a.readStatus as readStatus, a.sendStatus as sendStatus,a.num as num,a.length as length,a.videoByte as videoByte,a.id as id,c.name AS giftName,c.image AS giftIcon, a.playStatus as playStatus ,a.imageWidth as imageWidth ,a.imageHeight as imageHeight,a.emMessageId as emMessageId,a.quoteId as referenceId,a.isDelete as isDelete,a.canPlay as canPlay,b.notes_name as notesName, a.acceptContact as acceptContact,b.bubble as chatBubble ,b.frame as avatarFrame, a.hasBeRead as hasBeRead FROM conversation AS a JOIN (SELECT id,nickname, avatar,notes_name,frame,bubble FROM contact) AS b ON b.id = a.toUserId LEFT JOIN (SELECT id,name,image FROM gift_entity) AS c ON c.id = a.context WHERE a.isDelete == 0 AND a.blockStatus == 0 AND a.toUserId = ? ORDER BY id DESC LIMIT ? OFFSET (? * ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (toUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUserId);
    }
    _argIndex = 2;
    // limit is bound twice, as the LIMIT and as the factor in the OFFSET. For example, page 2 with
    // limit 20 gives OFFSET 40 and returns rows 41 to 60.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    // gift_entity is listed too, so gift name or image changes refresh already loaded pages.
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation","contact","gift_entity"}, false, new Callable<List<ConversationItemEntity>>() {
      @Override
      public List<ConversationItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfVideoByte = CursorUtil.getColumnIndexOrThrow(_cursor, "videoByte");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGiftName = CursorUtil.getColumnIndexOrThrow(_cursor, "giftName");
          final int _cursorIndexOfGiftIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "giftIcon");
          final int _cursorIndexOfPlayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
          final int _cursorIndexOfEmMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "emMessageId");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfCanPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "canPlay");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final int _cursorIndexOfAcceptContact = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptContact");
          final int _cursorIndexOfChatBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBubble");
          final int _cursorIndexOfAvatarFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFrame");
          final int _cursorIndexOfHasBeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeRead");
          final List<ConversationItemEntity> _result = new ArrayList<ConversationItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationItemEntity _item;
            // ConversationItemEntity is filled through its fields rather than a constructor. Any
            // field not listed below keeps its default value.
            _item = new ConversationItemEntity();
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _item.conversationId = null;
            } else {
              _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _item.orderNo = null;
            } else {
              _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _item.context = null;
            } else {
              _item.context = _cursor.getString(_cursorIndexOfContext);
            }
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.location = _cursor.getInt(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _item.toUserId = null;
            } else {
              _item.toUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _item.toUserName = null;
            } else {
              _item.toUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _item.toUserAvatar = null;
            } else {
              _item.toUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.createTime = null;
            } else {
              _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            // Any non-zero stored value reads as true, matching the 1 or 0 written by the insert
            // and the updates.
            _item.readStatus = _tmp != 0;
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _item.num = null;
            } else {
              _item.num = _cursor.getString(_cursorIndexOfNum);
            }
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _item.length = null;
            } else {
              _item.length = _cursor.getString(_cursorIndexOfLength);
            }
            if (_cursor.isNull(_cursorIndexOfVideoByte)) {
              _item.videoByte = null;
            } else {
              _item.videoByte = _cursor.getString(_cursorIndexOfVideoByte);
            }
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfGiftName)) {
              _item.giftName = null;
            } else {
              _item.giftName = _cursor.getString(_cursorIndexOfGiftName);
            }
            if (_cursor.isNull(_cursorIndexOfGiftIcon)) {
              _item.giftIcon = null;
            } else {
              _item.giftIcon = _cursor.getString(_cursorIndexOfGiftIcon);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlayStatus);
            _item.playStatus = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfImageWidth)) {
              _item.imageWidth = null;
            } else {
              _item.imageWidth = _cursor.getString(_cursorIndexOfImageWidth);
            }
            if (_cursor.isNull(_cursorIndexOfImageHeight)) {
              _item.imageHeight = null;
            } else {
              _item.imageHeight = _cursor.getString(_cursorIndexOfImageHeight);
            }
            if (_cursor.isNull(_cursorIndexOfEmMessageId)) {
              _item.emMessageId = null;
            } else {
              _item.emMessageId = _cursor.getString(_cursorIndexOfEmMessageId);
            }
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _item.referenceId = null;
            } else {
              _item.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isDelete = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanPlay);
            _item.canPlay = _tmp_3 != 0;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _item.notesName = null;
            } else {
              _item.notesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAcceptContact);
            _item.acceptContact = _tmp_4 != 0;
            if (_cursor.isNull(_cursorIndexOfChatBubble)) {
              _item.chatBubble = null;
            } else {
              _item.chatBubble = _cursor.getString(_cursorIndexOfChatBubble);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarFrame)) {
              _item.avatarFrame = null;
            } else {
              _item.avatarFrame = _cursor.getString(_cursorIndexOfAvatarFrame);
            }
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeRead);
            _item.hasBeRead = _tmp_5 != 0;
            _result.add(_item);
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

  // Returns one non-empty order number stored for the user, taken from message types 1, 2 or 3.
  @Override
  public Single<String> getChatOrderByUserId(final String userId) {
    // `orderNo <> ''` also drops NULL orderNo values, because the comparison is then unknown. `NOT
    // LIKE 'null'` drops the literal text null in any ASCII letter case, since LIKE in SQLite
    // ignores ASCII case.
    final String _sql = "SELECT orderNo FROM conversation  WHERE toUserId = ? AND type IN (1, 2, 3) AND orderNo <> '' AND orderNo NOT LIKE 'null' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // Runs once per subscription. Unlike the LiveData queries, it does not re-run when the table
    // changes.
    return RxRoom.createSingle(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          // A Single cannot emit null, so both no matching row and a NULL value become an
          // EmptyResultSetException in the subscriber's error path.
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

  // One page of messages of a given type across all users, newest first.
  @Override
  public LiveData<List<ConversationItemEntity>> getAllConversationByType(final int type,
      final int page, final int pageSize) {
    // Contact is a LEFT JOIN here, unlike getAllConversationById, so rows without a contact are
    // kept with a NULL toUserName, toUserAvatar and notesName. The OFFSET is page * pageSize with
    // pages counted from 0.
    final String _sql = "SELECT a.conversationId as conversationId, a.orderNo as orderNo,a.type as type,a.context as context, a.localPath as localPath,a.location as location, a.toUserId as toUserId,b.nickname as toUserName,b.avatar as toUserAvatar, a.createTime as createTime,a.readStatus as readStatus, a.sendStatus as sendStatus,a.num as num,a.length as length,a.videoByte as videoByte,a.id as id,c.name AS giftName,c.image AS giftIcon, a.playStatus as playStatus ,a.imageWidth as imageWidth ,a.imageHeight as imageHeight,a.emMessageId as emMessageId,a.quoteId as referenceId,a.isDelete as isDelete,a.canPlay as canPlay,b.notes_name as notesName, a.acceptContact as acceptContact, b.frame as avatarFrame , b.bubble as chatBubble, a.hasBeRead as hasBeRead FROM conversation AS a LEFT JOIN (SELECT id,nickname, avatar,notes_name,frame,bubble FROM contact) AS b ON b.id = a.toUserId LEFT JOIN (SELECT id,name,image FROM gift_entity) AS c ON c.id = a.context WHERE a.isDelete == 0 AND a.blockStatus == 0 AND a.type = ? ORDER BY id DESC LIMIT ? OFFSET (? * ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // pageSize is bound at 2 and 4, and page at 3. For example, page 0 with pageSize 30 gives
    // OFFSET 0 and returns the first 30 rows.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation","contact","gift_entity"}, false, new Callable<List<ConversationItemEntity>>() {
      @Override
      public List<ConversationItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfVideoByte = CursorUtil.getColumnIndexOrThrow(_cursor, "videoByte");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGiftName = CursorUtil.getColumnIndexOrThrow(_cursor, "giftName");
          final int _cursorIndexOfGiftIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "giftIcon");
          final int _cursorIndexOfPlayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
          final int _cursorIndexOfEmMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "emMessageId");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfCanPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "canPlay");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final int _cursorIndexOfAcceptContact = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptContact");
          final int _cursorIndexOfAvatarFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFrame");
          final int _cursorIndexOfChatBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBubble");
          final int _cursorIndexOfHasBeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeRead");
          final List<ConversationItemEntity> _result = new ArrayList<ConversationItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationItemEntity _item;
            _item = new ConversationItemEntity();
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _item.conversationId = null;
            } else {
              _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _item.orderNo = null;
            } else {
              _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _item.context = null;
            } else {
              _item.context = _cursor.getString(_cursorIndexOfContext);
            }
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.location = _cursor.getInt(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _item.toUserId = null;
            } else {
              _item.toUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _item.toUserName = null;
            } else {
              _item.toUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _item.toUserAvatar = null;
            } else {
              _item.toUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.createTime = null;
            } else {
              _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.readStatus = _tmp != 0;
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _item.num = null;
            } else {
              _item.num = _cursor.getString(_cursorIndexOfNum);
            }
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _item.length = null;
            } else {
              _item.length = _cursor.getString(_cursorIndexOfLength);
            }
            if (_cursor.isNull(_cursorIndexOfVideoByte)) {
              _item.videoByte = null;
            } else {
              _item.videoByte = _cursor.getString(_cursorIndexOfVideoByte);
            }
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfGiftName)) {
              _item.giftName = null;
            } else {
              _item.giftName = _cursor.getString(_cursorIndexOfGiftName);
            }
            if (_cursor.isNull(_cursorIndexOfGiftIcon)) {
              _item.giftIcon = null;
            } else {
              _item.giftIcon = _cursor.getString(_cursorIndexOfGiftIcon);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlayStatus);
            _item.playStatus = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfImageWidth)) {
              _item.imageWidth = null;
            } else {
              _item.imageWidth = _cursor.getString(_cursorIndexOfImageWidth);
            }
            if (_cursor.isNull(_cursorIndexOfImageHeight)) {
              _item.imageHeight = null;
            } else {
              _item.imageHeight = _cursor.getString(_cursorIndexOfImageHeight);
            }
            if (_cursor.isNull(_cursorIndexOfEmMessageId)) {
              _item.emMessageId = null;
            } else {
              _item.emMessageId = _cursor.getString(_cursorIndexOfEmMessageId);
            }
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _item.referenceId = null;
            } else {
              _item.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isDelete = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanPlay);
            _item.canPlay = _tmp_3 != 0;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _item.notesName = null;
            } else {
              _item.notesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAcceptContact);
            _item.acceptContact = _tmp_4 != 0;
            if (_cursor.isNull(_cursorIndexOfAvatarFrame)) {
              _item.avatarFrame = null;
            } else {
              _item.avatarFrame = _cursor.getString(_cursorIndexOfAvatarFrame);
            }
            if (_cursor.isNull(_cursorIndexOfChatBubble)) {
              _item.chatBubble = null;
            } else {
              _item.chatBubble = _cursor.getString(_cursorIndexOfChatBubble);
            }
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeRead);
            _item.hasBeRead = _tmp_5 != 0;
            _result.add(_item);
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

  // Visible, unblocked messages whose context text holds a given fragment, newest first. The
  // result is not paged.
  @Override
  public LiveData<List<ConversationItemEntity>> getNotAcceptedGameCard() {
    // The LIKE looks for the exact text `"type":"1"` anywhere in context, with no spaces around
    // the colon. Stored text written with other spacing does not match, and the text can match
    // anywhere in the field.
    final String _sql = "SELECT a.conversationId as conversationId, a.orderNo as orderNo,a.type as type,a.context as context, a.localPath as localPath,a.location as location, a.toUserId as toUserId,b.nickname as toUserName,b.avatar as toUserAvatar, a.createTime as createTime,a.readStatus as readStatus, a.sendStatus as sendStatus,a.num as num,a.length as length,a.videoByte as videoByte,a.id as id,c.name AS giftName,c.image AS giftIcon, a.playStatus as playStatus ,a.imageWidth as imageWidth ,a.imageHeight as imageHeight,a.emMessageId as emMessageId,a.quoteId as referenceId,a.isDelete as isDelete,a.canPlay as canPlay,b.notes_name as notesName, a.acceptContact as acceptContact, b.frame as avatarFrame, b.bubble as chatBubble, a.hasBeRead as hasBeRead FROM conversation AS a LEFT JOIN (SELECT id,nickname, avatar,notes_name,frame,bubble FROM contact) AS b ON b.id = a.toUserId LEFT JOIN (SELECT id,name,image FROM gift_entity) AS c ON c.id = a.context WHERE a.isDelete == 0 AND a.blockStatus == 0 AND a.context LIKE '%\"type\":\"1\"%' ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on any change to the three tables, so the full unpaged result is rebuilt each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation","contact","gift_entity"}, false, new Callable<List<ConversationItemEntity>>() {
      @Override
      public List<ConversationItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfVideoByte = CursorUtil.getColumnIndexOrThrow(_cursor, "videoByte");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGiftName = CursorUtil.getColumnIndexOrThrow(_cursor, "giftName");
          final int _cursorIndexOfGiftIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "giftIcon");
          final int _cursorIndexOfPlayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
          final int _cursorIndexOfEmMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "emMessageId");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfCanPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "canPlay");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final int _cursorIndexOfAcceptContact = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptContact");
          final int _cursorIndexOfAvatarFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFrame");
          final int _cursorIndexOfChatBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBubble");
          final int _cursorIndexOfHasBeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeRead");
          final List<ConversationItemEntity> _result = new ArrayList<ConversationItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationItemEntity _item;
            _item = new ConversationItemEntity();
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _item.conversationId = null;
            } else {
              _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _item.orderNo = null;
            } else {
              _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _item.context = null;
            } else {
              _item.context = _cursor.getString(_cursorIndexOfContext);
            }
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.location = _cursor.getInt(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _item.toUserId = null;
            } else {
              _item.toUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _item.toUserName = null;
            } else {
              _item.toUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _item.toUserAvatar = null;
            } else {
              _item.toUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.createTime = null;
            } else {
              _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.readStatus = _tmp != 0;
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _item.num = null;
            } else {
              _item.num = _cursor.getString(_cursorIndexOfNum);
            }
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _item.length = null;
            } else {
              _item.length = _cursor.getString(_cursorIndexOfLength);
            }
            if (_cursor.isNull(_cursorIndexOfVideoByte)) {
              _item.videoByte = null;
            } else {
              _item.videoByte = _cursor.getString(_cursorIndexOfVideoByte);
            }
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfGiftName)) {
              _item.giftName = null;
            } else {
              _item.giftName = _cursor.getString(_cursorIndexOfGiftName);
            }
            if (_cursor.isNull(_cursorIndexOfGiftIcon)) {
              _item.giftIcon = null;
            } else {
              _item.giftIcon = _cursor.getString(_cursorIndexOfGiftIcon);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlayStatus);
            _item.playStatus = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfImageWidth)) {
              _item.imageWidth = null;
            } else {
              _item.imageWidth = _cursor.getString(_cursorIndexOfImageWidth);
            }
            if (_cursor.isNull(_cursorIndexOfImageHeight)) {
              _item.imageHeight = null;
            } else {
              _item.imageHeight = _cursor.getString(_cursorIndexOfImageHeight);
            }
            if (_cursor.isNull(_cursorIndexOfEmMessageId)) {
              _item.emMessageId = null;
            } else {
              _item.emMessageId = _cursor.getString(_cursorIndexOfEmMessageId);
            }
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _item.referenceId = null;
            } else {
              _item.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isDelete = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanPlay);
            _item.canPlay = _tmp_3 != 0;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _item.notesName = null;
            } else {
              _item.notesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAcceptContact);
            _item.acceptContact = _tmp_4 != 0;
            if (_cursor.isNull(_cursorIndexOfAvatarFrame)) {
              _item.avatarFrame = null;
            } else {
              _item.avatarFrame = _cursor.getString(_cursorIndexOfAvatarFrame);
            }
            if (_cursor.isNull(_cursorIndexOfChatBubble)) {
              _item.chatBubble = null;
            } else {
              _item.chatBubble = _cursor.getString(_cursorIndexOfChatBubble);
            }
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeRead);
            _item.hasBeRead = _tmp_5 != 0;
            _result.add(_item);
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

  // One-shot list of one user's visible, unblocked rows of type 5 whose playStatus is still 0,
  // newest first.
  @Override
  public Single<List<ConversationItemEntity>> getAllUnreadGift(final String userId) {
    // The inner JOIN on contact drops rows for users with no contact row. The playStatus = 0
    // filter pairs with changePlayStatus, which only ever moves a row from 0 to 1.
    final String _sql = "SELECT a.conversationId as conversationId, a.orderNo as orderNo,a.type as type,a.context as context, a.localPath as localPath,a.location as location, a.toUserId as toUserId,b.nickname as toUserName,b.avatar as toUserAvatar, a.createTime as createTime,a.readStatus as readStatus, a.sendStatus as sendStatus,a.num as num,a.length as length,a.videoByte as videoByte,a.id as id,c.name AS giftName,c.image AS giftIcon, a.playStatus as playStatus ,a.imageWidth as imageWidth ,a.imageHeight as imageHeight,a.emMessageId as emMessageId,a.quoteId as referenceId,a.isDelete as isDelete,a.canPlay as canPlay,b.notes_name as notesName, a.acceptContact as acceptContact, b.frame as avatarFrame,b.bubble as chatBubble, a.hasBeRead as hasBeRead FROM conversation AS a JOIN (SELECT id,nickname, avatar,notes_name,frame ,bubble FROM contact) AS b ON b.id = a.toUserId LEFT JOIN (SELECT id,name,image FROM gift_entity) AS c ON c.id = a.context WHERE a.isDelete = 0 AND a.blockStatus == 0 AND a.toUserId = ? and a.type = 5 and a.playStatus = 0 ORDER BY id DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // Emits the list once, and an empty list when nothing matches. No exception is thrown for zero
    // rows here, unlike the single-value queries.
    return RxRoom.createSingle(new Callable<List<ConversationItemEntity>>() {
      @Override
      public List<ConversationItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfVideoByte = CursorUtil.getColumnIndexOrThrow(_cursor, "videoByte");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGiftName = CursorUtil.getColumnIndexOrThrow(_cursor, "giftName");
          final int _cursorIndexOfGiftIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "giftIcon");
          final int _cursorIndexOfPlayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
          final int _cursorIndexOfEmMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "emMessageId");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfCanPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "canPlay");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final int _cursorIndexOfAcceptContact = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptContact");
          final int _cursorIndexOfAvatarFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFrame");
          final int _cursorIndexOfChatBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBubble");
          final int _cursorIndexOfHasBeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeRead");
          final List<ConversationItemEntity> _result = new ArrayList<ConversationItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationItemEntity _item;
            _item = new ConversationItemEntity();
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _item.conversationId = null;
            } else {
              _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _item.orderNo = null;
            } else {
              _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _item.context = null;
            } else {
              _item.context = _cursor.getString(_cursorIndexOfContext);
            }
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.location = _cursor.getInt(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _item.toUserId = null;
            } else {
              _item.toUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _item.toUserName = null;
            } else {
              _item.toUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _item.toUserAvatar = null;
            } else {
              _item.toUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.createTime = null;
            } else {
              _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.readStatus = _tmp != 0;
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _item.num = null;
            } else {
              _item.num = _cursor.getString(_cursorIndexOfNum);
            }
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _item.length = null;
            } else {
              _item.length = _cursor.getString(_cursorIndexOfLength);
            }
            if (_cursor.isNull(_cursorIndexOfVideoByte)) {
              _item.videoByte = null;
            } else {
              _item.videoByte = _cursor.getString(_cursorIndexOfVideoByte);
            }
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfGiftName)) {
              _item.giftName = null;
            } else {
              _item.giftName = _cursor.getString(_cursorIndexOfGiftName);
            }
            if (_cursor.isNull(_cursorIndexOfGiftIcon)) {
              _item.giftIcon = null;
            } else {
              _item.giftIcon = _cursor.getString(_cursorIndexOfGiftIcon);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlayStatus);
            _item.playStatus = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfImageWidth)) {
              _item.imageWidth = null;
            } else {
              _item.imageWidth = _cursor.getString(_cursorIndexOfImageWidth);
            }
            if (_cursor.isNull(_cursorIndexOfImageHeight)) {
              _item.imageHeight = null;
            } else {
              _item.imageHeight = _cursor.getString(_cursorIndexOfImageHeight);
            }
            if (_cursor.isNull(_cursorIndexOfEmMessageId)) {
              _item.emMessageId = null;
            } else {
              _item.emMessageId = _cursor.getString(_cursorIndexOfEmMessageId);
            }
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _item.referenceId = null;
            } else {
              _item.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isDelete = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanPlay);
            _item.canPlay = _tmp_3 != 0;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _item.notesName = null;
            } else {
              _item.notesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAcceptContact);
            _item.acceptContact = _tmp_4 != 0;
            if (_cursor.isNull(_cursorIndexOfAvatarFrame)) {
              _item.avatarFrame = null;
            } else {
              _item.avatarFrame = _cursor.getString(_cursorIndexOfAvatarFrame);
            }
            if (_cursor.isNull(_cursorIndexOfChatBubble)) {
              _item.chatBubble = null;
            } else {
              _item.chatBubble = _cursor.getString(_cursorIndexOfChatBubble);
            }
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeRead);
            _item.hasBeRead = _tmp_5 != 0;
            _result.add(_item);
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

  // Looks up one message by its emMessageId with a reduced column set.
  @Override
  public Single<ConversationItemEntity> getConversationEntityByEmMessageId(final String emMsgId) {
    // Only these columns are selected, so conversationId, orderNo, localPath, createTime, num,
    // videoByte, image sizes, gift fields and referenceId stay at their defaults in the result.
    // The inner JOIN means a message to a user with no contact row is reported as not found.
    final String _sql = "SELECT a.type as type,a.context as context, a.location as location, a.readStatus as readStatus, a.sendStatus as sendStatus, a.id as id, a.toUserId as toUserId,b.nickname as toUserName,b.avatar as toUserAvatar,a.length as length, a.playStatus as playStatus,a.emMessageId as emMessageId,a.isDelete as isDelete, b.frame as avatarFrame,b.bubble as chatBubble, a.hasBeRead as hasBeRead ,a.canPlay as canPlay,b.notes_name as notesName, a.acceptContact as acceptContact FROM conversation AS a JOIN (SELECT id,nickname, avatar,notes_name,frame,bubble FROM contact) AS b ON b.id = a.toUserId WHERE emMessageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (emMsgId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, emMsgId);
    }
    return RxRoom.createSingle(new Callable<ConversationItemEntity>() {
      @Override
      public ConversationItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfPlayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
          final int _cursorIndexOfEmMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "emMessageId");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfAvatarFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFrame");
          final int _cursorIndexOfChatBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBubble");
          final int _cursorIndexOfHasBeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeRead");
          final int _cursorIndexOfCanPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "canPlay");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final int _cursorIndexOfAcceptContact = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptContact");
          final ConversationItemEntity _result;
          // Only the first row is read. If several rows share the emMessageId, which one comes
          // back depends on the order SQLite returns them in.
          if (_cursor.moveToFirst()) {
            _result = new ConversationItemEntity();
            _result.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _result.context = null;
            } else {
              _result.context = _cursor.getString(_cursorIndexOfContext);
            }
            _result.location = _cursor.getInt(_cursorIndexOfLocation);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            _result.readStatus = _tmp != 0;
            _result.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            _result.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _result.toUserId = null;
            } else {
              _result.toUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _result.toUserName = null;
            } else {
              _result.toUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _result.toUserAvatar = null;
            } else {
              _result.toUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _result.length = null;
            } else {
              _result.length = _cursor.getString(_cursorIndexOfLength);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlayStatus);
            _result.playStatus = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfEmMessageId)) {
              _result.emMessageId = null;
            } else {
              _result.emMessageId = _cursor.getString(_cursorIndexOfEmMessageId);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            _result.isDelete = _tmp_2 != 0;
            if (_cursor.isNull(_cursorIndexOfAvatarFrame)) {
              _result.avatarFrame = null;
            } else {
              _result.avatarFrame = _cursor.getString(_cursorIndexOfAvatarFrame);
            }
            if (_cursor.isNull(_cursorIndexOfChatBubble)) {
              _result.chatBubble = null;
            } else {
              _result.chatBubble = _cursor.getString(_cursorIndexOfChatBubble);
            }
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeRead);
            _result.hasBeRead = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanPlay);
            _result.canPlay = _tmp_4 != 0;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _result.notesName = null;
            } else {
              _result.notesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAcceptContact);
            _result.acceptContact = _tmp_5 != 0;
          } else {
            _result = null;
          }
          // No matching row is delivered as an EmptyResultSetException error, never as a null
          // item.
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

  // Reads one message's send status as a one-shot Single.
  @Override
  public Single<Integer> getSendStatusById(final String conversationId) {
    final String _sql = "SELECT sendStatus FROM conversation WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (conversationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationId);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Both a missing row and a NULL sendStatus end in EmptyResultSetException, so callers
          // cannot tell the two apart.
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

  // Replaces the context of one message. The SQL text is built per call from the number of context
  // values passed.
  @Override
  public void changeContext(final String conversationId, final String... context) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversation SET context = ");
    final int _inputSize = context.length;
    // One value gives `SET context = ? WHERE conversationId = ?`, with the context at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" WHERE conversationId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh each call and never shared, since its text varies with the argument count.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : context) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // the conversation id follows the context placeholders
    _argIndex = 1 + _inputSize;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed: every column maps to a string, a number, or a boolean stored as
  // 1 or 0.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
