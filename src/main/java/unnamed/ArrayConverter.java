/*
 * Converts between Java arrays and list-based forms. toList maps each element of an object array
 * through JsonConverter.convertToSupported into an ArrayList. toArray rebuilds a typed array from
 * an org.json.alipay.a instance, deserializing each element to the array's component type.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Converter for array type.
 */
public final class ArrayConverter implements CollectionSerializer, CollectionDeserializer {

    @Override
    public final Object toList(Object object) {
        // Only reference-type arrays pass this cast; a primitive array such as int[] throws
        // ClassCastException here.
        Object[] originalObject = (Object[]) object;
        List<Object> convertedList = new ArrayList<Object>();
        for (Object obj : originalObject) {
            convertedList.add(JsonConverter.convertToSupported(obj));
        }
        return convertedList;
    }

    @Override
    public final boolean supports(Class<?> targetClass) {
        return targetClass.isArray();
    }

    @Override
    public final Object toArray(Object object, Type type) {
        // This is an exact class match, so any other input, subclasses included, yields null
        // rather than an exception.
        if (!object.getClass().equals(org.json.alipay.a.class)) return null;
        org.json.alipay.a lstObj = (org.json.alipay.a) object;
        Type componentType;//the array's type

        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        }

        Class<?> clazz = (Class<?>) type;
        componentType = clazz.getComponentType();

        int len = lstObj.a();
        Object rst = Array.newInstance((Class<?>) componentType, len);

        for (int i = 0; i < len; i++) {
            Array.set(rst, i, ValueDeserializer.deserialize(lstObj.a(i), componentType));
        }
        return rst;
    }
}
