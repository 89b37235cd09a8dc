/*
 * Computes a value from a Condition on the first getValue call and returns that cached value
 * afterwards.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates;

public class Lazy<T> {
    private final Condition<T> factory;
    private T value;
    private boolean isInitialized;

    public Lazy(Condition<T> factory) {
        this.factory = factory;
    }

    public T getValue() {
        if (!isInitialized) {
            value = factory.invoke();
            // The flag, not a null check, marks completion, so a null result is cached as well.
            isInitialized = true;
        }
        return value;
    }
}
