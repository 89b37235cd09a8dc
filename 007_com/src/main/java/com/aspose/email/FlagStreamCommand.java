package com.aspose.email;

class FlagStreamCommand extends ImapFlagCommand
{
	private volatile com.aspose.email.system.io.Stream stream;

	/**
	Initializes a new instance of the FlagStreamCommand class.

	@param parent The parent command.
	*/
	public FlagStreamCommand(CancelableCommand  parent, int count, com.aspose.email.system.io.Stream stream)
	{
		super((StringDecoder.decode(new byte[] {}))
				, false, parent, com.aspose.email.internal.lang.IntConverter.format(count));

		this.stream = stream;
	}
	/**
	Sends the command line to the server.
	*/
	@Override
	public void send()
	{
		try
		{
			TextBuilder sb;

			sb = new TextBuilder();

			sb.append(getTag());
			sb.append(' ');
			sb.append(getCommandName());
			sb.append(arguments);

			getConnection().writeLine(sb.build());
		}
		finally
		{
			setCompleted(true);
		}
	}
	/**
	Writes the response entries after the first one to the stream and rewinds it.
	*/
	@Override
	public void processResponse()
	{
		if (stream == null)
			stream = new com.aspose.email.system.io.MemoryStream();

		for (int i = 1; i < getEntries().length; i++)
		{
			EncodedValue acc = getEntries()[i];
			stream.write(acc.getRawBytes(), 0, acc.getRawBytes().length);

			if (i + 1 < getEntries().length)
			{
				stream.write(new byte[] {}, 0, 2);
			}
		}

		stream.seek(0L, 0);
	}
}
