/*
 * Converts java.math.BigInteger values for fastjson in both directions. write emits the decimal
 * text from toString, or for null writes 0 or null depending on WriteNullNumberAsZero. deserialze
 * delegates to parseBigInteger, which reads a number token directly and otherwise parses
 * generically and casts.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;

/**
 * Writes a BigInteger as bare numeric text, with no quotes. Reading accepts either a number token
 * or any value TypeUtils.castToBigInteger can convert.
 */
public class BigIntegerCodec implements ObjectSerializer, ObjectDeserializer {
    public static final BigIntegerCodec INSTANCE = new BigIntegerCodec();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;

        if (object == null) {
            if ((out.isEnabled(SerializerFeature.WriteNullNumberAsZero))) {
                // Character 48 is the digit 0, so the null value appears as the number 0.
                out.write(48);
            } else {
                out.writeNull();
            }
            return;
        }

        BigInteger val = (BigInteger) object;
        out.write(val.toString());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        return (T) parseBigInteger(parser);
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseBigInteger(DefaultJSONParser parser) {
        JSONLexer lexer = parser.lexer;
        // Token 2 is the same value getFastMatchToken returns. Its raw text becomes the BigInteger
        // with no narrower numeric type in between, so 123456789012345678901 keeps all 21 digits.
        if (lexer.token() == 2) {
            String val = lexer.numberString();
            lexer.nextToken(16);
            return (T) new BigInteger(val);
        }

        // Other tokens, such as a quoted number, are parsed generically. A JSON null gives null,
        // and anything else goes to castToBigInteger.
        Object value = parser.parse();

        if (value == null) {
            return null;
        }

        return (T) TypeUtils.castToBigInteger(value);
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }
}
