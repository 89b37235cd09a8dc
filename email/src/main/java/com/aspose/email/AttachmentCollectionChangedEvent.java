package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/**
 * Occurs when some changes occur in the collection of attachments.
 */
	class AttachmentCollectionChangedEvent extends Event<EventHandler> {
    final AttachmentCollection owner;
    AttachmentCollectionChangedEvent(AttachmentCollection owner) {
        this.owner = owner;
        owner.changedHandler = new InvocationListHandler(this);
    }
}
