package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Provides data for {@link ImapMonitoringEventHandler}  event.
 **/
public class ImapMonitoringEventArgs extends EventArgs
{
    private final Throwable error;
    private final ImapMessageInfo[] newMessages;
    private final ImapMessageInfo[] deletedMessages;
    private final String folderName;


    /**
     * Gets the name of the folder.
     **/
    public final String getFolderName()
    {
        return this.folderName;
    }

    /**
     * Gets the new messages if this monitor works in message mode
     **/
    public final ImapMessageInfo[] getNewMessages()
    {
        return this.newMessages;
    }

    /**
     * Gets the deleted messages if this monitor works in message mode
     **/
    public final ImapMessageInfo[] getDeletedMessages()
    {
        return this.deletedMessages;
    }

    public ImapMonitoringEventArgs(String folderName, ImapMessageInfo[] newMessages,
            ImapMessageInfo[] deletedMessages)
    {
        this.folderName = folderName;
        error = null;
        this.newMessages = (newMessages != null) ? newMessages : new ImapMessageInfo[0];
        this.deletedMessages = (deletedMessages != null) ? deletedMessages : new ImapMessageInfo[0];
    }
}
