/*
 * Writes a List as a JSON array into the context's SerializeWriter. Null and empty lists are
 * handled before any context change. Otherwise the list becomes the current serial context, so
 * element writers run under it as parent, and the finally block restores the previous context.
 * Pretty output sends every non-null element to its ObjectWriter, while compact output writes
 * Integer and Long directly.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * A serializer for List.
 */
public final class ListSerializer implements ObjectWriter {

    public static final ListSerializer INSTANCE = new ListSerializer();

    @Override
    public final void write(final JsonSerializerContext serializer,
                            final Object object,
                            final Object fieldName,
                            final Type feildType,
                            final int features) throws IOException {

        final SerializeWriter out = serializer.out;
        final boolean fieldNameWriteClassEnabled = out.writeClassName;

        Type elementType = null;

        // The element type reaches item writers only when class names are written and the field is
        // generic: List<Foo> gives Foo. Otherwise they receive null.
        if (fieldNameWriteClassEnabled && feildType instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) feildType;
            elementType = pt.getActualTypeArguments()[0];
        }

        if (object == null) {
            // Null becomes [] when WriteNullListAsEmpty is on, otherwise null.
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("[]");
            } else {
                out.writeNull();
            }
            return;
        }

        final List list = (List) object;
        final int size = list.size();
        if (size == 0) {
            out.append("[]");
            return;
        }

        SerialContext context = serializer.context;
        serializer.setContext(context, object, fieldName, 0);
        try {
            if (out.prettyFormat) {
                out.append('[');
                serializer.incrementIndent();

                Iterator iterator = list.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    final Object item = iterator.next();
                    if (i != 0) {
                        out.append(',');
                    }
                    serializer.println();
                    if (item == null) {
                        serializer.out.writeNull();
                    } else {
                        if (serializer.isReference(item)) {
                            serializer.writeReference(item);
                        } else {
                            final ObjectWriter itemSerializer = serializer.getObjectWriter(item.getClass());
                            // Each item gets a fresh child context of the saved parent, so one
                            // item's writer cannot leave its context for the next. The index i is
                            // passed as the field name.
                            serializer.context = new SerialContext(context, object, fieldName, 0, 0);
                            itemSerializer.write(serializer, item, i, elementType, 0);
                        }
                    }
                    i++;
                }
                // Indent is lowered before the final newline so the closing bracket lines up with
                // the opening one. For [1,null] this gives an opening bracket, two indented lines
                // and ] on its own line.
                serializer.decrementIdent();
                serializer.println();
                out.append(']');
                return;
            }

            out.append('[');
            for (int i = 0, iteratorSize = list.size(); i < iteratorSize; ++i) {
                final Object item = list.get(i);
                if (i != 0) {
                    out.append(',');
                }
                if (item == null) {
                    out.append("null");
                } else {
                    final Class<?> clazz = item.getClass();
                    // Integers and Longs skip the reference check and context setup. With class
                    // names on, the Long 5 is written with an L suffix, otherwise as 5.
                    if (clazz == Integer.class) {
                        out.writeInt(((Integer) item).intValue());
                    } else if (clazz == Long.class) {
                        long v = ((Long) item).longValue();
                        if (fieldNameWriteClassEnabled) {
                            out.writeLongWithSuffix(v, 'L');
                        } else {
                            out.writeLong(v);
                        }
                    } else {
                        // Unlike the pretty path, a per-item context is created only when
                        // disableCircularRef is false.
                        if (!out.disableCircularRef)
                            serializer.context = new SerialContext(context, object, fieldName, 0, 0);

                        if (serializer.isReference(item)) {
                            serializer.writeReference(item);
                        } else {
                            final ObjectWriter itemObjectWriter = serializer.getObjectWriter(item.getClass());
                            itemObjectWriter.write(serializer, item, i, elementType, 0);
                        }
                    }
                }
            }
            out.append(']');
        } finally {
            // Restored even when a writer throws, so later sibling fields are written under the
            // right parent.
            serializer.context = context;
        }
    }
}
