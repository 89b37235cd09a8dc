package com.aspose.email.system;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An event: holds the handlers that were added to it, in the order they were added, and invokes them.
 * Handlers may be added or removed while the event walks its list: a walk goes over the list as it was
 * when the walk began.
 *
 * @param <T> the handler type
 */
public class Event<T>
{
    /** The handlers of this event. */
    public final ArrayList<T> invocationList = new InvocationList<T>();

    public Event()
    {
    }

    /**
     * @param owner the object that raises this event (the handlers get the sender when they are invoked)
     */
    public Event(Object owner)
    {
    }

    /**
     * Adds a handler; a handler added twice is invoked twice.
     */
    public void add(T handler)
    {
        if (handler != null)
        {
            synchronized (invocationList)
            {
                invocationList.add(handler);
            }
        }
    }

    /**
     * Removes the last occurrence of a handler: the same handler, or one with the same delegate id.
     */
    public void remove(T handler)
    {
        if (handler == null)
        {
            return;
        }
        synchronized (invocationList)
        {
            String id = handler instanceof Delegate ? ((Delegate) handler).getDelegateId() : null;
            for (int i = invocationList.size() - 1; i >= 0; i--)
            {
                T item = invocationList.get(i);
                if (item.equals(handler)
                        || (id != null && item instanceof Delegate && id.equals(((Delegate) item).getDelegateId())))
                {
                    invocationList.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Invokes each handler, which must be an {@link EventHandler}, with the sender and the event data.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void invoke(Object sender, EventArgs e)
    {
        for (T handler : invocationList)
        {
            ((EventHandler) handler).invoke(sender, e);
        }
    }

    /**
     * A list whose iterator walks a copy of the list, so that it may change during the walk.
     */
    public static final class InvocationList<T> extends ArrayList<T>
    {
        private static final long serialVersionUID = 1L;

        @Override
        public Iterator<T> iterator()
        {
            synchronized (this)
            {
                return new ArrayList<T>(this).iterator();
            }
        }
    }
}
