package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it.
 */
public final class _Float
{
    private _Float()
    {
    }

    public static Float valueOf(float value)
    {
        return Float.valueOf(value);
    }
}
