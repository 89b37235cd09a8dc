/*
 * Close callback for a message append: invoke first closes the stored handle, then hands each
 * appended message's id back to the owner's id tracker, one id per release call.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.CloseHandler;
import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.system.collections.generic.Dictionary;

class ClosingHandler extends CloseHandler
{
    ClosingHandler(MessageAppendCommand owner, Closeable handle, Dictionary entries)
    {
        super();
        this.owner = owner;
        this.handle = handle;
        this.entries = entries;
    }

    final Closeable handle;
    final Dictionary entries;
    final MessageAppendCommand owner;

    @Override
    public void invoke(Object state)
    {
        handle.close();
        for (AppendedMessage o : (Iterable<AppendedMessage>) entries.getValues()) {
            owner.getIdTracker().release(new int[]{o.getId()});
        }
    }
}
