/*
 * Room access to SystemMsg rows. Reads only return rows for the user whose row has isLogin = 1,
 * while deletes by id or type affect every user.
 */
package com.hl.nianliao.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hl.nianliao.db.entity.SystemMsgEntity
import com.hl.nianliao.db.entity.SystemMsgListEntity

@Dao
interface SystemMsgDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSystemMsg(vararg systemMsg: SystemMsgEntity)

    @Delete
    fun delSystemMsg(systemMsgEntity: SystemMsgEntity)

    @Query("DELETE FROM SystemMsg where id = :id")
    fun delSystemMsgById(id: Int)

    @Query("DELETE FROM SystemMsg where type = :type")
    fun delSystemMsgByType(type: Int)

    /**
     * page is a row offset, not a page number. For example, page 10 with limit 10 returns rows 11
     * to 20, newest first.
     */
    @Query("SELECT * FROM SystemMsg WHERE user_id = (SELECT id FROM user WHERE isLogin = 1) AND type = :type ORDER BY timestamp DESC limit :page,:limit")
    fun getSystemMsgByType(type: Int, page :Int = 0,limit : Int = 10): LiveData<List<SystemMsgEntity>>

    /**
     * For each type other than 0, finds the logged-in user's latest timestamp and returns the
     * matching rows, newest first.
     */
    @Query("SELECT * FROM SystemMsg WHERE timestamp IN (SELECT MAX(timestamp) FROM SystemMsg WHERE user_id = (SELECT id FROM user WHERE isLogin = 1) AND type != 0 GROUP BY type) ORDER BY timestamp DESC")
    fun getLastSystemMsg(): LiveData<List<SystemMsgListEntity>>

}
