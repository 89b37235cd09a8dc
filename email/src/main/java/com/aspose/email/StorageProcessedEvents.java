/*
 * Construction installs a dispatcher as the storage's storage-processed handler, so that
 * notification reaches every handler registered on this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class StorageProcessedEvents extends Event
{
    final PersonalStorage storage;
    
    StorageProcessedEvents(PersonalStorage personalStorage)
    {
        super();
        this.storage = personalStorage;
        this.storage.storageProcessedHandler = new StorageProcessedEventDispatcher(this);
    }
}
