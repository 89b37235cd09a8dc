/*
 * Runs an EHLO task and reports, as a Boolean result, whether the connection ended up capable.
 */
package com.aspose.email;

class ServerCapabilityCommand extends SmtpTask
{

	public ServerCapabilityCommand(IConnection connection)
	{
		super(zbpb.a(new byte[]{}), connection);
	}

	public ServerCapabilityCommand(EmailClient client)
	{
		super(zbpb.a(new byte[]{}), client);
	}

	@Override
	void start()
	{
		try
		{
			// Runtime failures from the task are swallowed, so the result depends only on the
			// connection state afterwards.
			new EhloTask(this).start();
		}
		catch (RuntimeException e)
		{
		}

		setResult(Boolean.valueOf(getConnection().isCapable()));
	}
}
