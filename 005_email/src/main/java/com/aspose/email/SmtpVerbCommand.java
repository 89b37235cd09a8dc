package com.aspose.email;

/**
 * SMTP command that sends its argument and expects reply code 250.
 */
class SmtpVerbCommand extends SmtpCommand
{
	/*
	 * <summary> Initializes a new instance of the SmtpVerbCommand class.
	 * </summary> <param name="parent">The parent command</param>
	 */
	public SmtpVerbCommand(AsyncCommand parent, String verb)
	{
		super(ResourceStringDecoder.decode(new byte[] {}),
				parent, verb);
	}

	/*
	 * <summary> Sends current command to the server. </summary>
	 */
	@Override
	public void send()
	{
		ByteBuilder command = new ByteBuilder();

		command.writeString(getCommandName());
		command.writeString(ResourceStringDecoder.decode(
				new byte[] {}));
		command.writeString(getCommandText());
		command.writeBytes(lineEnd);

		getConnection().write(command.toBytes());

		setCanceled(true);
	}

	/*
	 * <summary> The method is invoked when a command has completed. Overriding
	 * the method allows analyzing and throwing appropriate exceptions while the
	 * implementation must call base version. </summary>
	 */
	@Override
	public void validateResponse()
	{
		super.validateResponse();

		switch (getReplyCode())
		{
			case 250:
				return;
			default:
				if (getReplyCode() < 400)
				{
					throw new SmtpException("The server committed a protocol violation.", getResponse());
				}

				throw new SmtpException(getReplyCode(), getResponse(), true);
		}
	}

}
