package com.aspose.email;

class SmtpQuitCommand extends SmtpCommand2
{

	public SmtpQuitCommand(CompletableRequest request)
	{
		super(zbpb.a(new byte[]{}), request);
	}

	@Override
	public void execute()
	{
		// Mark the command as completed without waiting for a server reply.
		setCompleted(true);
	}
}
