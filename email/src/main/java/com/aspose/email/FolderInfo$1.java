package com.aspose.email;

import com.aspose.email.system.Event;

class FolderInfo$1 extends Event<MessageAddedEventHandler>
{
    final FolderInfo folder;

    FolderInfo$1(FolderInfo paramFolderInfo)
    {
        folder = paramFolderInfo;
        folder.messageAddedHandler = new MessageAddedForwarder(this);
    }
}
