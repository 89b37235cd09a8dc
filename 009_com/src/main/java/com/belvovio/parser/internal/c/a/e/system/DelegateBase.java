/*
 * Delegate base whose equality can go by a string id. op_Equality and op_Inequality compare ids
 * when both sides supply one, and otherwise fall back to equals.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.exceptions.NotImplementedException2;

public abstract class DelegateBase
    extends Delegate
{

    @Override
    public final Delegate[] getInvocationList()
    {
        throw new NotImplementedException2();
    }

    @Override
    protected Delegate combineImpl(final Delegate d)
    {
        throw new NotImplementedException2();
    }

    @Override
    protected final Delegate removeImpl(final Delegate value)
    {
        throw new NotImplementedException2();
    }

    /**
     * Returns null here, so by default the operators below compare with equals; a subclass that
     * returns an id makes distinct instances with the same id compare equal.
     */
    public String getDelegateId()
    {
        return null;
    }

    /**
     * Two nulls are equal, and a null first operand differs from any non-null second. Example: two
     * different objects that both report id "a" give true.
     */
    public static boolean op_Equality(final DelegateBase d1, final DelegateBase d2)
    {
        if (d1 == null) {
            return d2 == null;
        }
        final String id = d1.getDelegateId();
        if ((id != null) && (d2 != null) && (d2.getDelegateId() != null)) {
            return id.equals(d2.getDelegateId());
        }
        return d1.equals(d2);
    }

    public static boolean op_Inequality(final DelegateBase d1, final DelegateBase d2)
    {
        if (d1 == null) {
            return d2 != null;
        }
        final String id = d1.getDelegateId();
        if ((id != null) && (d2 != null) && (d2.getDelegateId() != null)) {
            return !id.equals(d2.getDelegateId());
        }
        return !d1.equals(d2);
    }

}
