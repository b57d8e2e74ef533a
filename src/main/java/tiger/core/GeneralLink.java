/*
 * Mutable Link holding one item, which set can replace later.
 */
package tiger.core;

public class GeneralLink<T> implements Link<T> {
    T item;

    public GeneralLink(T item) {
        this.item = item;
    }

    @Override
    public T get() {
        return item;
    }
    
    public void set(T item) {
    	this.item = item;
    }
}
