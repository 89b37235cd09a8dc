package com.aspose.email;

class FetchCommand2 extends CompletableImapOperation
{
	/**
	 * Name passed to the select command.
	 */
	private final String name;

	/**
	 * Initializes a new instance of the <see cref="FetchCommand2"/> class.
	 * 
	 * @param connection The connection.
	 * @param name The name passed to the select command.
	 */
	public FetchCommand2(IConnection connection, String name)
	{
		super(EncodedStrings.decode(new byte[] {}), connection);
		this.name = name;
	}

	/**
	 * Initializes a new instance of the <see cref="FetchCommand2"/> class.
	 * 
	 * @param client The email client.
	 * @param name The name passed to the select command.
	 */
	public FetchCommand2(EmailClient client, String name)
	{
		super(EncodedStrings.decode(new byte[] {}), client);
		this.name = name;
	}

	/**
	 * Initializes a new instance of the <see cref="FetchCommand2"/> class.
	 * 
	 * @param command The asynchronous command.
	 * @param name The name passed to the select command.
	 */
	public FetchCommand2(AsyncCommand command, String name)
	{
		super(EncodedStrings.decode(new byte[] {}), command);
		this.name = name;
	}

	/**
	 * Executes the command.
	 */
	@Override
	void startCore()
	{
		ImapSelectCommand selectCommand = new ImapSelectCommand(this, this.name);
		selectCommand.execute();
		this.setResult(selectCommand.getFolderInfo());
	}
}
