/* Stand-in for a SUD MGP SDK internal (util.lib.common.Utils, SDK not served): field access by reflection. */
package util.lib.common.Utils;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static Object getField(Class<?> cls, Object target, String name) {
        return sdk.core.common.reflect.ReflectUtils.getField(cls, target, name);
    }

    public static boolean setField(Class<?> cls, Object target, String name, Object value) {
        return sdk.core.common.reflect.ReflectUtils.setField(cls, target, name, value);
    }
}
