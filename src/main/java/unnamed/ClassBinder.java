/*
 * Constructor takes a class and BindingConfig but keeps neither.
 */
package unnamed;

public final class ClassBinder {

    public ClassBinder(Class<?> clazz, BindingConfig config) {
    }
}
