package com.aspose.email;

class UserPasswordTask extends ImapCommandBase2
{
	private final String user;
	private final String password;

	/**
	 * Creates a new instance of the UserPasswordTask class.
	 *
	 * @param connection The connection.
	 * @param user The user name.
	 * @param password The password.
	 */
	public UserPasswordTask(IConnection connection, String user, String password)
	{
		super(header_search.decode(new byte[] {}), connection);
		this.user = user;
		this.password = password;
	}
	/**
	 * Creates a new instance of the UserPasswordTask class.
	 *
	 * @param client The EmailClient.
	 * @param user The user name.
	 * @param password The password.
	 */
	public UserPasswordTask(EmailClient client, String user, String password) {
		super(header_search.decode(new byte[] {}), client);
		this.user = user;
		this.password = password;
	}

	/**
	 * Executes the UserPasswordTask request.
	 * 
	 */
	@Override
	void startCore()
	{
		NamedOperation command = new NamedOperation(this, user, password);
		command.execute();
	}

}
