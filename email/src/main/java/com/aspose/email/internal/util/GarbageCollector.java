package com.aspose.email.internal.util;

/**
 * The garbage collector calls that the library makes; finalization is left to the JVM, so they do nothing.
 */
public final class GarbageCollector {
    private GarbageCollector() {
    }

    public static void suppressFinalize(Object obj) {
    }
}
