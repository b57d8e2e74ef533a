/*
 * Read-only handle that yields an item of type T.
 */
package tiger.core;

public interface Link<T> {
    public T get();
}
