package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;

/**
 * Writes a BigInteger as bare numeric text, with no quotes. Reading accepts either a number token
 * or any value TypeUtils.b can convert.
 */
public class BigIntegerCodec implements ObjectWriter, ObjectDeserializer {
    public static final BigIntegerCodec INSTANCE = new BigIntegerCodec();

    @Override
    public void write(JsonSerializerContext serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.writer;

        if (object == null) {
            // 48 is the character '0', so a null is written as 0 when WriteNullNumberAsZero is on.
            if ((out.a(SerializerFeature.WriteNullNumberAsZero))) {
                out.write(48);
            } else {
                out.b();
            }
            return;
        }

        BigInteger val = (BigInteger) object;
        out.write(val.toString());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T a(DefaultJsonParser parser, Type type, Object fieldName) {
        return (T) parseBigInteger(parser);
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseBigInteger(DefaultJsonParser parser) {
        JsonLexer lexer = parser.lexer;
        // For token 2, the lexer's number text becomes the BigInteger directly and the lexer moves
        // on with nextToken(16).
        if (lexer.token() == 2) {
            String val = lexer.numberString();
            lexer.nextToken(16);
            return (T) new BigInteger(val);
        }

        Object value = parser.parse();

        // A parsed null is returned as null.
        if (value == null) {
            return null;
        }

        return (T) TypeUtils.b(value);
    }

    @Override
    public int b() {
        return 2;
    }
}
