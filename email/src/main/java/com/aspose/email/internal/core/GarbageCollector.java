package com.aspose.email.internal.core;

/** The garbage-collector calls under the name some callers use: see {@link com.aspose.email.internal.core.GC}. */
public class GarbageCollector extends com.aspose.email.internal.core.GC {

    protected GarbageCollector() {
    }
}
