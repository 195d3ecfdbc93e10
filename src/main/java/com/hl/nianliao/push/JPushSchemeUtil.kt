/*
 * Turns push and deep-link URIs into in-app navigation. Query parameters are parsed into the
 * shared schemeMap, which also works as a cache: while needSplash is true, handleJump stores the
 * parameters and opens SplashActivity instead, and a later handlePushScheme call whose intent
 * carries no URI replays the cached map. When no running task is rooted at MainActivity, the
 * getters go through toSplash, which saves the whole link in schemeUrl and finishes the current
 * activity; handlePushScheme later reopens that link as an ACTION_VIEW intent. getScheme and the
 * activity-based getAllParamsFromScheme clear the map before filling it, and handleJump clears it
 * after dispatching.
 */
package com.hl.nianliao.push

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.hl.nianliao.view.activity.ChatActivity
import com.hl.nianliao.view.activity.MainActivity
import com.hl.nianliao.view.activity.MatchActivity
import com.hl.nianliao.view.activity.PersonalCenterActivity
import com.hl.nianliao.view.activity.SplashActivity
import com.hl.nianliao.view.activity.VideoCallReceiveActivity
import com.hl.nianliao.view.activity.VoiceReceiveActivity
import com.ning.libnet.net2.PLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object JPushSchemeUtil {
    const val TAG = "JPushSchemeUtil"
    private const val PAGE = "page"
    private const val FROM_UID = "from_uid"
    private const val UID = "uid"
    private const val ORDER_NO = "order_no"
    private const val CHANNEL_NAME = "channel_name"
    private const val TOKEN = "token"


    /**
     * Shared, insertion-ordered parameter store. getScheme and getAllParamsFromScheme return this
     * same instance, so a caller holding the result sees it change on the next parse or jump.
     */
    private val schemeMap: LinkedHashMap<String, String> by lazy { linkedMapOf() }

    /**
     * While true, handleJump only caches the parameters and shows the splash screen. No page is
     * opened until this is false.
     */
    @JvmStatic
    var needSplash = true

    @JvmStatic
    fun handlePushScheme(context: Context ,intent: Intent   ){

        // A link saved by toSplash is replayed once as a new-task VIEW intent and then cleared, so
        // it does not open again.
        if (!TextUtils.isEmpty(schemeUrl)) {
            PLog.e("schemeUrl" ,schemeUrl)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            schemeUrl = ""
        }
        PLog.e(TAG, "handlePushScheme intent : ${intent.dataString} cacheMap: $schemeMap")

        // A URI on the intent wins, and its parameters replace the cache. Otherwise parameters
        // cached by an earlier handleJump are dispatched. With neither, nothing happens.
        when {
            hasScheme(intent) ->{
                PLog.e(TAG, "hasScheme ===")
                JPushSchemeUtil.handleJump(context,JPushSchemeUtil.getScheme(intent.data))
            }
            !schemeMap.isEmpty() ->{
                JPushSchemeUtil.handleJump(context,schemeMap)
            }
        }


    }
    @JvmStatic
    private var schemeUrl = ""

    @JvmStatic
    fun  hasScheme(intent: Intent) = hasScheme(intent.data)

    /**
     * Only a non-null hierarchical URI counts, so an opaque one such as mailto:x gives false.
     */
    @JvmStatic
    fun  hasScheme(uri: Uri?) = uri?.isHierarchical?:false


    @JvmStatic
    fun getSchemeUrl(activity: Activity, intent: Intent):String?{
        if (!hasScheme(intent)){
            return null
        }
        // If the app is not running, the link is saved and the current activity is finished. The
        // URL is still returned to the caller.
        if (!isLaunched(activity)){
            toSplash(activity, intent)
        }

        return getScheme(intent)

    }

    private fun getScheme(intent: Intent): String? {
        return try {
            intent.data?.let { uriData ->
                uriData.scheme?.let { scheme ->
                    StringBuilder().run {
                        append(scheme)
                        append("://")
                        intent.data?.run { host?.run { append(this) } }
                        intent.data?.run { path?.run { append(this) } }
                        toString()
                    }
                }
            }
        }catch (e:Exception){
            null
        }

    }

    @JvmStatic
    fun getParamsFromScheme(activity: Activity, intent: Intent, key: String):String?{
        if (!hasScheme(intent)){
            return null
        }
        if (!isLaunched(activity)){
            toSplash(activity, intent)
        }

        // The value is cut at its first '?', so abc?x=1 gives abc. A value that starts with '?'
        // (index 0) is kept whole, and a missing key gives an empty string.
        return  intent.data?.getQueryParameter(key)?.run {
            var param: String? = this
            val idx = indexOf("?");
            if (idx > 0){
                param = substring(0,idx)
            }
            param ?: ""
        }?: ""


    }

    @JvmStatic
    fun getUrlFromScheme(activity: Activity, intent: Intent, key: String):String?{
        if (!hasScheme(intent)){
            return null
        }
        if (!isLaunched(activity)){
            toSplash(activity, intent)
        }

        // Unlike getParamsFromScheme, the value is not cut at '?', so an embedded URL keeps its
        // own query.
        return  intent.data?.getQueryParameter(key)?:""


    }

    @JvmStatic
    fun getAllParamsFromScheme(activity: Activity, intent: Intent): Map<String, String> ?{
        // The map is cleared before the check, so a non-hierarchical intent still empties the
        // cache.
        schemeMap.clear()
        if (!hasScheme(intent)){
            return null
        }
        if (!isLaunched(activity)){
            toSplash(activity, intent)
        }

        intent.data?.run {
            queryParameterNames?.forEach {key->
                var params:String? = getQueryParameter(key)
                val idx = params?.indexOf("?")?:0;
                if (idx > 0){
                    params = params?.substring(0,idx)
                }
                schemeMap.put(key, params?:"")
            }
        }
        return schemeMap
    }

    /**
     * Parses a string URI without clearing first, so its values merge into whatever schemeMap
     * already holds and overwrite matching keys.
     */
    @JvmStatic
    fun getAllParamsFromScheme(schemeStr: String): Map<String, String> ?{
        val uri:Uri = Uri.parse(schemeStr)
        if (!hasScheme(uri)){
            return null
        }
        uri.queryParameterNames?.forEach {key->
            var params:String? = uri.getQueryParameter(key)
            val idx = params?.indexOf("?")?:0;
            if (idx > 0){
                params = params?.substring(0,idx)
            }
            schemeMap.put(key, params?:"")
        }

        return schemeMap
    }


    private fun toSplash(activity: Activity, intent: Intent) {
        val intent1 = Intent(activity, SplashActivity::class.java)
        schemeUrl = getScheme(intent)?.run {
            StringBuilder().apply {
                append(this@run)
                append('?')
                append(intent.data?.query)
            }.toString()
        }?: ""

        PLog.e("Scheme", "schemeUrl = $schemeUrl")
        activity.startActivity(intent1)
        activity.finish()
    }

    /**
     * True when one of up to 100 running tasks has MainActivity as its base activity. If
     * MainActivity cannot be resolved, or any exception occurs, the result is false.
     */
    @JvmStatic
    fun isLaunched(context: Context): Boolean {
        return try {
            val intent = Intent(context, MainActivity::class.java)
            val targetName = intent.resolveActivity(context.packageManager)
            if (targetName != null) {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val tasks = activityManager.getRunningTasks(100)
                for (task in tasks) {
                    if (task.baseActivity == targetName) {
                        return true
                    }
                }
            }
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun getScheme(uri: Uri?): Map<String, String> {
        schemeMap.clear()
        if (uri == null) {
            // A null URI returns a new empty map, not schemeMap, although schemeMap has still been
            // cleared.
            return linkedMapOf()
        }
        PLog.e(TAG, "getScheme === $uri")

        uri.run {
            // queryParameterNames yields each key once and getQueryParameter returns its first
            // value, so a repeated key keeps only its first value.
            queryParameterNames?.forEach {key->
                var params:String? = getQueryParameter(key)
                val idx = params?.indexOf("?")?:0;
                if (idx > 0){
                    params = params?.substring(0,idx)
                }
                schemeMap.put(key, params?:"")
            }
        }
        return schemeMap
    }

    @JvmStatic
    fun handleJump(context: Context,paramsMap: Map<String, String>) {
        if (needSplash){
            // Returns before the final clear, so the cached parameters survive for the next
            // handlePushScheme call.
            schemeMap.putAll(paramsMap)
            context.startActivity(Intent(context ,SplashActivity::class.java))
            return
        }else{
            // An unknown or missing page matches no branch, and the map is still cleared below.
            val jumpType = paramsMap[PAGE]
            when (jumpType) {
                "chat" -> {
                    val toUserId = paramsMap[FROM_UID]
                    ChatActivity.toChatActivity(context, toUserId)
                }
                "match_audio" -> {
                    //语音匹配
                    MatchActivity.toMatchActivity(context,"1")
                }
                "match_video" -> {
                    //视频匹配
                    MatchActivity.toMatchActivity(context,"0")
                }

                "user_home" -> {

                    val toUid = paramsMap[UID]
                    val intent = Intent(context, PersonalCenterActivity::class.java)
                    intent.putExtra(UID, toUid)
                    context.startActivity(intent)
                }

                "call_audio" -> {
                    PLog.e(TAG, "call_voice $paramsMap")

                    val channelName = paramsMap[CHANNEL_NAME]
                    val orderNo = paramsMap[ORDER_NO]
                    val token = paramsMap[TOKEN]
                    // The caller id arrives as from_uid but is passed to the call screen under the
                    // uid extra.
                    val toUid = paramsMap[FROM_UID]
                    val intent = Intent(context, VoiceReceiveActivity::class.java)
                    intent.putExtra(ORDER_NO, orderNo)
                    intent.putExtra(CHANNEL_NAME, channelName)
                    intent.putExtra(TOKEN, token)
                    intent.putExtra(UID, toUid)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                "call_video" -> {
                    PLog.e(TAG, "call_video $paramsMap")

                    val channelName = paramsMap[CHANNEL_NAME]
                    val orderNo = paramsMap[ORDER_NO]
                    val token = paramsMap[TOKEN]
                    val toUid = paramsMap[FROM_UID]
                    val intent = Intent(context , VideoCallReceiveActivity::class.java)
                    intent.putExtra(ORDER_NO, orderNo)
                    intent.putExtra(CHANNEL_NAME, channelName)
                    intent.putExtra(TOKEN, token)
                    intent.putExtra(UID, toUid)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    // The video screen starts after a one-second delay on GlobalScope. The extras
                    // are already copied into the intent, so clearing schemeMap below does not
                    // affect them.
                    GlobalScope.launch {
                        delay(1000)
                        context.startActivity(intent)
                    }
                }
            }
        }
        // Runs only after a dispatch. When paramsMap is schemeMap itself, this empties the cache
        // too.
        schemeMap.clear()
    }



}
