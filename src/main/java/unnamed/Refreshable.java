/*
 * Updatable that also exposes a parameterless refresh operation.
 */
package unnamed;

public interface Refreshable extends Updatable {
    void refresh();
}
