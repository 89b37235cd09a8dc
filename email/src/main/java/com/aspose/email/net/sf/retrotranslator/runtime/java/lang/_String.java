package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it.
 */
public final class _String
{
    private _String()
    {
    }

    public static String replace(String s, CharSequence target, CharSequence replacement)
    {
        return s.replace(target, replacement);
    }

    public static boolean contains(String s, CharSequence sequence)
    {
        return s.contains(sequence);
    }

    public static int codePointAt(String s, int index)
    {
        return s.codePointAt(index);
    }
}
