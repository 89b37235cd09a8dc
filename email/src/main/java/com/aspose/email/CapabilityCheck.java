/*
 * Runs the greeting exchange, then stores as a Boolean result whether the connection base reports
 * ready. Runtime exceptions from the greeting are discarded, so a failed greeting does not escape
 * startCore.
 */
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
	void startCore()
	{
		try
		{
			new SmtpGreeting(this).execute();
		}
		catch (RuntimeException ignored)
		{
			// the result is taken from the state either way
		}

		setResult(Boolean.valueOf(getConnectionBase().isReady()));
	}
}
