/*
 * Sends one SMTP command line, built from the command name, a separator and the argument, and then
 * checks the reply. sendCommand sends the whole line in one call and marks the command finished,
 * and readResponse accepts only code 250.
 */
package com.aspose.email;

/** 
 Represents a smtp send command.
*/
class SmtpSendCommand extends ServerCommand
{

	public SmtpSendCommand(CompletableCommand command, String argument)
	{
		super(StringDecoder.decode(new byte[]{}), command, argument);
	}

	@Override
	public void sendCommand()
	{
		ByteWriter writer = new ByteWriter();
		writer.writeString(getCommandName());
		writer.writeString(StringDecoder.decode(new byte[]{}));
		writer.writeString(getArgument());
		writer.write(lineTerminator);
		getConnection().send(writer.toByteArray());
		setFinished(true);
	}

	@Override
	public void readResponse()
	{
		super.readResponse();

		switch (getResponseCode())
		{
			case 250:
				break;
			default:
				// Any other code below 400, such as 354, is reported as a protocol violation;
				// codes of 400 and above, such as 550, carry the server's code and text.
				if (getResponseCode() < 400)
				{
					throw new SmtpException("The server committed a protocol violation.", getResponseText());
				}
				else
				{
					throw new SmtpException(getResponseCode(), getResponseText(), true);
				}
		}
	}
}
