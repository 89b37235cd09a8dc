/*
 * After the base response processing, accepts only reply code 220. Codes below 400, such as 250,
 * raise a protocol-violation SmtpException. Codes of 400 or above, such as 421, raise one built
 * from the code and reply text.
 */
package com.aspose.email;

class SmtpGreetingCheck extends SmtpCommand
{
	public SmtpGreetingCheck(CompletableImapOperation operation)
	{
		super(StringDecoder.decode(new byte[]{}), operation);
	}

	@Override
	public void processResponse()
	{
		super.processResponse();

		switch (getReplyCode())
		{
			case 220: // Service ready
				break;
			default:
				{
					if (getReplyCode() < 400)
					{
						throw new SmtpException("The server committed a protocol violation.", getReplyText());
					}
					throw new SmtpException(getReplyCode(), getReplyText(), true);
				}
		}
	}
}
