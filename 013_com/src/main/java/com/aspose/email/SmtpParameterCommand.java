package com.aspose.email;

class SmtpParameterCommand extends SmtpCommand2
{
	public SmtpParameterCommand(ImapConnection connection, String param)
	{
		super(StringDecoder.decode(new byte[] {}), connection, param);
	}

	@Override
	public void sendCommand()
	{
		ByteWriter builder = new ByteWriter();
		builder.append(getName());
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(getCommandText());
		builder.append(lineEnd);
		getStream().write(builder.toBytes());

		setCompleted(true);
	}

	@Override
	public void checkResponse()
	{
		super.checkResponse();

		switch (getReplyCode())
		{
			case 250:
				break;
			default:
				if (getReplyCode() < 400)
					throw new SmtpException("The server committed a protocol violation.", getReplyText());
				else
					throw new SmtpException(getReplyCode(), getReplyText(), true);
		}
	}

}
