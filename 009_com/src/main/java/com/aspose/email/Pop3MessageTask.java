/*
 * Retrieves POP3 messages in one of three ways, chosen in doExecute. A unique id is first resolved
 * to an index by ImapMessageIndexTask. An index given to the constructor is used directly. With
 * neither, every message counted by a Pop3PurgeStatusCommand is fetched. Each retrieval is a
 * PopMessageCommand owned by this task.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.generic.i;

class Pop3MessageTask extends Pop3TaskBase
{
	private String uniqueId;
	/**
	 * -1 means no index was given. Only the index constructors set it directly; the unique-id path
	 * overwrites it after lookup.
	 */
	private int messageIndex = -1;

	public Pop3MessageTask(IConnection connection)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
	}

	public Pop3MessageTask(EmailClient client)
	{
		super(StringDecoder.decode(new byte[] {}), client);
	}

	public Pop3MessageTask(IConnection connection, int messageIndex)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.messageIndex = messageIndex;
	}

	public Pop3MessageTask(EmailClient client, int messageIndex)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.messageIndex = messageIndex;
	}

	public Pop3MessageTask(IConnection connection, String uniqueId)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.uniqueId = uniqueId;
	}

	public Pop3MessageTask(EmailClient client, String uniqueId)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.uniqueId = uniqueId;
	}

	@Override
	void doExecute()
	{
		// A null uniqueId is replaced by "" so r.b never receives null. The lookup branch runs
		// only when r.b of that value is non-empty.
		String emptyString = uniqueId;
		if (emptyString == null)
			emptyString = "";

		if (!"".equals(r.b(emptyString)))
		{
			if (r.a(uniqueId))
				throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

			// Resolve the unique identifier to a message index.
			ImapMessageIndexTask messageIndexTask = new ImapMessageIndexTask(this, uniqueId);
			messageIndexTask.beginAsync();
			messageIndex = b.d(messageIndexTask.getResult(), int.class).intValue();
			// A negative resolved index rejects the id. A non-negative one falls through to the
			// single-message path below.
			if (messageIndex < 0)
				throw new AsposeArgumentException("Wrong unique identifier");
		}

		// The single-message path uses the constructor index or the looked-up one. For example,
		// index 3 starts one PopMessageCommand for 3 and returns.
		if (messageIndex != -1)
		{
			new PopMessageCommand(this, messageIndex).beginAsync();
			return;
		}

		Pop3PurgeStatusCommand purgeCommand = new Pop3PurgeStatusCommand(this, false);
		purgeCommand.beginAsync();
		int getCount = ((Pop3MailboxInfo)purgeCommand.getResult()).getMessageCount();

		i<PopMessageCommand> taskList = new i<PopMessageCommand>();
		// Message numbers run from 1 to getCount inclusive. With 3 messages, commands 1, 2 and 3
		// are started; with 0, the loop never runs.
		for (int i = 1; i < getCount + 1; i++)
		{
			PopMessageCommand messageCommand = new PopMessageCommand(this, i);
			messageCommand.start(null, null);
			taskList.addItem(messageCommand);
		}

		// Each command is ended only after all of them have been started, and in the same order
		// they were started.
		for (PopMessageCommand task : taskList)
		{
			task.end();
		}
	}
}
