package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it.
 */
public final class _Byte
{
    private _Byte()
    {
    }

    public static Byte valueOf(byte value)
    {
        return Byte.valueOf(value);
    }
}
