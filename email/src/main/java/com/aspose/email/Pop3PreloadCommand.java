package com.aspose.email;

/**
 * Opens the POP3 session of the operation's connection anew before its messages are listed: the
 * session is ended (QUIT) and the connection is made again, so that the server shows the maildrop
 * as it is now.
 */
class Pop3PreloadCommand extends Pop3Operation
{
	public Pop3PreloadCommand(Pop3Operation operation)
	{
		super("RECONNECT", operation);
	}

	@Override
	void startCore()
	{
		try
		{
			new Pop3CloseCommand(getWorker()).execute();
		}
		catch (RuntimeException ignored)
		{
			// the session may already be gone; it is opened again below
		}
		new Pop3ConnectTask(this).execute();
	}
}
