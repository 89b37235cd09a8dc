/*
 * Builds one command line, sends it through the session, then marks the send as completed.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class SmtpCommand extends MultiLineCommand
{
	private volatile String argument;
	
	public SmtpCommand(EventedCommand stateHandler, String command)
	{
		super(StringDecoder.decode(new byte[] {  }), stateHandler, command);
	}

	public SmtpCommand(EventedCommand stateHandler, String argument, String command)
	{
		super(StringDecoder.decode(new byte[] {  }), stateHandler, command);
		this.argument = argument;
	}

	@Override
	public void execute()
	{
		CommandBuilder builder = new CommandBuilder();
		// The first branch sends prefix, argument and command text joined by single spaces through
		// sendLine; the other sends only the command text through sendMaskedLine. The two-argument
		// constructor leaves argument null.
		if (!r.a(argument))
		{
			builder.append(getPrefix());
			builder.append(' ');
			builder.append(argument);
			builder.append(' ');
			builder.append(getCommandText());
			builder.append(lineTerminator);
			getSession().sendLine(builder.build());
		}
		else
		{
			builder.append(getCommandText());
			builder.append(lineTerminator);
			getSession().sendMaskedLine(builder.build(), r.a(new String[] { Formatter.LOG_PREFIX, StringDecoder.decode(new byte[] {  }) }));
		}
		setSendCompleted(true);
	}
}
