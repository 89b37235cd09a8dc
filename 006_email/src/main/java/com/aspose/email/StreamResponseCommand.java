/*
 * Sends a command whose single parameter is a formatted message size and collects arguments into a
 * stream. prepare falls back to a MemoryStream, writes every argument after the first and rewinds
 * to position 0 so reading starts at the first argument byte.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StreamResponseCommand extends ImapCommand
{
	//region Members fields
	private volatile Stream stream;

	//endregion

	//region Constructor
	public StreamResponseCommand(ImapCommandContext connection, int messageSize, Stream stream)
	{
		super(StringDecoder.decode(new byte[]{}), false, connection, IntFormatter.formatInt(messageSize));
		this.stream = stream;
	}

	//endregion

	//region Methods
	//region protected void Execute()
	@Override
	public void execute()
	{
		try
		{
			ByteWriter sendBuffer = new ByteWriter();
			sendBuffer.writeString(getTag());
			sendBuffer.writeChar(' ');
			sendBuffer.writeString(getName());
			sendBuffer.writeString(parameters);
			getTransport().send(sendBuffer.toByteArray());
		}
		finally
		{
			// Completion is set whether the send succeeds or throws; the tag, a space, the name
			// and the parameters go out in one send.
			setCompleted(true);
		}
	}

	//endregion

	//region protected void Prepare()
	@Override
	public void prepare()
	{
		if (stream == null)
		{
			stream = new MemoryStream();
		}

		for (int i = 1; i < getArguments().length; ++i)
		{
			EncodedValue argument = getArguments()[i];
			this.stream.write(argument.getData(), 0, argument.getData().length);
			if (i + 1 < getArguments().length)
			{
				this.stream.write(new byte[] { }, 0, 2);
			}
		}

		this.stream.seek(0L, 0);
	}

	//endregion

	//endregion
}
