package com.aspose.email;

/**
 * Ends the POP3 session of a connection that is being closed: QUIT (the server then removes the
 * messages marked as deleted).
 */
class Pop3CloseCommand extends Pop3Operation
{
	public Pop3CloseCommand(ConnectionBase connection)
	{
		super("QUIT", connection);
	}

	@Override
	void startCore()
	{
		new Pop3ResultTask("QUIT", this).execute();
	}
}
