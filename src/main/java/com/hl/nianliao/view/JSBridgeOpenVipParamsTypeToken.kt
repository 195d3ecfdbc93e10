/*
 * Gives Gson the full Map<String, String> type for deserializing string maps.
 */
package com.hl.nianliao.view

import com.google.gson.reflect.TypeToken

class JSBridgeOpenVipParamsTypeToken : TypeToken<Map<String, String>>()
