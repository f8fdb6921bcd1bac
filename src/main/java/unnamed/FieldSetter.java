/*
 * Base for per-property setters used while deserializing beans: subclasses obtain a value in
 * deserialize, and setValue stores it on the bean. setValue skips nulls for primitive properties,
 * then either invokes fieldInfo.method or assigns fieldInfo.field. For getter-only properties it
 * fills the object the getter returns instead of replacing it. The typed setInt, setLong and
 * setString helpers all route through setValue.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.util.FieldInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Writes one deserialized value into a bean. It uses the method in fieldInfo.method when there is one,
 * otherwise the field in fieldInfo.field.
 */
public abstract class FieldSetter {
    /**
     * 字段信息
     */
    public final FieldInfo fieldInfo;

    public FieldSetter(Class<?> objectClass, FieldInfo fieldInfo) {
        this.fieldInfo = fieldInfo;
    }

    public abstract void deserialize(DefaultJSONParser parser, Object instance, Type fieldType, Map<String, Object> fieldValues);

    public void setValue(Object bean, Object value) {
        // Reflection cannot store null into a primitive, so for these eight types a null leaves
        // the current value, such as 0 or false, as it is.
        if (value == null) {
            Class<?> fieldClass = fieldInfo.fieldClass;
            if (fieldClass == byte.class
                    || fieldClass == short.class
                    || fieldClass == int.class
                    || fieldClass == long.class
                    || fieldClass == float.class
                    || fieldClass == double.class
                    || fieldClass == boolean.class
                    || fieldClass == char.class) {
                return;
            }
        }

        Method method = fieldInfo.method;
        if (method != null) {
            try {
                // Getter-only properties have no setter: the getter returns the bean's own holder
                // or container, and the parsed value's contents are copied into it, so a null
                // holder or container returned by the getter is skipped.
                if (fieldInfo.getOnly) {
                    if (fieldInfo.fieldClass == AtomicInteger.class) {
                        AtomicInteger atomic = (AtomicInteger) method.invoke(bean);
                        if (atomic != null) {
                            atomic.set(((AtomicInteger) value).get());
                        }
                    } else if (fieldInfo.fieldClass == AtomicLong.class) {
                        AtomicLong atomic = (AtomicLong) method.invoke(bean);
                        if (atomic != null) {
                            atomic.set(((AtomicLong) value).get());
                        }
                    } else if (fieldInfo.fieldClass == AtomicBoolean.class) {
                        AtomicBoolean atomic = (AtomicBoolean) method.invoke(bean);
                        if (atomic != null) {
                            atomic.set(((AtomicBoolean) value).get());
                        }
                    } else if (Map.class.isAssignableFrom(method.getReturnType())) {
                        Map map = (Map) method.invoke(bean);
                        if (map != null && value != null) {
                            map.putAll((Map) value);
                        }
                    } else {
                        Collection collection = (Collection) method.invoke(bean);
                        if (collection != null && value != null) {
                            collection.addAll((Collection) value);
                        }
                    }
                } else {
                    if (value == null && fieldInfo.fieldClass.isPrimitive()) {
                        return;
                    }

                    method.invoke(bean, value);
                }
            } catch (Exception e) {
                // Reflection and cast failures are rethrown with the property name fieldInfo.name.
                throw new JSONException("set property error, " + fieldInfo.name, e);
            }
        } else {
            // Without a method the field is assigned directly; when both method and field are null
            // the call does nothing.
            Field field = fieldInfo.field;
            if (field != null) {
                try {
                    field.set(bean, value);
                } catch (Exception e) {
                    throw new JSONException("set property error, " + fieldInfo.name, e);
                }
            }
        }
    }

    /**
     * The int is boxed to Integer and stored through setValue, so the same method, field and
     * getter-only rules apply.
     */
    public void setInt(Object object, int value) {
        setValue(object, value);
    }

    public void setLong(Object object, long value) {
        setValue(object, value);
    }

    public void setString(Object object, String value) {
        setValue(object, value);
    }

    /**
     * Reports 0 for every setter unless a subclass overrides it.
     */
    public int getOrder() {
        return 0;
    }
}
