/*
 * Maps enum constants to their name() strings and back with Enum.valueOf. accepts claims every
 * enum type, and an unknown name makes valueOf throw IllegalArgumentException.
 */
package unnamed;

import java.lang.reflect.Type;

public final class EnumCodec implements CollectionSerializer, JsonSerializer

{
    @Override
    public final Object serialize(Object object) {
        return ((Enum) object).name();
    }

    @Override
    public final Object deserialize(Object value, Type type) {
        return Enum.valueOf((Class) type, value.toString());
    }

    @Override
    public final boolean accepts(Class<?> type) {
        return Enum.class.isAssignableFrom(type);
    }
}
