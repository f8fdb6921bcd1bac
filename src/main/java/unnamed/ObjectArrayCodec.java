/*
 * Writes Java object arrays as JSON arrays and reads JSON arrays back into typed Java arrays.
 * write keeps the serializer's context pointing at the array while its elements are written, then
 * restores it, choosing a pretty-printed or compact layout. deserialze works out the element class
 * from the requested type, including type variables resolved against the enclosing parameterized
 * type, and has the parser fill a JSONArray. toArrayOf copies that JSONArray into a Java array of
 * the element class and rewires elements that point back at the JSONArray so they point at the new
 * array.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class ObjectArrayCodec implements ObjectWriter, ObjectDeserializer
{
    
    /**
     * Shared instance; the codec keeps no per-call state.
     */
    public final static ObjectArrayCodec instance = new ObjectArrayCodec();
    
    public ObjectArrayCodec()
    {
    }
    
    @Override
    public final void write(JsonSerializerContext serializer, Object object, Object fieldName, Type fieldType, int features)
        throws IOException
    {
        SerializeWriter out = serializer.out;
        Object[] array = (Object[])object;
        
        // With WriteNullListAsEmpty a null array is written as [] instead of null.
        if (object == null)
        {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty))
            {
                out.write("[]");
            }
            else
            {
                out.writeNull();
            }
            return;
        }
        
        final int size = array.length;
        final int end = size - 1;
        
        // An empty array gets [] without touching the serial context.
        if (end == -1)
        {
            out.appendString("[]");
            return;
        }
        
        SerialContext parent = serializer.serialContext;
        // The array becomes the current context for its elements, so reference handling sees them
        // as its children; the finally block puts the parent back even if an element write throws.
        serializer.setContext(parent, object, fieldName, 0);
        
        try
        {
            out.appendChar('[');
            
            // In pretty format each element is written through writeValue on its own indented
            // line, and the method returns before the compact path.
            if (out.isEnabled(SerializerFeature.PrettyFormat))
            {
                serializer.incIndent();
                serializer.println();
                for (int i = 0; i < size; ++i)
                {
                    if (i != 0)
                    {
                        out.write(',');
                        serializer.println();
                    }
                    
                    serializer.writeValue(array[i]);
                }
                serializer.decIndent();
                serializer.println();
                out.write(']');
                return;
            }
            
            // The compact path caches the writer for the previous element's class, so a run of
            // same-class elements looks the writer up once; three Strings followed by an Integer
            // cost two lookups.
            ObjectWriter lastWriter = null;
            Class<?> lastClass = null;
            // Loops over all but the last element so each is followed by a comma; the last one is
            // handled after the loop together with the closing bracket.
            for (int i = 0; i < end; ++i)
            {
                Object item = array[i];
                
                // Null elements are written literally along with their comma.
                if (item == null)
                {
                    out.appendString("null,");
                }
                else
                {
                    // Objects already being written are emitted as references instead of being
                    // serialized again.
                    if (serializer.isWriteAsReference(item))
                    {
                        serializer.writeReference(item);
                    }
                    else
                    {
                        Class<?> clazz = item.getClass();
                        
                        if (clazz == lastClass)
                        {
                            // Elements are written with no field name, field type or features.
                            lastWriter.write(serializer, item, null, null, 0);
                        }
                        else
                        {
                            lastClass = clazz;
                            lastWriter = serializer.getObjectWriter(clazz);
                            lastWriter.write(serializer, item, null, null, 0);
                        }
                    }
                    out.appendChar(',');
                }
            }
            
            // With a single element, end is 0 and the loop above is skipped, so only this part
            // runs.
            Object item = array[end];
            if (item == null)
            {
                out.appendString("null]");
            }
            else
            {
                if (serializer.isWriteAsReference(item))
                {
                    serializer.writeReference(item);
                }
                else
                {
                    serializer.putIndex(item, end);
                }
                out.appendChar(']');
            }
        }
        finally
        {
            serializer.serialContext = parent;
        }
    }
    
    @Override
    public <T> T deserialze(DefaultJsonParser parser, Type type, Object fieldName)
    {
        final JsonLexer lexer = parser.lexer;
        
        // null token
        if (lexer.token() == 8)
        {
            // The null token is consumed and the whole array is read as null.
            lexer.nextToken(16);
            return null;
        }
        
        // string token: the array is given as bytes
        if (lexer.token() == 4)
        {
            // The value is returned as a byte array whatever component type was requested.
            byte[] bytes = lexer.bytesValue();
            lexer.nextToken(16);
            return (T)bytes;
        }
        
        Class<?> componentClass;
        
        // A generic array type such as T[] or List<String>[] needs its component resolved; a plain
        // array class gives it directly.
        if (type instanceof GenericArrayType)
        {
            Type componentType = ((GenericArrayType)type).getGenericComponentType();
            if (componentType instanceof TypeVariable)
            {
                TypeVariable<?> componentVar = (TypeVariable<?>)componentType;
                // A type variable is looked up in the type of the object being parsed: for a field
                // T[] read inside Box<String>, T matches Box's first parameter, so the component
                // is String.
                Type objType = parser.getContext().type;
                if (objType instanceof ParameterizedType)
                {
                    ParameterizedType objParamType =
                        (ParameterizedType)objType;
                    Type objRawType = objParamType.getRawType();
                    Type actualType = null;
                    if (objRawType instanceof Class)
                    {
                        TypeVariable<?>[] objTypeParams =
                            ((Class<?>)objRawType).getTypeParameters();
                        for (int i = 0; i < objTypeParams.length; ++i)
                        {
                            if (objTypeParams[i].getName()
                                .equals(componentVar.getName()))
                            {
                                actualType = objParamType.getActualTypeArguments()[i];
                            }
                        }
                    }
                    // If the variable is not found, or its actual argument is not a plain class,
                    // the elements are read as Object.
                    if (actualType instanceof Class)
                    {
                        componentClass = (Class<?>)actualType;
                    }
                    else
                    {
                        componentClass = Object.class;
                    }
                }
                else
                {
                    // Without a parameterized context the first bound is used, so T extends Number
                    // gives Number and an unbounded T gives Object.
                    componentClass =
                        TypeUtils.getRawClass(componentVar.getBounds()[0]);
                }
            }
            else
            {
                // Other generic components use their raw class, so List<String>[] gives List.
                componentClass = TypeUtils.getRawClass(componentType);
            }
        }
        else
        {
            Class<?> clazz = (Class<?>)type;
            componentClass = clazz.getComponentType();
        }
        
        JSONArray array = new JSONArray();
        // The parser fills the JSONArray, reading elements as componentClass.
        parser.parseArray(componentClass, array, fieldName);
        
        return toArrayOf(parser, componentClass, array);
    }
    
    public final <T> T toArrayOf(DefaultJsonParser parser, Class<?> componentClass, JSONArray array)
    {
        // A null JSONArray gives a null result.
        if (array == null)
        {
            return null;
        }
        final int size = array.size();
        // The Java array has the component class and the exact size of the JSON array.
        Object objArray = Array.newInstance(componentClass, size);
        for (int i = 0; i < size; ++i)
        {
            Object element = array.get(i);
            // An element that is the JSONArray itself is a self reference and is replaced by the
            // new Java array, so the cycle is kept.
            if (element == array)
            {
                Array.set(objArray, i, objArray);
            }
            else
            {
                // For nested arrays, an element already of the component type is stored as is;
                // otherwise it is converted by a recursive call.
                if (componentClass.isArray())
                {
                    if (componentClass.isInstance(element))
                    {
                        Array.set(objArray, i, element);
                    }
                    else
                    {
                        Object array2 =
                            toArrayOf(parser, componentClass, (JSONArray)element);
                        Array.set(objArray, i, array2);
                    }
                }
                else
                {
                    Object value = null;
                    // A nested JSONArray holding references to the outer JSONArray has them
                    // replaced by the new Java array and is then stored as a plain Object array.
                    if (element instanceof JSONArray)
                    {
                        boolean circular = false;
                        JSONArray jsonArray = ((JSONArray)element);
                        int jsonSize = jsonArray.size();
                        for (int j = 0; j < jsonSize; ++j)
                        {
                            Object jsonItem = jsonArray.get(j);
                            if (jsonItem == array)
                            {
                                jsonArray.set(j, objArray);
                                circular = true;
                            }
                        }
                        if (circular)
                        {
                            value = jsonArray.toArray();
                        }
                    }
                    // All other elements are cast to the component class using the parser's
                    // config.
                    if (value == null)
                    {
                        value =
                            TypeUtils.cast(element, componentClass, parser.getConfig());
                    }
                    Array.set(objArray, i, value);
                }
            }
        }
        array.c(objArray);
        array.a(componentClass);
        return (T)objArray;
    }
    
    @Override
    public int getFastMatchToken()
    {
        // left bracket token
        return 14;
    }
}
