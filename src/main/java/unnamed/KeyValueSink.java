package unnamed;

/**
 * An interface for putting key-value pairs.
 */
public interface KeyValueSink {

    /**
     * Puts a key-value pair into this sink.
     *
     * @param key   The key to be stored.
     * @param value The value to be stored.
     */
    void put(String key, Object value);

}
