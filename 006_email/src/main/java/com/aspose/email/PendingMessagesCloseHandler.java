/*
 * Finishing handler for a list command's pending messages: it closes the shared done event and
 * hands every pending message id to the owner.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.CloseHandler;
import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.system.collections.generic.Dictionary;

class PendingMessagesCloseHandler extends CloseHandler
{
    final Closeable doneEvent;

    final Dictionary pendingByKey;

    final ImapListMessagesCommand owner;

    PendingMessagesCloseHandler(ImapListMessagesCommand owner, Closeable doneEvent, Dictionary pendingByKey)
    {
        this.owner = owner;
        this.doneEvent = doneEvent;
        this.pendingByKey = pendingByKey;
    }

    @Override
    public void onFinished(Object value)
    {
        // The event is closed before the ids are copied.
        doneEvent.close();
        // Each id is added to the owner's message set as a one-element array.
        for (PendingMessage item : (Iterable<PendingMessage>) pendingByKey.getValues())
            owner.getMessageSet().add(new int[] { item.getId() });
    }
}
