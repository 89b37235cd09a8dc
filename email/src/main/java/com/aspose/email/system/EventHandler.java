package com.aspose.email.system;

/**
 * Handles an event: {@link #invoke(Object, EventArgs)} gets the object that raised it and its data.
 * A combined handler invokes each handler of its invocation list in turn.
 *
 * @param <T> the data of the event
 */
public abstract class EventHandler<T extends EventArgs> extends MulticastDelegate
{
    public abstract void invoke(Object sender, T e);

    @Override
    protected MulticastDelegate newMulticast(Delegate[] list)
    {
        EventHandler<T> all = new EventHandler<T>()
        {
            @SuppressWarnings("unchecked")
            @Override
            public void invoke(Object sender, T e)
            {
                for (Delegate handler : getInvocationList())
                {
                    ((EventHandler<T>) handler).invoke(sender, e);
                }
            }
        };
        all.setInvocationList(list);
        return all;
    }
}
