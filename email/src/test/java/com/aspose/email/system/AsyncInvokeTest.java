/*
 * Checks that AsyncInvoker runs a task, passes on its state and rethrows its failure from
 * endInvoke, and that ManualResetEvent stays signaled until it is reset.
 */
package com.aspose.email.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.delegates.AsyncDelegateTask;
import com.aspose.email.internal.delegates.AsyncInvoker;
import com.aspose.email.internal.threading.ManualResetEvent;

class AsyncInvokeTest
{
    @Test
    void beginRunsTheCallAndEndWaitsAndRethrows()
    {
        final AtomicInteger runs = new AtomicInteger();
        final Action<Integer> action = new Action<Integer>()
        {
            @Override
            public void invoke(Integer value)
            {
                runs.addAndGet(value);
            }
        };
        // This task overrides execute, which calls the action with 5, and the third constructor
        // argument comes back as the async state.
        IAsyncResult ok = AsyncInvoker.beginInvoke(new AsyncDelegateTask(action, null, "state")
        {
            @Override
            public void execute()
            {
                action.invoke(5);
            }
        });
        // The checks below depend on endInvoke having waited for the task to run.
        AsyncInvoker.endInvoke(action, ok);
        assertEquals(5, runs.get());
        assertTrue(ok.isCompleted());
        assertEquals("state", ok.getAsyncState());

        // This task overrides run itself and throws, and endInvoke rethrows that exception type to
        // the caller.
        IAsyncResult failing = AsyncInvoker.beginInvoke(new AsyncDelegateTask(action, null, null)
        {
            @Override
            public void run()
            {
                throw new IllegalStateException("failed");
            }
        });
        assertThrows(IllegalStateException.class, () -> AsyncInvoker.endInvoke(action, failing));
    }

    @Test
    void manualResetEventStaysSignaledUntilReset()
    {
        ManualResetEvent event = new ManualResetEvent(false);
        // A new unsignaled event times out with false; after set, two waits in a row succeed, so
        // waiting does not reset the event, but reset does.
        assertEquals(false, event.waitOne(10));
        event.set();
        assertTrue(event.waitOne(10));
        assertTrue(event.waitOne(10));
        event.reset();
        assertEquals(false, event.waitOne(10));
    }
}
