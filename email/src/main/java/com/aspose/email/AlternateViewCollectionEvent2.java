/*
 * Event tied to one AlternateViewCollection; the constructor installs a
 * MulticastLinkedResourceHandler built on this event as that collection's linked-resource-removed
 * handler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class AlternateViewCollectionEvent2 extends Event
{
    final AlternateViewCollection collection;

    AlternateViewCollectionEvent2(AlternateViewCollection collection)
    {
        this.collection = collection;
        this.collection.linkedResourceRemovedHandler = new MulticastLinkedResourceHandler(this);
    }
}
