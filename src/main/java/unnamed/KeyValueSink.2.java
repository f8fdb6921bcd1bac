/*
 * Consumer receiving an object, a string key and its value.
 */
package unnamed;

public interface KeyValueSink extends ValueConsumer {
    public abstract void accept(Object p, String key, Object value);
}
