/*
 * Polls one IMAP folder for changes again and again until the task is disposed or canceled. Each
 * pass works on the shared ImapMonitorSession. It calls bCg and reset on the session's event gate,
 * selects the folder and lists its messages. It then compares them by unique id with the
 * collection the session holds. The new list replaces the stored one, and the monitoring handler
 * runs only when messages were added or deleted.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;

class ImapMonitorLoopTask extends ImapOperationBase
{
	private final ImapMonitorSession monitor;

	/**
	 * Initializes a new instance of the ImapMonitorLoopTask class.
	 * @param connection The connection.
	 * @param monitor The monitor.
	 */
	public ImapMonitorLoopTask(ImapConnection connection, ImapMonitorSession monitor)	
	{
		super(StringDecoder.decode(new byte[]{}), connection.getSettings().getTimeout());
		setCommand(connection);
		this.monitor = monitor;
	}

    /// <summary>
    /// Gets the millisecond of the remained timeout
    /// </summary>	
	@Override
    public int getRemainingTimeout()	
	{
		// 86400000 ms is 24 hours.
		return 86400000;
	}

	@Override
	void doExecute()	
	{
		while (!isDisposed() && !isCanceled())	
		{
			monitor.getEventGate().bCg();
			monitor.getEventGate().reset();
			// Phase 1 : Select the current folder.
			new FolderInfoResponse(this, monitor.getFolderName()).beginAsync();

			// Phase 2 : Fetch messages.
			ImapListTask list = new ImapListTask(this, null, 0L, false, null, true);
			list.beginAsync();
			ImapMessageInfoCollection messages = (ImapMessageInfoCollection)list.getResult();

			// Phase 3 : Filter added and deleted messages
			Iterable<ImapMessageInfo> lastMessages = monitor.getMessages();
			String folderName = monitor.getFolderName();
			
			a_2 previousMessages = new a_2<>();
			a_2 currentMessages = new a_2<>();
			i addedMessages = new i<>();
			i deletedMessages = new i<>();

			for (ImapMessageInfo message : lastMessages)
				previousMessages.addItem(message.getUniqueId(), message);

			for (ImapMessageInfo message : messages)
				currentMessages.addItem(message.getUniqueId(), message);

			// Example: previous ids {1,2,3} and current ids {2,3,4} give deleted [1] and added
			// [4].
			for (ImapMessageInfo message : lastMessages)
			{
				if (!currentMessages.containsKey(message.getUniqueId()))
					deletedMessages.addItem(message);
			}

			for (ImapMessageInfo message : messages)
			{
				if (!previousMessages.containsKey(message.getUniqueId()))
					addedMessages.addItem(message);
			}

			ImapMonitoringEventArgs args = new ImapMonitoringEventArgs(folderName, (ImapMessageInfo[]) addedMessages.toArray(new ImapMessageInfo[0]), (ImapMessageInfo[]) deletedMessages.toArray(new ImapMessageInfo[0]));
			
			// Phase 4 : Replace in-memory message collection and notify client.
			monitor.setMessages(messages);

			// A RuntimeException from the handler is caught, so polling goes on with the next
			// pass.
			try	
			{
				if (args.getDeletedMessages().length > 0 || args.getNewMessages().length > 0)
					monitor.getMonitoringHandler().invoke(this, args);
			}
			catch (RuntimeException ex)
			{
			}
		}
	}
}
