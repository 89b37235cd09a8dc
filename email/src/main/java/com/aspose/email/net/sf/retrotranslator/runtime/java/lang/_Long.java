package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it.
 */
public final class _Long
{
    private _Long()
    {
    }

    public static Long valueOf(long value)
    {
        return Long.valueOf(value);
    }
}
