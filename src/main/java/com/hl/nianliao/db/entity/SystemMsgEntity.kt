/*
 * Immutable system message value; equality, hashing and copy use all eight constructor fields.
 */
package com.hl.nianliao.db.entity

data class SystemMsgEntity(val id: Int,
                           val user_id: String?=null,
                           val type: Int,
                           val content: String,
                           val object_id: String,
                           val image: String,//配图ID
                           val createtime: String,
                           val status: Int
)
