package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it.
 */
public final class _Short
{
    private _Short()
    {
    }

    public static Short valueOf(short value)
    {
        return Short.valueOf(value);
    }
}
