/*
 * Fans one storage-processing notification out to every handler in the owning event's invocation
 * list, in list order, passing each the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class StorageProcessingForwarder extends StorageProcessingEventHandler
{
    
    final com.aspose.email.system.Event<StorageProcessingEventHandler> owner;
    StorageProcessingForwarder(final com.aspose.email.system.Event<StorageProcessingEventHandler> owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void invoke(Object sender, StorageProcessingEventArgs e)
    {
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();)
        {
            StorageProcessingEventHandler storageProcessing = (StorageProcessingEventHandler) iterator.next();
            // Handlers run one after another on the caller's thread; if one throws, the handlers
            // after it are not called.
            storageProcessing.invoke(sender, e);
        }
    }
}
