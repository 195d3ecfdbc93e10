package com.hl.nianliao.db.entity

/**
 * 会话列表实体类
 */
data class ConversationEntity(
    val conversationId: String,
    val orderNo: String,
    val type: Int,
    val context: String,
    var localPath: String? = null,
    val location: Int,
    val toUserId: String,
    val toUserName: String,
    val toUserAvatar: String,
    val createTime: String,
    var readStatus: Boolean = false,
    var sendStatus: Int = 0,
    var num: String? = null,
    var length: String? = null,
    var videoByte: String? = null,
    var playStatus: Boolean = false,
    var imageWidth: String? = null,
    var imageHeight: String? = null,
    var blockStatus: Boolean = false,
    var emMessageId: String = "",
    var quoteId: String = "",
    var canPlay: Boolean = true,            //是否有权限播放
    var acceptContact :Boolean=false,      //是否接受约聊
    var isDelete:Boolean=false,            //是否被删除
    var id: Long = 0,
    var hasBeRead:Boolean=false

) {
    //接收文字
    constructor(
        conversationId: String,
        orderNo: String,
        type: Int,
        context: String,
        location: Int,
        toUserId: String,
        toUserName: String,
        toUserAvatar: String,
        createTime: String,
        num: String,
        length: String,
        width: String,
        height: String,
        emMessageId: String,
        quoteId: String
    ) : this(
        conversationId = conversationId,
        orderNo = orderNo,
        type = type,
        context = context,
        localPath = "",
        location = location,
        toUserId = toUserId,
        toUserName = toUserName,
        toUserAvatar = toUserAvatar,
        createTime = createTime,
        readStatus = location == 2000,
        sendStatus = 2,
        length = length,
        num = num,
        videoByte = "",
        playStatus = false,
        imageWidth = width,
        imageHeight = height,
        blockStatus = false,
        emMessageId = emMessageId,
        quoteId = quoteId,
        canPlay = true,
        acceptContact = false,
        isDelete = false,
        id =0,
        hasBeRead = false
    )

    //发送文件(或者图片  视频等)
    constructor(
        conversationId: String,
        orderNo: String,
        type: Int,
        context: String,
        location: Int,
        toUserId: String,
        toUserName: String,
        toUserAvatar: String,
        createTime: String,
        sendStatus: Int,
        num: String,
        localPath: String,
        length: String,
        width: String,
        height: String,
        quoteId:String
    ) : this(
        conversationId = conversationId,
        orderNo = orderNo,
        type = type,
        context = context,
        localPath = localPath,
        location = location,
        toUserId = toUserId,
        toUserName = toUserName,
        toUserAvatar = toUserAvatar,
        createTime = createTime,
        readStatus = true,
        sendStatus = sendStatus,
        length = length,
        num = num,
        videoByte = "",
        playStatus = false,
        imageWidth = width,
        imageHeight = height,
        blockStatus = false,
        emMessageId = "",
        quoteId = quoteId,
        canPlay = true,
        acceptContact = false,
        isDelete = false,
        id =0,
        hasBeRead = false
    )

    //发送(无数量与引用)
    constructor(
        conversationId: String,
        orderNo: String,
        type: Int,
        context: String,
        location: Int,
        toUserId: String,
        toUserName: String,
        toUserAvatar: String,
        createTime: String,
        sendStatus: Int,
        localPath: String,
        length: String,
        width: String,
        height: String
    ) : this(
        conversationId = conversationId,
        orderNo = orderNo,
        type = type,
        context = context,
        localPath = localPath,
        location = location,
        toUserId = toUserId,
        toUserName = toUserName,
        toUserAvatar = toUserAvatar,
        createTime = createTime,
        readStatus = true,
        sendStatus = sendStatus,
        length = length,
        num = "",
        videoByte = "",
        playStatus = false,
        imageWidth = width,
        imageHeight = height,
        blockStatus = false,
        emMessageId = "",
        quoteId = "",
        canPlay = true,
        acceptContact = false,
        isDelete = false,
        id =0,
        hasBeRead = false
    )


}
