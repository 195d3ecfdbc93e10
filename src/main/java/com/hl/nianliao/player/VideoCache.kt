/*
 * Provides one process-wide ExoPlayer SimpleCache in a videos folder under the external cache
 * directory, evicting least recently used data. Every getCache(context) call sets the path, but
 * the cache is built once, on the first call.
 */
package com.hl.nianliao.player

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object VideoCache {

    /**
     * 128 × 1024 × 1024 = 134,217,728 bytes.
     */
    private const val CACHE_SIZE = 128 * 1024 * 1024L

    private const val CACHE_PATH_NAME = "videos"

    private val simpleCache: SimpleCache by lazy {
        val cacheEvictor =
            LeastRecentlyUsedCacheEvictor(CACHE_SIZE)
        // Uses CACHE_PATH as set by the first getCache(context) call; later path values are
        // ignored.
        SimpleCache(CACHE_PATH!!, cacheEvictor, null, null, false, false)
    }

    private fun getCache(): Cache {
        return simpleCache
    }

    private fun getCacheFile(context: Context): File = File(context.externalCacheDir, CACHE_PATH_NAME)

    internal var CACHE_PATH: File? = null

    fun getCache(context: Context): Cache {
        CACHE_PATH = getCacheFile(context)
        return getCache()
    }

}
