/*
 * An SMTP command that accepts only reply code 250 and turns any other code into an SmtpException
 * carrying the server's code and text.
 */
package com.aspose.email;

class SmtpExpectOkCommand extends ServerCommand
{
	public SmtpExpectOkCommand(CompletableCommand parent)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
	}

	@Override
	public void readResponse()
	{
		super.readResponse();
		if (getResponseCode() != 250)
		{
			throw new SmtpException(getResponseCode(), getResponseText());
		}
	}
}
