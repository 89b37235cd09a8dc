/*
 * Turns the server's reply to a listing command into a collection of message numbers and sizes.
 * The first constructor builds the command with a false flag and no argument; the second passes
 * true and the sequence number as a string. parse reads each reply line and expects three tokens
 * when isEnabled is true and two otherwise. It publishes the collection through getMessageInfos.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.GenderHelper;

class Pop3ListCommand extends ImapFlagCommand
{
	private Pop3MessageInfoCollection messageInfos;

	public Pop3ListCommand(AsyncCommand command)
	{
		super(StringResources.decode(new byte[]{}), false, command);
	}

	public Pop3ListCommand(AsyncCommand command, int sequenceNumber)
	{
		super(StringResources.decode(new byte[]{}), true, command, GenderHelper.toString(sequenceNumber));
	}

	public final Pop3MessageInfoCollection getMessageInfos()
	{
		return messageInfos;
	}

	@Override
	public void parse()
	{
		// Clearing first means a failed or skipped parse leaves getMessageInfos returning null,
		// not an earlier result.
		messageInfos = null;
		if (getItems() == null || getItems().length < 1)
		{
			throw new Pop3Exception("The server returned an invalid response to the LIST command.");
		}
		Pop3MessageInfoCollection messages = new Pop3MessageInfoCollection();
		// Lines are read only when the first item holds a single line; otherwise messageInfos
		// stays null.
		if (getItems()[0].getLineCount() == 1)
		{
			int spaceSeparated = isEnabled() ? 3 : 2;
			for (Pop3ResponseLine line : getItems())
			{
				String[] tokens = new String[3];
				int count = new Pop3Tokenizer(line.getText()).tokenize(tokens.length, tokens);
				// A line whose token count differs from the expected count is skipped without
				// error.
				if (spaceSeparated == count)
				{
					try
					{
						switch (count)
						{
							case 2:
								// A first token equal to the decoded marker is skipped in the
								// two-token form. In the three-token form it selects the line, and
								// the number and size sit one token to the right.
								if (StringResources.decode(new byte[]{}).equals(tokens[0]))
								{
									break;
								}

								messages.addItem(new Pop3MessageInfo(GenderHelper.parseInt(tokens[0]), null, LongParser.parse(tokens[1])));
								break;
							case 3:
								if (StringResources.decode(new byte[]{}).equals(tokens[0]))
								{
									messages.addItem(new Pop3MessageInfo(GenderHelper.parseInt(tokens[1]), null, LongParser.parse(tokens[2])));
								}
								break;
						}
					}
					catch (RuntimeException ex)
					{
						// A parse failure on any accepted line turns the whole reply into one
						// Pop3Exception, so no partial collection is published.
						throw new Pop3Exception("The server returned an invalid response to the LIST command.");
					}
				}
			}
			this.messageInfos = messages;
		}
	}
}
