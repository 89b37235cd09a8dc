package com.aspose.email;

/**
 * Base of the IMAP operations: runs on an IMAP connection (ImapSession) of the client's
 * IMAP session core (ImapSessionCommand).
 */
abstract class ImapCommandBase2 extends CompletableImapOperation
{
	private ImapSession session;

	protected ImapCommandBase2(String name, IConnection connection)
	{
		super(name, connection);
	}

	protected ImapCommandBase2(String name, EmailClient client)
	{
		super(name, client);
	}

	protected ImapCommandBase2(String name, CompletableImapOperation operation)
	{
		super(name, operation);
		ImapCommandBase2 parent = operation instanceof ImapCommandBase2 ? (ImapCommandBase2) operation : null;
		if (parent != null)
		{
			session = parent.session;
		}
	}

	protected ImapCommandBase2(String name, ProtocolClient connection)
	{
		super(name, connection.getConnection());
		if (connection instanceof ImapSession)
		{
			session = (ImapSession) connection;
		}
	}

	/**
	 * Runs the operation; the operations override this or {@link #executeCore()}.
	 */
	@Override
	void startCore()
	{
		executeCore();
	}

	/**
	 * The work of the operation (the name some IMAP operations override).
	 */
	void executeCore()
	{
	}

	/**
	 * Gets the IMAP session core of the client the operation runs for.
	 */
	public ImapSessionCommand getClient()
	{
		if (session != null)
		{
			return (ImapSessionCommand) session.getOwner();
		}
		return (ImapSessionCommand) resolveClient();
	}

	/**
	 * Gets the IMAP connection the operation runs on.
	 */
	public ImapSession getSession()
	{
		if (session == null)
		{
			Object worker = resolveWorker();
			if (worker instanceof ImapSession)
			{
				session = (ImapSession) worker;
			}
		}
		return session;
	}

	/**
	 * Sets the IMAP connection the operation runs on.
	 */
	final void setSession(ImapSession value)
	{
		session = value;
	}
}
