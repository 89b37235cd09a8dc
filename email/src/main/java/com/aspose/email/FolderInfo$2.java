package com.aspose.email;

import com.aspose.email.system.Event;

class FolderInfo$2 extends Event<ItemMovedEventHandler>
{
    final FolderInfo folder;

    FolderInfo$2(FolderInfo paramFolderInfo)
    {
        folder = paramFolderInfo;
        folder.itemMovedHandler = new ItemMovedForwarder(this);
    }
}
