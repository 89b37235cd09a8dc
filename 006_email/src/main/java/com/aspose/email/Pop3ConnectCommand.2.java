package com.aspose.email;

class Pop3ConnectCommand extends CompletableCommand
{
	public Pop3ConnectCommand(IConnection client)
	{
		super(StringDecoder.decode(new byte[] {}), client);
	}

	public Pop3ConnectCommand(EmailClient client)
	{
		super(StringDecoder.decode(new byte[] {}), client);
	}

	@Override
	void execute()
	{
		Pop3Authenticator authenticator = new Pop3Authenticator(this);
		authenticator.start();
	}
}
