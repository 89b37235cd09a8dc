package com.aspose.email;

/**
 * The state of a folder monitoring: the folder and the messages it held when the monitoring stopped,
 * so that a new monitoring can report the changes since then.
 */
class MessageMonitoringState implements IImapMonitoringState
{
    private final ImapMessageInfoCollection messages;
    private final String folderName;

    MessageMonitoringState(ImapMessageInfoCollection messages, String folderName)
    {
        this.messages = messages;
        this.folderName = folderName;
    }

    /** The messages the folder held. */
    public final ImapMessageInfoCollection getMessages()
    {
        return messages;
    }

    /** The monitored folder. */
    public final String getFolderName()
    {
        return folderName;
    }
}
