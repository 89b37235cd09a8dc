package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it.
 */
public final class _Character
{
    private _Character()
    {
    }

    public static char[] toChars(int codePoint)
    {
        return Character.toChars(codePoint);
    }
}
