package com.aspose.email.internal.core;

/** Asks the garbage collector to run. */
public final class MemoryHelper {

    private MemoryHelper() {
    }

    public static void collect() {
        System.gc();
    }
}
