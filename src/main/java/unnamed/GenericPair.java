/*
 * Empty abstract base type carrying two type parameters, T and F.
 */
package unnamed;

public abstract class GenericPair<T, F> {
}
