/* Stand-in for ByteDance AppLog's game events (com.bytedance.applog.game, not served): predefined events sent through AppLog.onEventV3. */
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameReportHelper {
    private GameReportHelper() {
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        try {
            AppLog.onEventV3("register", new JSONObject().put("method", method).put("is_success", isSuccess ? "yes" : "no"));
        } catch (JSONException ignored) {
        }
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        try {
            AppLog.onEventV3("purchase", new JSONObject()
                    .put("content_type", contentType).put("content_name", contentName).put("content_id", contentId)
                    .put("content_num", contentNumber).put("payment_channel", paymentChannel).put("currency", currency)
                    .put("is_success", isSuccess ? "yes" : "no").put("currency_amount", currencyAmount));
        } catch (JSONException ignored) {
        }
    }
}
