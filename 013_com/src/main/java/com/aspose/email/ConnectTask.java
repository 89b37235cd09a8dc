package com.aspose.email;

class ConnectTask extends SessionTask
{
	/**
	 * Creates a new instance of the ConnectTask class.
	 *
	 * @param connection The connection.
	 */
	public ConnectTask(IConnection connection) {
		super(header_search.decode(new byte[] {}), connection);
	}
	/**
	 * Creates a new instance of the ConnectTask class.
	 *
	 * @param client The EmailClient.
	 */
	public ConnectTask(EmailClient client) {
		super(header_search.decode(new byte[] {}), client);
	}
	/**
	 * Executes the ConnectTask request.
	 */
	@Override
	void execute()
	{		
		ImapExpungeTask command = new ImapExpungeTask(this);
		command.run();
	}
}
