/*
 * A session whose run sends a single command that must get reply 250; any other code reaches the
 * caller as an SmtpException.
 */
package com.aspose.email;

class SmtpHelloSession extends SmtpSessionBase
{
	public SmtpHelloSession(IConnection parent)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
	}

	public SmtpHelloSession(EmailClient client)
	{
		super(StringDecoder.decode(new byte[]{}), client);
	}

	@Override
	void run()
	{
		SmtpExpectOkCommand hello = new SmtpExpectOkCommand(this);
		hello.execute();
	}

}
