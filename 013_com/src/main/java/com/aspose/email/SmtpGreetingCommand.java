/*
 * Checks the SMTP greeting reply; only code 220 is accepted.
 */
package com.aspose.email;

class SmtpGreetingCommand extends SmtpCommand2
{

	public SmtpGreetingCommand(CompletableRequest request)
	{
		super(zbpb.a(new byte[]{}), request);
	}

	@Override
	public void parseResponse()
	{
		super.parseResponse();

		switch (getResponseCode())
		{
			case 220:
				return;
			default:
				// Any other code below 400 is reported as a protocol violation. Codes of 400 and
				// above use the code-based SmtpException with its flag set to true.
				if (getResponseCode() < 400)
					throw new SmtpException("The server committed a protocol violation.", getResponseText());
				else throw new SmtpException(getResponseCode(), getResponseText(), true);

		}
	}

}
