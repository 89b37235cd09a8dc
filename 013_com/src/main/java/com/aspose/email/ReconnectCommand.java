package com.aspose.email;

/**
 \cond EXCLUDE
  Restores the POP3 connection.
 */
class ReconnectCommand extends Pop3Command
{
	/**
	 \cond EXCLUDE
	  Initializes a new instance using the specified connection.
	  <param name="connection">The parent transport connection.</param>
	 */
	public ReconnectCommand(IConnection connection)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
	}

	/**
	 \cond EXCLUDE
	  Initializes a new instance using the specified transport connection.
	  <param name="connection">The parent transport connection.</param>
	 */
	public ReconnectCommand(ConnectionBase connection)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
	}

	/**
	 \cond EXCLUDE
	  Initializes a new instance using the specified client.
	  <param name="client">The parent POP3 client.</param>
	 */
	public ReconnectCommand(EmailClient client)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), client);
	}

	/**
	 \cond EXCLUDE
	  Initializes a new instance using the specified command.
	  <param name="command">The POP3 command to use as base.</param>
	 */
	public ReconnectCommand(Pop3Command command)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), command);
	}

	@Override
	void run()
	{
		getPop3Connection();

		setReconnecting(true);
		new DnsRequest(this).execute();

		try
		{
			getPop3Connection().getChannel().dispose();
		}
		catch (RuntimeException ignored) {}

		// Connect.
		new ConnectCommand(this).execute();
	}
}
