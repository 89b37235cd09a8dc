package com.aspose.email.system;

/**
 * An action on a value. A combined action runs each action of its invocation list in turn.
 *
 * @param <T> the value
 */
public abstract class Action<T> extends MulticastDelegate
{
    public abstract void invoke(T obj);

    @Override
    protected MulticastDelegate newMulticast(Delegate[] list)
    {
        Action<T> all = new Action<T>()
        {
            @SuppressWarnings("unchecked")
            @Override
            public void invoke(T obj)
            {
                for (Delegate action : getInvocationList())
                {
                    ((Action<T>) action).invoke(obj);
                }
            }
        };
        all.setInvocationList(list);
        return all;
    }
}
