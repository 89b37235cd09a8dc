/*
 * Command that, after the base reply check, throws SmtpException with the code and text unless the
 * reply code is 250.
 */
package com.aspose.email;

class ExpectAcceptedCommand extends SmtpCommand2
{
	public ExpectAcceptedCommand(CompletableRequest parent)
	{
		super(ByteStringHelper.decode(new byte[]{}), parent);
	}

	@Override
	public void checkReply()
	{
		super.checkReply();
		if (getResponseCode() != 250)
		{
			throw new SmtpException(getResponseCode(), getResponseText());
		}
	}
}
