package com.aspose.email;

/**
 * Watches a folder for changes: selects it on its own connection and keeps an IDLE command running there.
 * The IDLE command signals the untagged responses it receives; the folder monitor paired with it
 * ({@link ImapFolderMonitor}, built on {@link #getMonitor()}) compares the messages and raises the events.
 */
class FolderEventMonitor extends ImapCommandBase2
{
    private final String folderName;
    private final ImapMonitoringErrorEventHandler errorHandler;
    private final ImapIdleCommand monitor;

    public FolderEventMonitor(ImapSession session, String folderName, ImapMonitoringEventHandler eventHandler,
                              ImapMonitoringErrorEventHandler errorHandler, ImapMessageInfoCollection messages)
    {
        super("FolderEventMonitor", session);
        this.folderName = folderName;
        this.errorHandler = errorHandler;
        this.monitor = new ImapIdleCommand(this);
        this.monitor.setFolderName(folderName);
        this.monitor.setMessages(messages);
        this.monitor.setEventHandler(eventHandler);
    }

    /** The IDLE command that receives the folder's changes. */
    public final ImapIdleCommand getMonitor()
    {
        return monitor;
    }

    @Override
    void startCore()
    {
        try
        {
            new ImapSelectFolderTask(this, folderName).execute();
            if (monitor.getMessages() == null)
            {
                // the messages the changes are counted from
                ImapSearchTask search = new ImapSearchTask(this, null, 0L, false, null, true);
                search.execute();
                monitor.setMessages((ImapMessageInfoCollection) search.getResult());
            }

            monitor.execute();
        }
        catch (RuntimeException e)
        {
            if (!isFinished() && !isCanceled() && errorHandler != null)
            {
                errorHandler.invoke(this, new ImapMonitoringErrorEventArgs(folderName, e, monitor.getMessages()));
            }
        }
    }
}
