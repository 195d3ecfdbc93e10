/*
 * Room access to the contact table: REPLACE inserts, a live list of all contacts, single-row reads
 * as Singles, and column updates addressed by id.
 */
package com.hl.nianliao.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hl.nianliao.db.entity.ContactEntity
import io.reactivex.Single

@Dao
interface ContactDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContacts(vararg contact: ContactEntity)


    @Query("SELECT * FROM contact")
    fun getContacts(): LiveData<List<ContactEntity>>

    @Query("SELECT * FROM contact where id = :id")
    fun getContactById(id: Long): Single<ContactEntity>

    @Query("DELETE FROM CONTACT WHERE id = :id")
    fun deleteAllContactByUserId(id: Long)

    /**
     * Stores the timestamp in topChat. updateContactInfo preserves this column when it refreshes a
     * contact from the server.
     */
    @Query("UPDATE contact SET topChat = :topTimestamp WHERE id = :id")
    fun setTopChat(id: Long, topTimestamp: Long)

    /**
     * Both overloads write the intimacy column, one taking a String plus the level and one taking
     * an Int. The argument type picks the overload.
     */
    @Query("UPDATE contact SET intimacy = :intimacy, intimacyLevel = :intimacyLevel WHERE id = :friendId")
    fun setUserIntimacy(intimacy: String, intimacyLevel: Int, friendId: Long)

    @Query("UPDATE contact SET intimacy = :intimacy WHERE id = :friendId")
    fun setUserIntimacy(intimacy: Int, friendId: Long)

    @Query("UPDATE contact SET intimacyLevel = :intimacyLevel WHERE id = :friendId")
    fun setUserIntimacyLevel(intimacyLevel: Int, friendId: Long)

}
