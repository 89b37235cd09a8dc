/*
 * Sends the retrieval command with the message index as its argument, then copies the reply into a
 * stream. The first response must be a text line; each later response is written in order, with a
 * separator write between them but not after the last, and the stream is rewound to the start. A
 * caller-supplied stream is written into; with null, a new memory stream is made.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class Pop3RetrieveCommand extends Pop3CommandBase
{
	private volatile Stream content;

	public Pop3RetrieveCommand(NotifyingOperation notifyingOperation, int messageIndex, Stream content)
	{
		super(emailz.To(new byte[] {  }), false, notifyingOperation,
				Int32Parser.format(messageIndex));
		
		this.content = content;
	}

	@Override
	public void execute()
	{
		try
		{
			CommandWriter w = new CommandWriter();
			w.writeString(getCommandName());
			w.writeChar(' ');
			w.writeString(getArguments());
			w.writeString(lineEnd);
			getChannel().send(w.toByteArray());
		}
		finally 
		{
			// Runs even when sending throws, so the command is always flagged complete.
			setCompleted(true);
		}
	}

	@Override
	public void processResponse()
	{
		// A missing or empty response list throws, and so does a first response that is not text,
		// with that response's text appended to the message.
		if (getResponses() == null || getResponses().length < 1)
			throw new Pop3Exception(
					"The server returned an invalid response to the RETR command.");
		else if (!getResponses()[0].isText())
			throw new Pop3Exception(StringUtil.concat(
					new String[] { "The server returned an invalid response to the RETR command.", getResponses()[0].getText() }));
		else
		{
			if (content == null)
				content = new MemoryStream();

			// Starts at 1 to skip the status line; with three responses the data of the second and
			// third is written with one separator between them.
			for (int i = 1; i < getResponses().length; i++)
			{
				DecodedValue response = getResponses()[i];
				content.write(response.getData(), 0, response.getData().length);

				if (i + 1 < getResponses().length)
					content.write(new byte[] {  }, 0, 2);
			}

			content.seek(0L, 0);
		}
	}
}
