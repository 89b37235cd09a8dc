package com.aspose.email;

class ImapMonitorTask extends ImapOperationBase
{
	private final ImapMonitorSession monitor;
	private final ImapMonitoringErrorEventHandler errorHandler;
	private final ImapMessageInfoCollection messages;

	/**
	 * Initializes a new instance of the ImapMonitorTask class.
	 * @param connection The connection.
	 * @param folderName Name of folder.
	 * @param onChange The on change.
	 * @param onError The on error.
	 * @param messageCollection The message collection.
	 */
	public ImapMonitorTask(ImapConnection connection, String folderName, ImapMonitoringEventHandler onChange, ImapMonitoringErrorEventHandler onError, ImapMessageInfoCollection messageCollection)	
	{
		super(StringDecoder.decode(new byte[]{}), connection.getSettings().getTimeout());
		setCommand(connection);
		monitor = new ImapMonitorSession(this);
		monitor.setFolderName(folderName);
		monitor.setMonitoringHandler(onChange);
		errorHandler = onError;
		messages = messageCollection;
	}

    /// <summary>
    /// Gets the millisecond of the remained timeout
    /// </summary>	
	@Override
	public int getRemainingTimeout()	
	{
		return 86400000;
	}

	@Override
	void doExecute()	
	{
		monitor.setMessages(getMessageCollection());
		if (messages != null)
			monitor.getEventGate().bCe();
		new FolderInfoResponse(this, monitor.getFolderName()).beginAsync();
		try	
		{
			monitor.beginAsync();
		}
		catch (RuntimeException e)	
		{
			setErrorInfo(e);

			ImapMonitoringErrorEventArgs args = new ImapMonitoringErrorEventArgs(monitor.getFolderName(), e, monitor.getMessages());
			errorHandler.invoke(this, args);
		}
	}

	private ImapMessageInfoCollection getMessageCollection()	
	{
		ImapMessageInfoCollection result;

		if (messages != null)
		{
			result = messages;
		}
		else	
		{
			new FolderInfoResponse(this, monitor.getFolderName()).beginAsync();

			ImapListTask list = new ImapListTask(this, null, 0L, false, null, true);
			list.beginAsync();
			result = (ImapMessageInfoCollection)list.getResult();
		}
		return result;
	}

	/**
	 * Gets the monitor.
	 */
	public final ImapMonitorSession getMonitor()
	{
		return monitor;
	}
}
