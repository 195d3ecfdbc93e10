package com.hl.nianliao.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hl.nianliao.db.entity.ChatListItemEntity
import com.hl.nianliao.db.entity.ConversationEntity
import com.hl.nianliao.db.entity.ConversationItemEntity
import io.reactivex.Single

@Dao
interface ConversationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConversation(vararg entity: ConversationEntity)

    @Delete
    fun delConversation(conversationEntity: ConversationEntity)

    @Query("DELETE FROM conversation where conversationId = :conversationId")
    fun delConversationById(conversationId: String)

    @Query(
        """DELETE FROM conversation
            WHERE type = 9 AND toUserId = :toUserId
        """
    )
    fun deleteAllConversationByUserId(toUserId: String)

    @Query("DELETE FROM conversation WHERE toUserId = :toUserId AND type = 9")
    fun delAllConversationByUserId(toUserId: String)

    @Query(
        """update conversation set beReadStatus =  0
        WHERE type = 9 AND toUserId = :uid AND isSender =1 and beReadStatus = 1
        """
    )
    fun changeBeReadStatusByUid(uid: String)

    @Query(
        """SELECT *, (SELECT name FROM contact WHERE id = c1.toUserId) AS toUserName,
        (SELECT avatar FROM contact WHERE id = c1.toUserId) AS toUserAvatar, 
        (SELECT name FROM contact WHERE id = c1.user_id) AS userName, 
        (SELECT avatar FROM contact WHERE id = c1.user_id) AS user_avatar FROM conversation AS c1 
        WHERE c1.timestamp = (SELECT MAX(c2.timestamp) FROM conversation AS c2 WHERE c2.toUserId = c1.toUserId AND c2.type != 9) 
        AND c1.toUserId
        IN (SELECT id FROM contact WHERE block = 0) UNION SELECT *, '', '', (SELECT name FROM contact WHERE id = c1.user_id),
        (SELECT avatar FROM contact WHERE id = c1.user_id) FROM conversation AS c1 
        WHERE c1.timestamp = (SELECT MAX(c2.timestamp) FROM conversation AS c2 WHERE c2.toUserId = c1.toUserId AND c2.type = 9) 
        AND c1.user_id = (SELECT user_id FROM c1 limit 1)  AND c1.toUserId IN(SELECT id FROM contact WHERE block = 0) UNION (
        SELECT *,'','', 
        (SELECT name FROM contact where id = c1.toUserId), 
        (SELECT avatar FROM contact where id = c1.toUserId)
        FROM conversation AS c1 WHERE c1.toUserId == c1.user_id AND c1.timestamp
        IN (SELECT MAX(c2.timestamp) FROM conversation AS c2  WHERE c2.type = 9) ) ORDER BY timestamp DESC
        """
    )
    fun getLastConversationList(): LiveData<List<ChatListItemEntity>>

    @Query(
        """SELECT *, (SELECT name FROM contact WHERE id = c1.toUserId) AS toUserName,
        (SELECT avatar FROM contact WHERE id = c1.toUserId) AS toUserAvatar, 
        (SELECT name FROM contact WHERE id = c1.user_id) AS userName, 
        (SELECT avatar FROM contact WHERE id = c1.user_id) AS user_avatar FROM conversation AS c1 
        WHERE c1.timestamp = (SELECT MAX(c2.timestamp) FROM conversation AS c2 WHERE c2.toUserId = c1.toUserId AND c2.type != 9 and c2.beFollowed=1) 
        AND c1.toUserId 
        IN (SELECT id FROM contact WHERE block = 0) UNION SELECT *, '', '', (SELECT name FROM contact WHERE id = c1.user_id),
        (SELECT avatar FROM contact WHERE id = c1.user_id) FROM conversation AS c1 
        WHERE c1.timestamp = (SELECT MAX(c2.timestamp) FROM conversation AS c2 WHERE c2.toUserId = c1.toUserId AND c2.type = 9) 
        AND c1.user_id = (SELECT user_id FROM c1 limit 1)  AND c1.toUserId IN(SELECT id FROM contact WHERE block = 0) UNION (
        SELECT *,'','', 
        (SELECT name FROM contact where id = c1.toUserId), 
        (SELECT avatar FROM contact where id = c1.toUserId)
        FROM conversation AS c1 WHERE c1.toUserId == c1.user_id AND c1.timestamp
        IN (SELECT MAX(c2.timestamp) FROM conversation AS c2  WHERE c2.type = 9) ) ORDER BY timestamp DESC 
        """
    )
    fun getFollowLastConversationList(): LiveData<List<ChatListItemEntity>>

    @Query(
        """SELECT *, (SELECT name FROM contact WHERE id = c1.toUserId) AS toUserName,
        (SELECT avatar FROM contact WHERE id = c1.toUserId) AS toUserAvatar,
        (SELECT name FROM contact WHERE id = c1.user_id) AS userName,
        (SELECT avatar FROM contact WHERE id = c1.user_id) AS user_avatar FROM conversation AS c1
        WHERE c1.timestamp = (SELECT MAX(c2.timestamp) FROM conversation AS c2 WHERE c2.toUserId = c1.toUserId) 
        AND c1.toUserId
        IN(SELECT id FROM contact WHERE block = 0) ORDER BY timestamp DESC LIMIT :limit OFFSET :offset"""
    )
    fun getLastConversationList(limit: Int, offset: Int): LiveData<List<ChatListItemEntity>>


    @Query("UPDATE conversation SET isRead = 1 WHERE toUserId = :toUserId AND type != 9 AND isRead = 0")
    fun clearUnReadNumByUserId(toUserId: String)

    @Query("UPDATE conversation SET isRead = 1 WHERE conversationId IN (:conversationId) AND type != 9")
    fun clearUnReadNumById(vararg conversationId: String)


    @Query("UPDATE conversation SET isRead = 1 WHERE type != 9 AND isRead = 0")
    fun clearAllUnReadNum()

    @Query("SELECT * FROM conversation WHERE type != 9 AND toUserId = :toUserId ORDER BY timestamp DESC limit :page,:limit")
    fun getAllConversationById(
        toUserId: String,
        page: Int = 0,
        limit: Int = 10
    ): LiveData<List<ConversationItemEntity>>

    @Query("SELECT * FROM conversation WHERE type = :chatType AND user_id = (SELECT id FROM user WHERE isLogin = 1) ORDER BY timestamp DESC limit :page,:limit")
    fun getAllConversationByType(
        chatType: Int,
        page: Int = 0,
        limit: Int = 10
    ): LiveData<List<ConversationItemEntity>>

    @Query("SELECT sendStatus FROM conversation WHERE conversationId = :conversationId LIMIT 1")
    fun getSendStatusById(conversationId: String): Single<Int>

    @Query("SELECT chatOrder FROM conversation WHERE toUserId = :toUserId LIMIT 1")
    fun getChatOrderByUserId(toUserId: String): Single<String>

    @Query("SELECT count(*) FROM conversation WHERE type != 9 AND isRead = 0")
    fun getAllUnReadNum(): LiveData<Int>

    @Query(
        """
        SELECT count(*) FROM conversation 
        WHERE type != 9 AND isRead = 0 AND toUserId != :friendId AND (ABS(type) != 5 OR beFollowed = 1) AND user_id = IFNULL((SELECT id FROM user WHERE isLogin = 1),0)
        AND toUserId IN (SELECT id FROM contact WHERE block = 0)
        """
    )
    fun getAllUnReadNumExceptCurrent(friendId: String): LiveData<Int>

    @Query("UPDATE conversation SET playStatus = :playStatus WHERE conversationId = :conversationId")
    fun changePlayStatus(conversationId: String, playStatus: Boolean)

    @Query("UPDATE conversation SET emMessageId = :emMessageId WHERE conversationId = :conversationId")
    fun updateEmMessageId(conversationId: String, emMessageId: String)

    @Query("SELECT * FROM conversation WHERE emMessageId = :emMessageId")
    fun getConversationEntityByEmMessageId(emMessageId: String): Single<ConversationItemEntity>

    @Query("UPDATE conversation SET contentData = :context WHERE conversationId = :conversationId")
    fun updateContentById(context: String, conversationId: String)

    @Query("UPDATE conversation SET playStatus = :context WHERE conversationId = :conversationId")
    fun changeContext(conversationId: String, vararg context: String)

    @Query("UPDATE conversation SET contentData = :context WHERE emMessageId = :emMessageId")
    fun updateContentByEmMsgId(context: String, emMessageId: String)

    @Query("UPDATE conversation SET isChecked = 1 WHERE emMessageId = :emMessageId")
    fun acceptContact(emMessageId: String)

    @Query("UPDATE conversation SET riskControlStatus = :status WHERE emMessageId = :emMessageId")
    fun changeRiskStatus(emMessageId: String, status: Boolean = true)

    @Query("SELECT * FROM conversation where type == 12")
    fun getNotAcceptedGameCard(): LiveData<List<ConversationItemEntity>>

    @Query("UPDATE conversation SET isBlock = :status WHERE toUserId = :friendId")
    fun changeBlockStatus(status: Boolean,friendId: String)

    @Query("UPDATE conversation SET sendStatus = :sendStatus WHERE conversationId = :conversationId")
    fun changeSendStatus(conversationId: String,sendStatus: Int)

    @Query("select * from conversation where type = 37 and isRead = 0 and user_id = :toUserId")
    fun getAllUnreadGift(toUserId :String): Single<List<ConversationItemEntity>>

    @Query("update conversation set isRead = 1 where type = :type")
    fun clearUnReadNumByType(type: Int)
}
