/*
 * Writes the command name, a separator, the argument and a line end to the transport as one
 * buffer, then marks the command sent; checkReply accepts only reply code 250.
 */
package com.aspose.email;

class SmtpParameterCommand extends SmtpCommand
{
	public SmtpParameterCommand(CompletableImapOperation connection, String param)
	{
		super(StringDecoder.decode(new byte[] {}), connection, param);
	}

	@Override
	public void sendCommand()
	{
		ByteWriter builder = new ByteWriter();
		builder.append(getCommandName());
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(getArgument());
		builder.append(lineEnd);
		getTransport().write(builder.toBytes());

		setSent(true);
	}

	@Override
	public void checkReply()
	{
		super.checkReply();

		switch (getReplyCode())
		{
			case 250:
				break;
			default:
				// For example, 354 counts as a protocol violation, while 550 goes into
				// SmtpException along with its code.
				if (getReplyCode() < 400)
					throw new SmtpException("The server committed a protocol violation.", getReplyText());
				else
					throw new SmtpException(getReplyCode(), getReplyText(), true);
		}
	}

}
