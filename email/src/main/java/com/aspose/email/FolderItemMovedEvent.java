/*
 * Event whose constructor makes an ItemMovedForwarder bound to itself the folder's item-moved
 * handler, replacing any earlier one.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class FolderItemMovedEvent extends Event<ItemMovedEventHandler>
{
    final FolderInfo folder;

    FolderItemMovedEvent(FolderInfo owner)
    {
        folder = owner;
        folder.itemMovedHandler = new ItemMovedForwarder(this);
    }
}
