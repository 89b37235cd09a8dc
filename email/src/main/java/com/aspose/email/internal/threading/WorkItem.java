package com.aspose.email.internal.threading;

/**
 * Work that a pool thread runs with a state object. Callers write the work as {@link #run(Object)},
 * {@link #execute(Object)} or {@link #invoke(Object)}; the pool calls {@link #run(Object)}, which passes on to
 * the others.
 */
public abstract class WorkItem
{
    public void run(Object state)
    {
        execute(state);
    }

    public void execute(Object state)
    {
        invoke(state);
    }

    public void invoke(Object state)
    {
        throw new UnsupportedOperationException("the work item defines no work");
    }
}
