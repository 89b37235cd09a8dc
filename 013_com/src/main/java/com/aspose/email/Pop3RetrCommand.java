/*
 * Sends a POP3 retrieve command for a single message index and copies the returned message lines
 * into an output stream. send writes the command name, a space, the index and the line terminator,
 * then marks the command complete. parseResponse checks the status line and writes the data of
 * every following line into the output, creating a MemoryStream if none was given. It then rewinds
 * the output so the caller reads from the start.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class Pop3RetrCommand extends Pop3Command
{
	/**
	 * This may be null at construction, in which case parseResponse creates it.
	 */
	private volatile Stream output;

	public Pop3RetrCommand(CompletableRequest ownerCommand, int messageIndex, Stream output)
	{
		super(ByteStringHelper.decode(new byte[] { }), false, ownerCommand, NumberFormatter.format(messageIndex));
		this.output = output;
	}

	@Override
	public void send()
	{
		try
		{
			ByteBuilder  data = new ByteBuilder();
			data.append(getCommandName());
			data.append(' ');
			data.append(getArguments());
			data.append(lineTerminator);

			getConnection().write(data.toByteArray());
		}
		finally
		{
			// The command is marked complete even if the write throws.
			setCompleted(true);
		}

	}

	@Override
	public void parseResponse()
	{
		if (getResponseLines() == null || getResponseLines().length < 1)
			throw new Pop3Exception("The server returned an invalid response to the RETR command.");

		if (!getResponseLines()[0].isSuccess())
			throw new Pop3Exception(StringHelper.concat(new String[] { "The server returned an invalid response to the RETR command.", getResponseLines()[0].getText() }));

		if (output == null)
			output = new MemoryStream();

		// the first line is the status line, the rest is the message body
		for (int i = 1; i < getResponseLines().length; i++)
		{
			ContentData line = getResponseLines()[i];
			output.write(line.getData(), 0, line.getData().length);
			// The separator write happens only between consecutive lines, never after the last
			// line.
			if (i + 1 < getResponseLines().length)
				output.write(new byte[] { }, 0, 2);
		}

		output.seek(0L, 0);
	}

}
