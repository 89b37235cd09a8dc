/*
 * Reflective helpers: newInstance calls the no-argument constructor and newArray creates a typed
 * array. Both rethrow any failure as an unchecked RuntimeException.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates;

import java.lang.reflect.Array;

public class Instantiator {
    public static <T> T newInstance(Class<T> o) {
        try {
            return o.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> T[] newArray(Class<T> o, int size) {
        try {
            return (T[])Array.newInstance(o, size);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
