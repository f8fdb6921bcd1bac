/*
 * Converts Long values to and from JSON for a fastjson-style serializer and parser. write emits
 * null or zero for null and the number otherwise, with an optional L suffix. deserialize reads an
 * integer token directly or falls back to a general parse, and wraps the result in AtomicLong when
 * that type is requested.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLong;

public class LongCodec implements ObjectSerializer, ObjectDeserializer {

    public static LongCodec instance         = new LongCodec();

    public void write(SerializerContext context, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonWriter out = context.writer;

        if (object == null) {
                if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                    out.write('0');
                } else {
                    out.writeNull();
                }
                return;
            }

        long value = (Long) object;
        out.writeLong(value);
        // The suffix needs longSuffix, a value in int range and a field type other than Long: 5
        // under an Object field prints 5L, while 3000000000 prints with no suffix.
        if(out.longSuffix && value <= Integer.MAX_VALUE && value >= Integer.MIN_VALUE && fieldType != Long.class){
            out.write('L');
            }
    }

    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {
        final JsonLexer lexer = parser.lexer;

        Number longValue = null;
        // token 2: integer literal; 16: comma
        if (lexer.token() == 2) {
            longValue = lexer.longValue();
            lexer.nextToken(16);
        } else {
            Object value = parser.parse();

            // A JSON null yields null, never an AtomicLong or zero.
            if (value == null) {
                return null;
            }

            longValue = TypeUtils.castToLong(value);
        }

        if (clazz == AtomicLong.class) {
            return (T) new AtomicLong(longValue.longValue());
            }
        return (T) longValue;
    }

    public <T> T deserialze(DefaultJsonParser parser, Type clazz, Object fieldName) {
        return deserialize(parser, clazz, fieldName);
    }

    @Override
    public int getFastMatchToken() {
        // integer literal token
        return 2;
    }
}
