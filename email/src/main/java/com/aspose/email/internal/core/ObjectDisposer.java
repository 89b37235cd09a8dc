package com.aspose.email.internal.core;

/** The garbage-collector calls under the name some callers use: see {@link com.aspose.email.internal.core.GC}. */
public class ObjectDisposer extends com.aspose.email.internal.core.GC {

    protected ObjectDisposer() {
    }

    /** Called at the end of dispose(): the object needs no finalization any more. */
    public static void dispose(Object value) {
        suppressFinalize(value);
    }

    public static void markDisposed(Object value) {
        suppressFinalize(value);
    }
}
