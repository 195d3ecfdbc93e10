package com.hl.nianliao.view.dialog.interceptor

interface Interceptor {

    /**
     * Implementations must call chain.process() or no later interceptor runs.
     */
    fun intercept(chain: InterceptChain)
}
