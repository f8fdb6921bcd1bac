package unnamed;

import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * An ObjectSerializer that also exposes a set of types.
 */
public interface TypeSetProvider extends ObjectSerializer {
    Set<Type> getTypes();
}
