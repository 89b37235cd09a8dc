/*
 * Builds and sends one SMTP command line, with or without an argument. With an argument, it writes
 * prefix, argument and command text, then sends the bytes with a plain write. Without one, it
 * writes the command text and sends it through writeWithLog, along with a text that starts with
 * Formatter.prefix. Both paths end the line with lineTerminator and mark the command as sent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class CommandRequest extends SmtpCommand
{
	private volatile String argument;

	public CommandRequest(AsyncCommand command, String callback)
	{
		super(StringDecoder.decode(new byte[]{}), command, callback);
	}

	public CommandRequest(AsyncCommand command, String argument, String callback)
	{
		super(StringDecoder.decode(new byte[]{}), command, callback);
		this.argument = argument;
	}

	@Override
	public void send()
	{
		ByteWriter command = new ByteWriter();

		if (!StringHelper.isNullOrEmpty(argument))
		{
			command.writeString(getPrefix());
			command.writeChar(' ');
			command.writeString(argument);
			command.writeChar(' ');
			command.writeString(getCommandText());
			command.writeString(lineTerminator);

			getChannel().write(command.toByteArray());
		}
		else
		{
			command.writeString(getCommandText());
			command.writeString(lineTerminator);

			String[] options = { Formatter.prefix, StringDecoder.decode(new byte[]{}) };

			getChannel().writeWithLog(command.toByteArray(), StringHelper.concat(options));
		}

		// This runs only after the write returns, so a write that throws leaves the command marked
		// as not sent.
		setSent(true);
	}
}
