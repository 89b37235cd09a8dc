package com.aspose.email.internal.testing;

/**
 * Switch for simulated failures in code paths that are otherwise hard to reach; off in the
 * library, so callers take their normal path.
 */
public final class FailureSimulation
{
    private static final boolean ENABLED = false;

    private FailureSimulation()
    {
    }

    public static boolean isEnabled()
    {
        return ENABLED;
    }
}
