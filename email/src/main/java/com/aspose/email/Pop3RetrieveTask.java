package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * RETR n: writes the lines of the message (dot-stuffing already undone by the reader) to the stream,
 * each ended by CRLF.
 */
class Pop3RetrieveTask extends Pop3ProtocolCommand
{
	private static final byte[] LINE_END = { '\r', '\n' };
	private final Stream output;

	public Pop3RetrieveTask(CompletableImapOperation owner, int messageNumber, Stream output)
	{
		super("RETR", false, owner, Integer.valueOf(messageNumber));
		this.output = output;
	}

	@Override
	public void parseResponse()
	{
		ResponseData[] lines = getResponses();
		if (lines == null || lines.length == 0 || lines[0].getType() != 1)
		{
			throw new Pop3Exception("The server returned an invalid response to the RETR command.");
		}
		for (int i = 1; i < lines.length; i++)
		{
			byte[] data = lines[i].getData();
			output.write(data, 0, data.length);
			output.write(LINE_END, 0, LINE_END.length);
		}
	}
}
