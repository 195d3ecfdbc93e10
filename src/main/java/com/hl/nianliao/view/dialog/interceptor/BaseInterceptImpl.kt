/*
 * Remembers the chain that last reached an interceptor, so a later result can resume it.
 */
package com.hl.nianliao.view.dialog.interceptor

abstract class BaseInterceptImpl : Interceptor {
    protected var mChain: InterceptChain? = null
    override fun intercept(chain: InterceptChain) {
        this.mChain = chain
    }
}
