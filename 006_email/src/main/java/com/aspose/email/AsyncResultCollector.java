/*
 * Collects message numbers as asynchronous operations finish, for an ImapListMessagesCommand owner
 * that shares both the results list and the done event with this callback.
 */
package com.aspose.email;

import com.aspose.email.internal.casting.TypeCast;
import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class AsyncResultCollector extends AsyncCallback
{
    final List results;

    final Closeable doneEvent;

    final ImapListMessagesCommand owner;

    AsyncResultCollector(ImapListMessagesCommand owner, List results, Closeable doneEvent)
    {
        this.owner = owner;
        this.results = results;
        this.doneEvent = doneEvent;
    }

    @Override
    public void invoke(IAsyncResult result)
    {
        // The async state must hold the message number, since each operation was started with it;
        // invoke casts it to int.
        int msgNum = (Integer) TypeCast.castTo(result.getAsyncState(), int.class);
        // The append and the signal both run under the list's lock, so a waiter woken by the event
        // sees the new number already in the list.
        synchronized (results)
        {
            results.addItem(msgNum);
            doneEvent.set();
        }
    }
}
