/* Stand-in for a SUD MGP SDK internal (sdk.core.common.reflect, SDK not served): reads and writes a declared field by reflection. */
package sdk.core.common.reflect;

import java.lang.reflect.Field;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The value of field {@code name} declared by {@code cls} on {@code target}, or null when it can't be read. */
    public static Object getField(Class<?> cls, Object target, String name) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Sets field {@code name} declared by {@code cls} on {@code target}; false when it can't be written. */
    public static boolean setField(Class<?> cls, Object target, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
