package com.aspose.email.internal.core;

/**
 * What a dispose() calls last (GC.SuppressFinalize): tells that the object needs no finalizer run any more.
 * Java runs no finalizers for these objects, so there is nothing to do.
 */
public final class DisposeHelper {
    private DisposeHelper() {
    }

    public static void suppressFinalize(Object obj) {
    }

    public static void dispose(Object obj) {
        suppressFinalize(obj);
    }

    public static void release(Object obj) {
        suppressFinalize(obj);
    }

    public static void disposeObject(Object obj) {
        suppressFinalize(obj);
    }
}
