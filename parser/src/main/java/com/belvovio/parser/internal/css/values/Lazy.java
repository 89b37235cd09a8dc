/*
 * Calls the factory on the first get only and returns the cached value afterwards. A null result
 * is cached too, because the loaded flag, not the value, records that loading happened.
 */
package com.belvovio.parser.internal.css.values;

public class Lazy<T> {
    private final Supplier<T> factory;
    private T value;
    private boolean loaded;

    public Lazy(Supplier<T> factory) {
        this.factory = factory;
    }

    public T get() {
        if (!loaded) {
            value = factory.get();
            loaded = true;
        }
        return value;
    }
}
