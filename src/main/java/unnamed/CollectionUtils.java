package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Null-safe collection helpers and a field-by-field copy of one bean into another. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return isNotEmpty(map);
    }

    public static <T> List<T> newList() {
        return new ArrayList<>();
    }

    public static String join(List<String> list, String separator) {
        return list == null ? "" : String.join(separator, list);
    }

    /** The key of the first entry of a map, null when it is empty. */
    public static <K, V> K firstKey(Map<K, V> map) {
        return isNotEmpty(map) ? map.keySet().iterator().next() : null;
    }

    /** The value of the first entry of a map, null when it is empty. */
    public static <K, V> V firstValue(Map<K, V> map) {
        return isNotEmpty(map) ? map.values().iterator().next() : null;
    }

    public static <K, V> K getKey(Map<K, V> map) {
        return firstKey(map);
    }

    public static <K, V> V getValue(Map<K, V> map) {
        return firstValue(map);
    }

    /** Moves the element at from to the position to, shifting those between. */
    public static void move(List<?> list, int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(list, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(list, i, i - 1);
        }
    }

    /** Copies the instance fields that type declares from source to target, skipping nulls when ignoreNull. */
    public static <T> void copy(T source, T target, Class<T> type, boolean ignoreNull) {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                field.setAccessible(true);
                Object value = field.get(source);
                if (value != null || !ignoreNull) field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static <T> void copyProperties(T source, T target, Class<T> type, boolean ignoreNull) {
        copy(source, target, type, ignoreNull);
    }
}
