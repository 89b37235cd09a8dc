package com.aspose.email.net.sf.retrotranslator.runtime.java.math;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it. (the BigDecimal constructor that takes a long)
 */
public final class _BigDecimal
{
    private _BigDecimal()
    {
    }

    public static long convertConstructorArguments(long value)
    {
        return value;
    }
}
