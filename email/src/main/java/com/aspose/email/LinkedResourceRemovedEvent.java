/*
 * Linked-resource-removed event of an AlternateViewCollection; its constructor stores a
 * LinkedResourceRemovedForwarder for this event in the owner's linkedResourceRemovedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class LinkedResourceRemovedEvent extends Event<EventHandler<LinkedResourceRemovedEventArgs>> {
    final AlternateViewCollection owner;

    LinkedResourceRemovedEvent(AlternateViewCollection owner) {
        this.owner = owner;
        this.owner.linkedResourceRemovedHandler = new LinkedResourceRemovedForwarder(this);
    }
}
