package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeFilter;

public abstract class CharSerializerBase implements SerializeFilter
{
    public final static ThreadLocal<JSONSerializer> contextLocal = new ThreadLocal<>();
    public final static ThreadLocal<Character> separatorLocal = new ThreadLocal<>();

    static {
        Character.valueOf(',');
    }

    /**
     * Passes the context and separator to write through thread locals and returns the separator
     * that write leaves behind. Only the context is cleared afterwards, also when write throws.
     */
    public final char writeAndGetSeparator(JSONSerializer context, Object value, char separator){
        contextLocal.set(context);
        separatorLocal.set(separator);
        try {
            this.write(value);
        } finally {
            contextLocal.set(null);
        }
        return separatorLocal.get();
    }

    public abstract void write(Object value);
}
