package com.aspose.email.ms.System;

/**
 * The garbage-collector calls of the ported runtime. Finalization is left to the Java runtime, so
 * suppressing it has nothing to do.
 */
public class GC {

    protected GC() {
    }

    public static void suppressFinalize(Object value) {
        // nothing to suppress: the Java runtime decides on finalization
    }
}
