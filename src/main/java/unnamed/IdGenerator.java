package unnamed;

import java.util.UUID;

/** Ids for messages made on this device. */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
