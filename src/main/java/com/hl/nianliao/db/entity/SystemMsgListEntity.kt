/*
 * List item variant of a system message, with status held as a String.
 */
package com.hl.nianliao.db.entity

data class SystemMsgListEntity(
        val id: Int,
        val user_id: String,
        val type: Int,
        val content: String,
        val object_id: String,
        val image: String,//配图ID
        val createtime: String,
        val status: String,
        var list_type: Int,
        var unReadNum: Int//此分类消息未读数
)
