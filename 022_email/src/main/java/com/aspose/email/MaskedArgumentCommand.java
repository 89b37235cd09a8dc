package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/// <summary>
/// A command whose argument is replaced by a placeholder in the log.
/// </summary>
class MaskedArgumentCommand extends ResultTask
{
	/// <summary>
	/// Initializes a new instance of the MaskedArgumentCommand class.
	/// </summary>
	/// <param name="parent">The parent task.</param>
	/// <param name="command">The command.</param>
	public MaskedArgumentCommand(NotifyingOperation parent, String command)	{
		super(ByteStringDecoder.decode(new byte[] {}), parent, command);
	}

	@Override
	public void execute()	{
		try {
			ByteWriter2 writer = new ByteWriter2();
			writer.writeString(this.getCommandName());
			writer.writeChar(' ');
			writer.writeString(this.getCommand());
			writer.writeString(lineTerminator);

			TextBuilder tb = new TextBuilder();
			tb.writeString(this.getCommandName());
			tb.writeChar(' ');
			tb.writeString(Formatter.timestampLabel);
			tb.writeString(ByteStringDecoder.decode(new byte[] {}));

			getConnection().send(writer.toByteArray(), tb.toString());
		} finally {
			setCompleted(true);
		}
	}
}
