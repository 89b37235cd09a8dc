/*
 * Out-of-bounds index exception on SystemException2; it is not a subtype of the JDK's
 * IndexOutOfBoundsException, so handlers for that type do not catch it.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception represents out of bounds array access
 */
public class IndexOutOfRangeException2 extends SystemException2 {
    public IndexOutOfRangeException2() {
        super("Index was outside the bounds of the array.");
    }

    public IndexOutOfRangeException2(String message) {
        super(message);
    }

    public IndexOutOfRangeException2(String message, Throwable inner) {
        super(message, inner);
    }
}
