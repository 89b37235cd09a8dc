/*
 * Orders strings by ordinal char value through StringHelper.compareOrdinal; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Comparator;

/**
 * Provides method to compare string objects using Invariant Culture.
 */
public class InvariantStringComparer implements Comparator
{
    public static final Comparator INSTANCE = new InvariantStringComparer();

    private InvariantStringComparer()
    {
    }

    @Override
    public int compare(Object x, Object y)
    {
        // Both arguments are cast to String, so any other type throws ClassCastException.
        return StringHelper.compareOrdinal((String)x, (String)y);
    }
}
