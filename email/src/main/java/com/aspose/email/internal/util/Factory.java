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
    @SuppressWarnings("unchecked")
    default T create() {
        return (T) createObject();
    }

    // Some implementers override createObject or newInstance instead; each default hands on to the next,
    // so a call by any name reaches the one that is overridden.
    default Object createObject() {
        return newInstance();
    }

    default Object newInstance() {
        return create();
    }
}
