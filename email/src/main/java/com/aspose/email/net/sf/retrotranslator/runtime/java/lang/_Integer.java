package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it.
 */
public final class _Integer
{
    private _Integer()
    {
    }

    public static Integer valueOf(int value)
    {
        return Integer.valueOf(value);
    }

    public static int highestOneBit(int i)
    {
        return Integer.highestOneBit(i);
    }
}
