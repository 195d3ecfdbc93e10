/*
 * Runs the registered interceptors one at a time, in the order they were added, and each step
 * decides when to call process again. process takes the next key and removes its interceptor from
 * the array before invoking it, so process never hands that interceptor out twice. It also skips
 * keys whose interceptor was already removed. After the last key, both collections are cleared.
 */
package com.hl.nianliao.view.dialog.interceptor

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.LazyThreadSafetyMode

/**
 * 功能：拦截器链
 */
class InterceptChain private constructor(
    val activity: FragmentActivity? = null,
    val fragment: Fragment? = null,
    private val keys: ArrayList<Int>,
    private val interceptors: SparseArray<Interceptor>,
) {

    private var index = 0


    /**
     * Example: with keys [1, 2, 3] and 2 removed, the first call runs 1. The process call from 1
     * finds key 2 missing and recurses straight to 3. The call after 3 hits index == size and
     * clears everything.
     */
    fun process() {
        if (index >= 0 && index < keys.size) {
            val key = keys[index]
            index++
            if (interceptors.indexOfKey(key) >= 0) {
                val interceptor = interceptors[key]
                interceptors.remove(key)
                interceptor.intercept(this)
            } else {
                process()
            }
        } else if (index == keys.size) {
            clearAllInterceptors()
        }
    }


    fun removeInterceptor(key: Int) {
        interceptors.remove(key)
    }


    private fun clearAllInterceptors() {
        interceptors.clear()
        keys.clear()
    }

    open class Builder (private val count:Int = 0) {
        private val interceptors by lazy(LazyThreadSafetyMode.NONE) {
            SparseArray<Interceptor>(count)
        }
        private val keys by lazy {
            ArrayList<Int>(count)
        }
        private var fragment: Fragment? = null
        private var activity: FragmentActivity? = null

        fun addInterceptor(key: Int, interceptor: Interceptor): Builder {
            // A repeated key is ignored, so the first interceptor added under it keeps both its
            // place and its instance.
            if (!keys.contains(key)) {
                keys.add(key)
                interceptors.put(key, interceptor)
            }
            return this
        }

        fun attach(fragment: Fragment): Builder {
            this.fragment = fragment
            return this
        }

        fun attach(activity: FragmentActivity): Builder {
            this.activity = activity
            return this
        }
        fun build():InterceptChain {
            return InterceptChain(activity, fragment, keys, interceptors)
        }
    }
    companion object {
        @JvmStatic
        fun create(count:Int = 0):Builder{
            return Builder(count)
        }
    }
}
