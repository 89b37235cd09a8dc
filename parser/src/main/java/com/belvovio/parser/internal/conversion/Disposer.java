/*
 * Both dispose methods accept any argument, or none, and do nothing.
 */
package com.belvovio.parser.internal.conversion;

public class Disposer {
    public static void dispose(Object value) {
    }

    public static void dispose() {
    }
}
