package com.hl.nianliao.db.entity

/**
 * Equality and hashCode cover every field, mutable ones included, so changing readStatus or
 * unReadNum on an instance held as a hash key breaks lookup.
 */
data class ChatListItemEntity(
    val conversationId: String,
    val orderNo: String, // 订单号
    val type: Int,  // 类型
    val context: String, // 内容
    val location: Int,  // 消息位置
    val toUserId: String, // 对话人id
    val toUserName: String, // 对话人名称
    val toUserAvatar: String, // 对话人头像
    val contactName: String?, // 对话人名称
    val contactAvatar: String?, // 对话人头像
    val createTime: String, // 消息创建时间
    var readStatus: Boolean = false, // 已阅//未阅
    var sendStatus: Int = 2, // 发送状态
    var length: String? = null, // 时长
    var videoByte: String? = null, // 视频byte
    var id: Long = 0,
    var unReadNum: Int = 0,// 未读消息数
    var topChat: Long = 0, // 聊天置顶
    var notesName: String? = "", // 备注名称
    var intimacy: String? = "", // 亲密度
    var intimacyStr: String? = "", // 亲密度文字
)
