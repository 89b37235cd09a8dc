/*
 * Base for IMAP commands whose results are fetch items. Constructors either chain the command to
 * another AsyncCommand or bind it straight to a connection, and store a flag that isFlagged
 * returns. send writes the command name, any non-blank arguments and the line end to the client,
 * then marks the command sent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 This class represents an IEnumerable command,using the collection data from the server.
*/
abstract class ImapSimpleCommand2 extends ImapCommandBase
{
	/**
	 Flag passed on creation.
	*/
	private volatile boolean flagged;

	protected ImapSimpleCommand2(String commandText, AsyncCommand dependence)
	{
		this(commandText, false, dependence, null);
	}

	protected ImapSimpleCommand2(String commandText, boolean flagReference, AsyncCommand dependence)
	{
		this(commandText, flagReference, dependence, null);
	}

	protected ImapSimpleCommand2(String commandText, boolean flagReference, AsyncCommand dependence, String mailboxName)
	{
		super(commandText, dependence, mailboxName);
		// Only set here, from the constructor argument.
		flagged = flagReference;
	}

	protected ImapSimpleCommand2(String commandText, boolean flagReference, IConnection connection)
	{
		this(commandText, flagReference, connection, null);
	}

	protected ImapSimpleCommand2(String commandText, boolean flagReference, IConnection connection, String mailboxName)
	{
		super(commandText, connection, mailboxName);
		flagged = flagReference;
	}

	/**
	 Items received for this command.
	*/
	public ImapFetchItem[] getItems()
	{
		return (ImapFetchItem[])getResults();
	}

	final void storeItems(ImapFetchItem[] collection)
	{
		setResults(collection);
	}

	/**
	 Gets the flag passed on creation.
	*/
	public boolean isFlagged()
	{
		synchronized (lock)
		{
			return flagged;
		}
	}

	private final Object lock = new Object();

	public MailboxConnection getMailbox()
	{
		return (MailboxConnection)getClient();
	}

	/**
	 Sends the command.
	*/
	@Override
	public void send()
	{
		try
		{
			ByteBuilder commandText = new ByteBuilder();
			commandText.writeString(this.getCommandName());
			String args = this.getArguments();
			// Null arguments are treated as empty.
			if (args == null)
			{
				args = "";
			}
			// Blank arguments are dropped, so "   " sends only the name and the line end, with no
			// trailing space.
			if (!"".equals(StringHelper.trim(args)))
			{
				commandText.writeChar(' ');
				commandText.writeString(args);
			}
			commandText.writeString(lineEnd);

			getClient().write(commandText.toBytes());
		}
		finally
		{
			// Runs in finally, so the command counts as sent even when write throws.
			setSent(true);
		}
	}
}
