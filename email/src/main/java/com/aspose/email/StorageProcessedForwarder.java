/*
 * Fans one storage-processed notification out to every handler in the owning event's invocation
 * list, in list order, passing each the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class StorageProcessedForwarder extends StorageProcessedEventHandler
{
    
    final com.aspose.email.system.Event<StorageProcessedEventHandler> owner;
    StorageProcessedForwarder(final com.aspose.email.system.Event<StorageProcessedEventHandler> owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void invoke(Object sender, StorageProcessedEventArgs e)
    {
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();)
        {
            StorageProcessedEventHandler storageProcessed = (StorageProcessedEventHandler) iterator.next();
            // Handlers run one after another on the caller's thread; if one throws, the remaining
            // handlers are skipped.
            storageProcessed.invoke(sender, e);
        }
    }
}
