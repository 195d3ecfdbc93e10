/*
 * Keeps the local Room contact and conversation tables in step with the server using RxJava
 * Singles. getContactInfo reads a stored contact. When there is none, it goes through
 * insertContact to insertContactInfo, which fetches the user from ChatBiz, stores it and completes
 * the outer emitter. insertConversation uses that lookup to decide which rows to write.
 * updateContactInfo refreshes a contact while keeping the fields that are only held locally.
 */
package com.hl.nianliao.db

import androidx.room.EmptyResultSetException
import com.hl.nianliao.biz2.chat.ChatBiz
import com.hl.nianliao.biz2.model.BasicEntity
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.db.entity.ContactEntity
import com.hl.nianliao.db.entity.ConversationEntity
import com.hl.nianliao.utils.GsonUtils
import com.ning.libnet.net2.PLog
import com.ning.libnet.net2.RequestListener
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

object ConversationRepository {

    @JvmStatic
    fun insertConversation(vararg conversationEntity: ConversationEntity) {
        conversationEntity.forEach {
            // Type 9 rows are inserted at once. Every other type is written only after the contact
            // lookup completes, so the insert happens after this method returns.
            if (it.type != 9){
                // The row is kept when "gender is nonzero" matches isFemale. For example, isFemale
                // true with gender 1 inserts, but isFemale true with gender 0 drops the row. A
                // failed lookup still inserts.
                getContactInfo(it.toUserId).subscribe({ contact ->
                    if(DataBus.instance().isFemale == !(contact.gender == 0)){
                        AppDataBase.getInstance().conversationDao.insertConversation(it)
                    }
                }, { throwable->
                    AppDataBase.getInstance().conversationDao.insertConversation(it)
                })
            } else AppDataBase.getInstance().conversationDao.insertConversation(it)
        }
    }
    /**
     * Fetches the contact, caching it from the server if it is missing, and ignores both the
     * result and any error.
     */
    @JvmStatic
    fun checkContact(uid: String){
        getContactInfo(uid).subscribe({

        }, {

        })
    }
    /**
     * uid must parse as a Long. Room's Single reports a missing row as an error, not null, so the
     * error branch is the usual not-found path. Like the null branch, it fetches the contact from
     * the server and stores it.
     */
    @JvmStatic
    fun getContactInfo(uid: String): Single<ContactEntity> {
        return Single.create<ContactEntity> { emitter ->
            AppDataBase.getInstance().contactDao.getContactById(uid.toLong()).subscribe({
                if (it == null) {
                    insertContact(uid, emitter)
                } else {
                    emitter.onSuccess(it)
                }
            }, {
                insertContact(uid, emitter)
            })

        }
    }

    /**
     * Stores every returned contact with REPLACE and emits the first one. Because of subscribeOn,
     * the request starts on the main thread.
     */
    @JvmStatic
    fun insertContactInfo(userId: String): Single<ContactEntity> {
        return Single.create<ContactEntity> { emitter ->
            try {
                ChatBiz.getInstance().getUserInfo(userId,
                    object : RequestListener<BasicEntity<List<ContactEntity>>> {
                        override fun onSuccess(reqId: String?, result: BasicEntity<List<ContactEntity>>?) {
                            result?.data?.let {
                                if (it.isNotEmpty()) {
                                    val contactDao = AppDataBase.getInstance().contactDao
                                    contactDao.insertContacts(*it.toTypedArray())
                                    emitter.onSuccess(it[0])
                                }
                            }
                        }

                        override fun onFailure(
                            reqId: String?,
                            errCode: String?,
                            msg: String?
                        ) {
                            emitter.tryOnError(RuntimeException("onFailure: $errCode  $msg"))
                        }
                    })
            } catch (e: EmptyResultSetException) {
                emitter.tryOnError(e)
            }

        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The server copy wins for every field except topChat, intimacy_str and intimacyLevel. When a
     * stored row exists, those three are copied from it so they survive the REPLACE insert.
     */
    @JvmStatic
    fun updateContactInfo(userId: String): Single<ContactEntity> {
        return Single.create<ContactEntity> { emitter ->
            try {
                ChatBiz.getInstance().getUserInfo(userId,
                    object : RequestListener<BasicEntity<List<ContactEntity>>> {
                        override fun onSuccess(reqId: String?, result: BasicEntity<List<ContactEntity>>?) {
                            result?.data?.let {
                                if(it.isNotEmpty()){
                                    val contactEntity = it[0]
                                    PLog.e("contact", "json ${GsonUtils.toJson(contactEntity)}")
                                    val id = contactEntity.getId()
                                    AppDataBase.getInstance().contactDao.getContactById(id)
                                        .subscribe({entity->

                                            entity?.let {
                                                contactEntity.topChat = it.topChat
                                                contactEntity.intimacy_str = it.intimacy_str
                                                contactEntity.intimacyLevel = it.intimacyLevel
                                            }
                                            AppDataBase.getInstance().contactDao.insertContacts(contactEntity)
                                            emitter.onSuccess(contactEntity)
                                        },{
                                            // If the local read fails, as it does for a contact
                                            // not yet stored, a second server request supplies the
                                            // result.
                                            insertContact(id.toString(), emitter)
                                        })

                                }
                            }
                        }

                        override fun onFailure(
                            reqId: String?,
                            errCode: String?,
                            msg: String?
                        ) {
                            PLog.e("Contact", "onFailure: $errCode  $msg" )
                            emitter.tryOnError(RuntimeException("onFailure: $errCode  $msg"))
                        }
                    })
            } catch (e: EmptyResultSetException) {
                emitter.tryOnError(e)
            }

        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes insertContactInfo's result or error to the caller's emitter.
     */
    private fun insertContact(uid: String, emitter: SingleEmitter<ContactEntity>) {
        insertContactInfo(uid)
            .subscribe({
                emitter.onSuccess(it)
            }, {
                emitter.tryOnError(it);
            })
    }

}
