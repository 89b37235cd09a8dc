package com.aspose.email;

/**
 * Sends the IMAP no-op (SimpleImapCommand) on a connection: keeps it alive and checks it.
 */
class ConnectionSessionCommand extends ImapCommandBase2
{
	// why the no-op is sent (e.g. 0x1388 for the pool's idle-connection check)
	private int commandType;

	public ConnectionSessionCommand(EmailClient client)
	{
		super(XorStringDecoder.decode(new byte[] {}), client);
	}

	public ConnectionSessionCommand(IConnection connection)
	{
		super(XorStringDecoder.decode(new byte[] {}), connection);
	}

	public ConnectionSessionCommand(ImapSession session)
	{
		super(XorStringDecoder.decode(new byte[] {}), session);
	}

	final void setCommandType(int value)
	{
		commandType = value;
	}

	@Override
	void startCore()
	{
		new SimpleImapCommand(this).execute();
	}
}
