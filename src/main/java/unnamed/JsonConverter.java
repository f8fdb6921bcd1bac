/*
 * Converts an object to a JSON string by first passing it through an ordered list of converters,
 * then picking an output builder by the kind of the converted value. Converters are tried in the
 * order the static block adds them, and the first one that supports the class and returns a
 * non-null result wins.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonConverter {

    /**
     * Public and mutable; converters appended later are tried after the bean converter.
     */
    public static List<JsonSerializer> converters = new ArrayList<JsonSerializer>();

    static {
        converters.add(new PrimitiveJsonConverter());
        converters.add(new EnumCodec());
        converters.add(new NumberJsonConverter());
        converters.add(new BooleanJsonConverter());
        converters.add(new ArrayJsonConverter());
        converters.add(new ArrayConverter());
        converters.add(new BeanJsonConverter());
    }

    public static String toJsonString(Object object) {
        if (object == null) {
            return null;
        }
        Object target = convertToSupported(object);
        // After conversion, only simple types, collections and maps are accepted; any other class
        // throws.
        if (JsonTypeChecker.isSimpleType(target.getClass())) {
            return org.json.alipay.b.c(target.toString());
        }
        else if (Collection.class.isAssignableFrom(target.getClass())) {
            return new org.json.alipay.a((List) target).toString();
        }
        else if (Map.class.isAssignableFrom(target.getClass())) {
            return new org.json.alipay.b((Map) target).toString();
        }
        else {
            throw new IllegalArgumentException("Unsupported Class : " + target.getClass());
        }
    }

    public static Object convertToSupported(Object object) {
        if (object == null) {
            return null;
        }
        for (JsonSerializer converter : converters) {
            if (converter.supports(object.getClass())) {
                Object result = converter.convert(object);
                // A null result lets the next supporting converter try; when none succeeds the
                // class is rejected.
                if (result != null) {
                    return result;
                }
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
    }

}
