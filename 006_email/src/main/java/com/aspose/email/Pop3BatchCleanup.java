/*
 * Releases the resources of a parallel batch download once Pop3BatchFetcher is done: release
 * closes the shared signal, then asks the owner session's connection pool to close every
 * connection stored in the sessions dictionary, one id per call.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.CloseHandler;
import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.system.collections.generic.Dictionary;

class Pop3BatchCleanup extends CloseHandler
{
    final Closeable signal;
    final Dictionary sessions;

    Pop3BatchCleanup(Pop3BatchFetcher owner, Closeable signal, Dictionary sessions)
    {
        super();
        this.owner = owner;
        this.signal = signal;
        this.sessions = sessions;
    }

    final Pop3BatchFetcher owner;

    @Override
    public void release(Object state)
    {
        signal.close();

        for (Object item : sessions.getValues())
        {
            Pop3Connection cnn = (Pop3Connection)item;
            owner.session.getSettings().closeConnections(new int[] {cnn.getConnectionId()});
        }
    }
}
