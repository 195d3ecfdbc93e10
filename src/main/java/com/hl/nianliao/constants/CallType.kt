/*
 * Declares a source-retained annotation whose companion holds six call outcome codes as numeric
 * strings, "1" through "6".
 */
package com.hl.nianliao.constants

@Retention(AnnotationRetention.SOURCE)
annotation class CallType {
    companion object {
        //未接听
        const val CALL_NO_ANSWER = "1"

        //拒接
        const val CALL_REJECT = "2"

        //挂断
        const val CALL_DROP_CALL = "3"

        //正常结束
        const val CALL_DONE = "4"

        //主动拨打取消
        const val CALL_CANCEL = "5"

        //被动结束
        const val PASSIVE_CALL_DONE = "6"
    }
}
