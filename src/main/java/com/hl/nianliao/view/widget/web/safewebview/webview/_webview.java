/*
 * Registered objects sit in one name-keyed map that both injection and dispatch read.
 * injectInterfaces turns each object's annotated method names into page functions after every page
 * load. handleJsInterface picks a public method by name and argument count, converts the JSON
 * arguments and invokes it. An object added after a page loads reaches that page only when
 * injectInterfaces runs again. A failed lookup or call cancels the prompt, so the page's prompt()
 * returns null.
 */
package com.hl.nianliao.view.widget.web.safewebview.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A web view that gives Java objects to the page without WebView's own bridge: each object's
 * {@link JavascriptInterface} methods are defined in the page as functions that call prompt() with a
 * {@code _webview:} message; the page's WebChromeClient hands that prompt to {@link #handleJsInterface}, which
 * calls the method and answers the prompt with its result.
 */
public class _webview extends WebView {
    private static final String PREFIX = "_webview:";
    private final Map<String, Object> interfaces = new LinkedHashMap<>();

    public _webview(Context context) {
        this(context, null);
    }

    public _webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Injection depends on this client; setting another WebViewClient later replaces it, and
        // pages then get no functions unless injectInterfaces is called directly.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                injectInterfaces();
            }
        });
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Only records the object, replacing any earlier one of the same name; the page sees it at
        // the next injectInterfaces.
        interfaces.put(name, object);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        // Dispatch stops at once, but functions already defined in a loaded page remain until
        // reload, and their calls get cancelled prompts.
        interfaces.remove(name);
    }

    /** Defines the registered objects in the current page. */
    public void injectInterfaces() {
        StringBuilder js = new StringBuilder("javascript:(function(){");
        for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
            // Quoting makes the name a JS string literal, so a name like my"obj cannot break the
            // script.
            String name = JSONObject.quote(entry.getKey());
            js.append("var o={};");
            for (String func : methodNames(entry.getValue())) {
                // The page function returns what prompt() yields: the result as a string, "" for
                // null or void, or null on a cancel.
                js.append("o[").append(JSONObject.quote(func)).append("]=function(){return prompt('").append(PREFIX)
                        .append("'+JSON.stringify({obj:").append(name).append(",func:").append(JSONObject.quote(func))
                        .append(",args:Array.prototype.slice.call(arguments)}));};");
            }
            js.append("window[").append(name).append("]=o;");
        }
        loadUrl(js.append("})()").toString());
    }

    /** Runs a bridge call carried by a JS prompt; false when the prompt is not one. */
    public boolean handleJsInterface(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(PREFIX)) return false;
        try {
            JSONObject call = new JSONObject(message.substring(PREFIX.length()));
            Object target = interfaces.get(call.getString("obj"));
            JSONArray args = call.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            // Overloads are told apart only by argument count; with two matches, the first that
            // getMethods lists is used.
            Method method = target == null ? null : find(target, call.getString("func"), count);
            if (method == null) {
                result.cancel();
                return true;
            }
            Object[] values = new Object[count];
            Class<?>[] types = method.getParameterTypes();
            // Types are positional; a string sent to an int parameter throws ClassCastException,
            // which ends in a cancel.
            for (int i = 0; i < count; i++) values[i] = convert(args.get(i), types[i]);
            Object value = method.invoke(target, values);
            result.confirm(value == null ? "" : String.valueOf(value));
        } catch (Exception e) {
            result.cancel();
        }
        return true;
    }

    private static Set<String> methodNames(Object target) {
        Set<String> names = new LinkedHashSet<>();
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) names.add(m.getName());
        }
        return names;
    }

    private static Method find(Object target, String name, int argCount) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == argCount
                    && m.isAnnotationPresent(JavascriptInterface.class)) return m;
        }
        return null;
    }

    private static Object convert(Object arg, Class<?> type) {
        // JSON null becomes Java null; for a primitive parameter invoke then throws, which ends in
        // a cancel.
        if (arg == JSONObject.NULL) return null;
        if (type == String.class) return String.valueOf(arg);
        if (type == int.class || type == Integer.class) return ((Number) arg).intValue();
        if (type == long.class || type == Long.class) return ((Number) arg).longValue();
        if (type == double.class || type == Double.class) return ((Number) arg).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) arg).floatValue();
        // Other values go through parseBoolean, so only the text "true" gives true; the number 1
        // gives false.
        if (type == boolean.class || type == Boolean.class) return arg instanceof Boolean ? arg : Boolean.parseBoolean(String.valueOf(arg));
        return arg;
    }
}
