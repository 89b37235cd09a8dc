/*
 * Fans one storage-processed event out to every handler in the owning event's invocation list, in
 * list order, each receiving the same sender and arguments; an empty list does nothing.
 */
package com.aspose.email;

import java.util.ArrayList;

class StorageProcessedEventDispatcher extends StorageProcessedEventHandler
{
    final StorageProcessedEvents events;
    
    StorageProcessedEventDispatcher(StorageProcessedEvents events)
    {
        super();
        this.events = events;
    }
    
    @Override
    public void invoke(Object object, StorageProcessedEventArgs storageProcessedEventArgs)
    {
        for(StorageProcessedEventHandler handler : (ArrayList<StorageProcessedEventHandler>)this.events.invocationList)
        {
            handler.invoke(object, storageProcessedEventArgs);
        }
    }
}
