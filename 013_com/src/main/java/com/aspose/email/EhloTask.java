/*
 * Task that, when started, runs an ExpectAcceptedCommand as its child, so it completes only if the
 * server's reply code is 250.
 */
package com.aspose.email;

class EhloTask extends SmtpTask
{
	public EhloTask(ProtocolChannel connection)
	{
		super(ByteStringHelper.decode(new byte[]{}), connection);
	}

	public EhloTask(IConnection connection)
	{
		super(ByteStringHelper.decode(new byte[]{}), connection);
	}

	public EhloTask(EmailClient parent)
	{
		super(ByteStringHelper.decode(new byte[]{}), parent);
	}

	public EhloTask(CompletableRequest parent)
	{
		super(ByteStringHelper.decode(new byte[]{}), parent);
	}

	@Override
	void start()
	{
		new ExpectAcceptedCommand(this).execute();
	}
}
