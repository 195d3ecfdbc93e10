/*
 * Room access to the giftEntity table, keyed by the string gid, with REPLACE inserts and
 * single-gift reads.
 */
package com.hl.nianliao.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hl.nianliao.biz2.model.GiftListModel
import io.reactivex.Single

@Dao
interface GiftDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGiftEntity(vararg giftEntity: GiftListModel.GiftEntity)

    /**
     * When no row matches, Room emits an error instead of a value.
     */
    @Query("SELECT * FROM giftEntity where gid = :id")
    fun getGiftById(id: String): Single<GiftListModel.GiftEntity>

    @Query("SELECT * FROM giftEntity")
    fun getGiftList(): LiveData<GiftListModel.GiftEntity>
}
