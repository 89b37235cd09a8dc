/*
 * Reports whether the POP3 server is supported by first trying to open a session and then reading
 * the worker's support flag.
 */
package com.aspose.email;

class Pop3SupportCheckTask extends Pop3TaskBase
{

	public Pop3SupportCheckTask(IConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
	}

	public Pop3SupportCheckTask(EmailClient client)
	{
		super(StringDecoder.decode(new byte[]{}), client);
	}

	@Override
	void doExecute()
	{
		try
		{
			Pop3SessionOpenTask openTask = new Pop3SessionOpenTask(this);
			openTask.beginAsync();
		}
		catch (RuntimeException __dummyCatchVar0)
		{
		}

		this.setResult(Boolean.valueOf(this.getWorker().isSupported()));
	}
}
