/*
 * Holds the message collection and the folder name for one monitored folder as an
 * IImapMonitoringState. The getters return the stored references, so callers share the collection
 * passed to the constructor.
 */
package com.aspose.email;

class FolderMessagesState implements IImapMonitoringState
{
    public FolderMessagesState(ImapMessageInfoCollection messages, String folderName)
    {
        this.messages = messages;
        this.folderName = folderName;
    }

    private final ImapMessageInfoCollection messages;
    private final String folderName;

    public final ImapMessageInfoCollection getMessages()
    {
        return this.messages;
    }

    @Override
    public final String getFolderName()
    {
        return this.folderName;
    }
}
