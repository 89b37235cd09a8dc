package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it.
 */
public final class _Double
{
    private _Double()
    {
    }

    public static Double valueOf(double value)
    {
        return Double.valueOf(value);
    }
}
