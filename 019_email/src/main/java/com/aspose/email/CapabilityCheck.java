package com.aspose.email;

class CapabilityCheck extends SmtpTaskBase
{
	public CapabilityCheck(IConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
	}

	public CapabilityCheck(EmailClient client)
	{
		super(StringDecoder.decode(new byte[]{}), client);
	}

	@Override
	void execute()
	{
		try
		{
			new SmtpGreeting(this).run();
		}
		catch (RuntimeException ignored)
		{
			// the result is taken from the state either way
		}

		setResult(Boolean.valueOf(getSmtpState().isExtensionSupported()));
	}
}
