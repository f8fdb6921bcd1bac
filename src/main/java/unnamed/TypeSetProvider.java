package unnamed;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * An ObjectWriter that also exposes a set of types.
 */
public interface TypeSetProvider extends ObjectWriter {
    Set<Type> getTypes();
}
