package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

import java.util.Iterator;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it.
 */
public final class _Iterable
{
    private _Iterable()
    {
    }

    public static <T> Iterator<T> iterator(Iterable<T> iterable)
    {
        return iterable.iterator();
    }

    /**
     * The iterator of an object that is iterable.
     *
     * @throws ClassCastException if it is not
     */
    @SuppressWarnings("rawtypes")
    public static Iterator iterator(Object iterable)
    {
        return ((Iterable) iterable).iterator();
    }
}
