/*
 * Checks multicast handlers. Delegate.combine chains handlers into one that calls each in the
 * order combined, Delegate.remove takes one back out, and Event wraps the same add, invoke and
 * remove cycle. A shared list records each call by name, so call order can be compared as text.
 */
package com.aspose.email.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EventTest
{
    /**
     * Returns a handler that appends name to calls on each invoke and ignores the sender and the
     * arguments.
     */
    private static EventHandler<EventArgs> recorder(final List<String> calls, final String name)
    {
        return new EventHandler<EventArgs>()
        {
            @Override
            public void invoke(Object sender, EventArgs e)
            {
                calls.add(name);
            }
        };
    }

    @Test
    void combinedHandlersAreInvokedInOrderAndRemovedAgain()
    {
        List<String> calls = new ArrayList<String>();
        EventHandler<EventArgs> a = recorder(calls, "a");
        EventHandler<EventArgs> b = recorder(calls, "b");
        @SuppressWarnings("unchecked")
        EventHandler<EventArgs> both = (EventHandler<EventArgs>) Delegate.combine(a, b);
        both.invoke(this, EventArgs.Empty);
        assertEquals("[a, b]", calls.toString());

        @SuppressWarnings("unchecked")
        EventHandler<EventArgs> left = (EventHandler<EventArgs>) Delegate.remove(both, b);
        calls.clear();
        left.invoke(this, EventArgs.Empty);
        assertEquals("[a]", calls.toString());
        // Removing the last remaining handler is expected to yield null rather than an empty
        // handler.
        assertNull(Delegate.remove(left, a));
    }

    @Test
    void eventInvokesItsHandlersUntilTheyAreRemoved()
    {
        List<String> calls = new ArrayList<String>();
        Event<EventHandler<EventArgs>> event = new Event<EventHandler<EventArgs>>();
        EventHandler<EventArgs> a = recorder(calls, "a");
        event.add(a);
        event.add(recorder(calls, "b"));
        event.invoke(this, EventArgs.Empty);
        event.remove(a);
        event.invoke(this, EventArgs.Empty);
        // The first invoke reaches a and b, and the second reaches only b because a was removed,
        // giving a, b, b.
        assertEquals("[a, b, b]", calls.toString());
    }
}
