/*
 * Construction installs a dispatcher as the storage's item-moved handler, routing those events to
 * this event's handlers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorageEvents extends Event
{
    final PersonalStorage storage;
    
    PersonalStorageEvents(PersonalStorage s)
    {
        super();
        this.storage = s;
        this.storage.itemMovedHandler = new ItemMovedEventDispatcher(this);
    }
}
