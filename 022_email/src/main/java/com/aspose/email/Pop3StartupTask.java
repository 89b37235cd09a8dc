/*
 * Opens a POP3 session. start marks the task started, runs a SessionOpenTask synchronously, clears
 * the active session and then runs a SessionFollowUpTask synchronously. The four constructors
 * differ only in the owner passed to Pop3Task.
 */
package com.aspose.email;

class Pop3StartupTask extends Pop3Task
{
	public Pop3StartupTask(IConnection connection)	{
		super(ByteStringDecoder.decode(new byte[] {}),
				connection);
	}

	public Pop3StartupTask(AbstractConnection connection)	{
		super(ByteStringDecoder.decode(new byte[] {}),
				connection);
	}

	public Pop3StartupTask(EmailClient client)	{
		super(ByteStringDecoder.decode(new byte[] {}),
				client);
	}

	public Pop3StartupTask(Pop3Task owner)	{
		super(ByteStringDecoder.decode(new byte[] {}),
				owner);
	}

	@Override
	void start()	{
		getPop3Session();

		this.setStarted(true);

		new SessionOpenTask(this).runSynchronously();

		try {
			// Runtime errors from clearing are swallowed, so the follow-up task still runs.
			getPop3Session().getActiveSession().clear();
		} catch (RuntimeException e) {// failures here do not stop the startup
		}

		new SessionFollowUpTask(this).runSynchronously();
	}
}
