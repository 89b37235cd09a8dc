/*
 * Runs when one parallel download ends: it adds the downloaded MailMessage to the shared result
 * list under that list's lock, then returns the connection id to the free list and sets the signal
 * so Pop3BatchFetcher can hand the connection another message.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class Pop3FetchCallback extends AsyncCallback
{
    final List messages;
    final List completedIndexes;
    final Closeable signal;

    Pop3FetchCallback(Pop3BatchFetcher owner, List messages, List completedIndexes, Closeable signal)
    {
        super();
        this.owner = owner;
        this.messages = messages;
        this.completedIndexes = completedIndexes;
        this.signal = signal;
    }

    final Pop3BatchFetcher owner;

    @Override
    public void invoke(IAsyncResult state)
    {
        Pop3MessageFetcher async = (Pop3MessageFetcher)state;
        MailMessage eml = (MailMessage)async.getResult();

        // synchronize access to the results collection
        {
            synchronized (messages)
            {
                messages.addItem(eml);
            }
        }

        // return the transaction id to main thread
        int transactionId = (Integer)TypeCast.castTo(state.getAsyncState(), int.class);
        // Adding the id and setting the signal under the same lock as the fetcher's
        // reset-and-check keeps the wake-up from being lost.
        synchronized (completedIndexes)
        {
            completedIndexes.addItem(transactionId);
            signal.set();
        }
    }
}
