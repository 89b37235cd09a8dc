/*
 * Checks whether the POP3 worker is usable: it runs a ping operation, ignores any RuntimeException
 * it throws, and sets the worker's isReady value as the result.
 */
package com.aspose.email;

class Pop3CapabilityTask extends Pop3Operation
{
	public Pop3CapabilityTask(IConnection connection)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
	}

	public Pop3CapabilityTask(EmailClient owner)
	{
		super(StringDecoder.decode(new byte[] {  }), owner);
	}
	
	@Override
	void startCore()
	{
		try
		{
			Pop3PingOperation versionTask = new Pop3PingOperation(this);
			versionTask.execute();
		}
		catch (RuntimeException ex)
		{
		}

		setResult(getWorker().isReady());
	}
}
