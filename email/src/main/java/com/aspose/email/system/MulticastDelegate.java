package com.aspose.email.system;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A delegate that can stand for an invocation list of several delegates of its type:
 * {@link Delegate#combine(Delegate, Delegate)} appends the invocation list of one delegate to that of another,
 * {@link Delegate#remove(Delegate, Delegate)} takes the last occurrence of an invocation list out again.
 * A delegate that was not combined is its own invocation list.
 */
public abstract class MulticastDelegate extends Delegate implements Cloneable
{
    /** The delegates this one stands for; null while it stands only for itself. */
    private Delegate[] invocationList;

    @Override
    public Delegate[] getInvocationList()
    {
        return invocationList == null ? new Delegate[] { this } : invocationList.clone();
    }

    void setInvocationList(Delegate[] list)
    {
        invocationList = list;
    }

    @Override
    protected Delegate combineImpl(Delegate d)
    {
        List<Delegate> list = new ArrayList<Delegate>(Arrays.asList(getInvocationList()));
        list.addAll(Arrays.asList(d.getInvocationList()));
        return newMulticast(list.toArray(new Delegate[0]));
    }

    @Override
    protected Delegate removeImpl(Delegate d)
    {
        Delegate[] list = getInvocationList();
        Delegate[] removed = d.getInvocationList();
        for (int start = list.length - removed.length; start >= 0; start--)
        {
            boolean match = true;
            for (int k = 0; k < removed.length && match; k++)
            {
                match = isSameDelegate(list[start + k], removed[k]);
            }
            if (match)
            {
                Delegate[] rest = new Delegate[list.length - removed.length];
                System.arraycopy(list, 0, rest, 0, start);
                System.arraycopy(list, start + removed.length, rest, start, rest.length - start);
                if (rest.length == 0)
                {
                    return null;
                }
                if (rest.length == 1)
                {
                    return rest[0];
                }
                return newMulticast(rest);
            }
        }
        return this;
    }

    private static boolean isSameDelegate(Delegate a, Delegate b)
    {
        if (a.equals(b))
        {
            return true;
        }
        String id = a.getDelegateId();
        return id != null && id.equals(b.getDelegateId());
    }

    /**
     * Makes the delegate that stands for the given invocation list. The delegate types that can call each
     * delegate of a list (EventHandler, Predicate, Action, AsyncCallback) make one that does; for other types
     * the list is held by a copy of this delegate, which calls like this delegate, and callers reach the other
     * delegates through {@link #getInvocationList()}.
     */
    protected MulticastDelegate newMulticast(Delegate[] list)
    {
        MulticastDelegate copy;
        try
        {
            copy = (MulticastDelegate) clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
        copy.invocationList = list;
        return copy;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof MulticastDelegate) || invocationList == null)
        {
            return false;
        }
        MulticastDelegate other = (MulticastDelegate) obj;
        return other.invocationList != null && Arrays.equals(invocationList, other.invocationList);
    }

    @Override
    public int hashCode()
    {
        return invocationList == null ? System.identityHashCode(this) : Arrays.hashCode(invocationList);
    }
}
