/*
 * Event whose constructor makes a MessageAddedForwarder bound to itself the folder's message-added
 * handler, replacing any earlier one.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class FolderMessageAddedEvent extends Event<MessageAddedEventHandler>
{
    final FolderInfo folder;

    FolderMessageAddedEvent(FolderInfo owner)
    {
        folder = owner;
        folder.messageAddedHandler = new MessageAddedForwarder(this);
    }
}
