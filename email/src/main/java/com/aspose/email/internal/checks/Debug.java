package com.aspose.email.internal.checks;

import com.aspose.email.internal.diagnostics.Logger;

/** Debug checks, written through {@link Logger}: a failed check is reported at WARNING and does not throw. */
public final class Debug
{
    private Debug()
    {
    }

    public static void assertTrue(boolean condition)
    {
        Logger.assertTrue(condition);
    }
}
