/*
 * Passes suppressFinalize straight to the imported util GarbageCollector; the private constructor
 * keeps the class from being instantiated.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.util.GarbageCollector;

/** Finalization control: see {@link GarbageCollector}. */
public final class FinalizationHelper {

    private FinalizationHelper() {
    }

    public static void suppressFinalize(Object obj) {
        GarbageCollector.suppressFinalize(obj);
    }
}
