/*
 * Sets one bean field from JSON. It lazily looks up the field's deserializer and, when the parser
 * signals deferred resolution, records itself and the context for later. Otherwise it assigns the
 * value to the object, or to contextMap when there is no object yet.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ObjectFieldBinding extends FieldSetter {
    public ObjectDeserializer valueAdapter;

    public ObjectFieldBinding(ConfigContext config, Class<?> beanClass, FieldInfo fieldInfo) {
        super(beanClass, fieldInfo);
    }

    @Override
    public void deserialize(DefaultJsonParser parser, Object object, Type declType,
                            Map<String, Object> contextMap) {
        // The deserializer is fetched once and cached for later calls and for getOrder.
        if (valueAdapter == null) {
            valueAdapter = parser.getConfig().getDeserializer(fieldInfo);
        }
        // A parameterized declared type is stored on the context so generic element types can be
        // resolved while the value is read.
        if (declType instanceof ParameterizedType) {
            parser.getContext().type = declType;
        }
        Object value = valueAdapter.deserialize(parser, fieldInfo.type, fieldInfo.name);
        // State 1 means the value cannot be assigned yet. The pushed state keeps this setter and
        // context so the assignment can be done later, and resetting to 0 lets parsing continue.
        if (parser.getState() == 1) {
            // Value must be resolved later: remember this setter and the current context
            DefaultJsonParser.JsonReaderState state = parser.pushState();
            state.setter = this;
            state.context = parser.getContext();
            parser.setState(0);
        } else {
            if (object == null) {
                contextMap.put(fieldInfo.name, value);
            } else {
                setValue(object, value);
            }
        }
    }

    @Override
    public int getOrder() {
        // Until the first deserialize call caches a deserializer, the order defaults to 2.
        return valueAdapter != null ? valueAdapter.getOrder() : 2;
    }
}
