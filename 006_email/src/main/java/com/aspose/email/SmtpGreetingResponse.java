package com.aspose.email;

class SmtpGreetingResponse extends ServerCommand
{
	public SmtpGreetingResponse(CompletableCommand command)
	{
		super(StringUtils.decode(new byte[]{}), command);
	}
	/**
	 Reads the server greeting; any reply other than 220 raises an error.

	 @throws SmtpException
	*/
	@Override
	public void readResponse()
	{
		super.readResponse();
		switch (getResponseCode())
		{
			case 220:
			{
				break;
			}
			default:
			{
				if (getResponseCode() < 400)
				{
					throw new SmtpException("The server committed a protocol violation.", getResponseText());
				}
				throw new SmtpException(getResponseCode(), getResponseText(), true);
			}
		}
	}
}
