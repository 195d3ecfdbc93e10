package com.hl.nianliao.view

import com.google.gson.reflect.TypeToken

class JSBridgeOpenVIPMapClosure : TypeToken<Map<String, String>>()
