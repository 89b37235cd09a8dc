/*
 * Sends one SMTP command line and decides which replies are accepted. sendCommand writes the name,
 * a separator, the argument and the line terminator as a single byte buffer, then marks the
 * command as sent.
 */
package com.aspose.email;

class SmtpCommand extends SmtpCommandBase
{
	public SmtpCommand(CompletableRequest request, String commandText)
	{
		super(zbpb.a(new byte[]{}), request, commandText);
	}

	@Override
	public void sendCommand()
	{
		ByteBuilder buffer = new ByteBuilder();

		buffer.append(getCommandName());
		buffer.append(zbpb.a(new byte[]{}));
		buffer.append(getArgument());
		buffer.append(lineTerminator);
		getTransport().write(buffer.toByteArray());

		setSent(true);
	}

	public final String getCommandText()
	{
		return getArgument();
	}

	@Override
	public void checkResponse()
	{
		super.checkResponse();
		switch (getResponseCode())
		{
			case 250:
			case 251:
			case 450:
			case 452:
			case 550:
			case 551:
			case 552:
			case 553:
				return;
				
			default:
				// Codes not listed above that are below 400 count as a protocol violation. Those
				// of 400 and above raise an exception carrying the code and text.
				if (getResponseCode() < 400)
					throw new SmtpException("The server committed a protocol violation.", getResponseText());
				else
					throw new SmtpException(getResponseCode(), getResponseText(), true);
		}
	}
}
