package com.aspose.email.internal.common;

/**
 * Tells the runtime that an object's clean-up has already run.
 */
public final class FinalizerHelper
{
    private FinalizerHelper()
    {
    }

    /**
     * Marks the object as cleaned up. Java has no way to withdraw an object from finalization,
     * so the finalizers of the callers check their own disposed flag; this does nothing.
     *
     * @param obj the object that has been disposed.
     */
    public static void suppressFinalize(Object obj)
    {
    }
}
