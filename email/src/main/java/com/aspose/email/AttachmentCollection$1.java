package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/**
 * Occurs when some changes occur in the collection of attachments.
 */
	class AttachmentCollection$1 extends Event<EventHandler> {
    final AttachmentCollection owner;
    AttachmentCollection$1(AttachmentCollection owner) {
        this.owner = owner;
        owner.changedHandler = new InvocationListHandler(this);
    }
}
