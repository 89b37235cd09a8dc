package com.aspose.email.internal.util;

/**
 * Defines a factory that creates instances of type T.
 */
public interface Factory<T> {
    /**
     * Creates a new instance of type T.
     *
     * @return The newly instantiated element of type T.
     */
    T create();
}
