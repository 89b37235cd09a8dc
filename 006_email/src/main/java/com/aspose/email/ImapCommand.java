package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;

/// <summary>
/// Base class of IMAP command.
/// </summary>
abstract class ImapCommand extends ImapCommand3
{
	/// <summary>
	/// The mode.
	/// </summary>
	private final int mode;

	/// <summary>
	/// Initializes a new instance of the ImapCommand class.
	/// </summary>
	/// <param name="client">The client instance. </param>
	/// <param name="cmdMode">The command mode.</param>
	protected ImapCommand(CompletableCommand client, int cmdMode)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.mode = cmdMode;
	}

	/// <summary>
	/// Gets the mode.
	/// </summary>
	public int getMode()
	{
		return mode;
	}

	/// <summary>
	/// Writes the command line.
	/// </summary>
	@Override
	public void send()
	{
		ByteWriter builder = new ByteWriter();
		builder.writeString(getMailboxName());
		builder.writeChar(' ');
		builder.writeString(getCommandPrefix());
		builder.writeChar(' ');
		builder.writeString(StringUtils.toUpper(EnumExtensions.toString(CommandMode.class, getMode())));
		builder.writeChar(' ');
		builder.writeString(buildArguments());
		builder.writeString(newLine);
		getWriter().write(builder.toByteArray());
		setFinished(true);
	}
}
