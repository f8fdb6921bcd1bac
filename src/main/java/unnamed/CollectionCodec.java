/*
 * Serializes collections into plain lists and rebuilds typed collections from a parsed JSON array.
 * deserialize picks a concrete collection through createCollection from the raw class of the
 * requested type, then converts each array element to the declared item type; write converts each
 * element with JsonSerializer.convertToSupported.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public final class CollectionCodec implements CollectionSerializer, CollectionDeserializer {

    public static Collection<Object> createCollection(Class<?> clazz, Type type) {
        Collection<Object> collection = null;
        // Order matters: an interface gets the first concrete class it accepts, so Collection and
        // Set yield HashSet, SortedSet TreeSet and List ArrayList; AbstractCollection is tested
        // first because it too accepts HashSet.
        if (clazz == AbstractCollection.class) {
            collection = new ArrayList<>();
        } else if (clazz.isAssignableFrom(HashSet.class)) {
            collection = new HashSet<>();
        } else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
            collection = new LinkedHashSet<>();
        } else if (clazz.isAssignableFrom(TreeSet.class)) {
            collection = new TreeSet<>();
        } else if (clazz.isAssignableFrom(ArrayList.class)) {
            collection = new ArrayList<>();
        } else if (clazz.isAssignableFrom(EnumSet.class)) {
            Type itemType;
            if (type instanceof ParameterizedType) {
                itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                itemType = Object.class;
            }
            collection = EnumSet.noneOf((Class<Enum>) itemType);
        } else {
            // Any other class needs an accessible no-argument constructor; failures become
            // IllegalArgumentException.
            try {
                collection = (Collection<Object>) clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + clazz.getName());
            }
        }

        return collection;
    }

    @Override
    public final Object write(Object component) {
        List<Object> result = new ArrayList<>();
        Iterable<Object> collection = (Iterable) component;
        for (Object item : collection) {
            result.add(JsonSerializer.convertToSupported(item));
        }
        return result;
    }

    @Override
    public final Object deserialize(Object data, Type genereType) {
        // Only data whose runtime class is exactly org.json.alipay.a is handled, so subclasses are
        // rejected too; anything else gives null, and null data throws NullPointerException here.
        if (!data.getClass().equals(org.json.alipay.a.class)) {
            return null;
        }

        Class<?> clazz = GenericTypeResolver.getRawClass(genereType);
        org.json.alipay.a jsonArray = (org.json.alipay.a) data;

        Collection<Object> collection = createCollection(clazz, genereType);

        Type itemType;
        if (genereType instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) genereType;
            itemType = pt.getActualTypeArguments()[0];
        } else {
            // A raw type without type arguments is rejected, after the empty collection has
            // already been built.
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }

        // Elements are read by index and each is deserialized to the item type before being added.
        for (int i = 0; i < jsonArray.a(); i++) {
            Object val = jsonArray.a(i);
            collection.add(JsonDeserializer.deserialize(val, itemType));
        }

        return collection;
    }

    @Override
    public final boolean supports(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz);
    }
}
