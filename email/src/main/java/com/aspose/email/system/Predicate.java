package com.aspose.email.system;

/**
 * A condition on a value. A combined predicate tests the value with each predicate of its invocation list and
 * answers what the last one answers.
 *
 * @param <T> the value
 */
public abstract class Predicate<T> extends MulticastDelegate
{
    public abstract boolean invoke(T obj);

    @Override
    protected MulticastDelegate newMulticast(Delegate[] list)
    {
        Predicate<T> all = new Predicate<T>()
        {
            @SuppressWarnings("unchecked")
            @Override
            public boolean invoke(T obj)
            {
                boolean result = false;
                for (Delegate predicate : getInvocationList())
                {
                    result = ((Predicate<T>) predicate).invoke(obj);
                }
                return result;
            }
        };
        all.setInvocationList(list);
        return all;
    }
}
