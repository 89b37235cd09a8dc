/*
 * Parses the reply to a POP3 LIST command into a Pop3MessageInfoCollection of message number and
 * size pairs, and replaces messageInfos only when the first reply line has status code 1.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;

class ListCommand extends Pop3ArgumentCommand
{
	public ListCommand(Pop3Client2 client)
	{
		super("LIST", client, null);
	}

	public ListCommand(Pop3Client2 client, String argument)
	{
		super("LIST", client, argument);
	}

	@Override
	public void processResponse()
	{
		this.messageInfos = new Pop3MessageInfoCollection();

		if (getResponses() == null ||
			getResponses().length < 1)
			throw new Pop3Exception("The server returned an invalid response to the LIST command.");

		Pop3MessageInfoCollection data;
		data = new Pop3MessageInfoCollection();

		if (getResponses()[0].getStatusCode() == 1)
		{
			int count;
			// Only reply lines with exactly this many tokens are used: with isMultiline() true,
			// '+OK 2 340' gives message 2 of size 340; with it false, '2 340' gives the same and
			// '+OK 3' is skipped.
			count = isMultiline() ? 3 : 2;

			for (Pop3Response response : getResponses())
			{
				int segments;
				String[] parts = new String[3];

				segments = response.tokenize().nextTokens(parts.length, parts);

				if (count != segments) continue;

				try
				{
					switch (segments)
					{
					case 2:
						// Case of single-line response

						if ("+OK".equals(parts[0])) continue;

						data.addItem(new Pop3MessageInfo(
							IntFormatter.parse(parts[0]), null,
							com.aspose.email.internal.core.LongFormatter.parse(parts[1])));
						break;

					case 3:
						// Case of multi-line response

						if (!("+OK".equals(parts[0])))
						{
							break;
						}

						data.addItem(new Pop3MessageInfo(
							IntFormatter.parse(parts[1]), null,
							com.aspose.email.internal.core.LongFormatter.parse(parts[2])));
						break;
					} // End switch
				}
				catch (RuntimeException err)
				{
					// Any number that fails to parse turns the whole reply into this exception.
					throw new Pop3Exception("The server returned an invalid response to the LIST command.");
				} // End try
			} // End foreach

			this.messageInfos = data;
		} // End if
	}
}
