/*
 * Sends the POP3 LIST command, either for all messages or for one message index. It parses the
 * reply lines into a Pop3MessageInfoCollection that holds sequence numbers and sizes but no unique
 * ids. The collection is published only after every line is read, so getMessageInfos returns null
 * when parsing throws or when the first line's encoding is not 1.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.b;

class ListResponseTask extends SingleLineCommand
{
	public ListResponseTask(EventedCommand parent)
	{
		super(StringDecoder.decode(new byte[] { }), false, parent);
	}

	public ListResponseTask(EventedCommand parent, int messageIndex)
	{
		super(StringDecoder.decode(new byte[] { }), true, parent, ab.b(messageIndex));
	}

	private Pop3MessageInfoCollection messageInfos;

	public final Pop3MessageInfoCollection getMessageInfos()
	{
		return messageInfos;
	}

	@Override
	public void processResponse()
	{
		messageInfos = null;
		if (getResult2() == null || getResult2().length < 1)
		{
			throw new Pop3Exception("The server returned an invalid response to the LIST command.");
		}
		{
			Pop3MessageInfoCollection messageInfos = new Pop3MessageInfoCollection();
			if (getResult2()[0].getEncoding() == 1)
			{
				// "+OK 1 220"
				// "2 1824"
				int tsize = 2;
				// isPersistent() raises the expected token count to three. Lines whose token count
				// differs from tsize are skipped without error.
				if (isPersistent())
				{
					tsize++;
				}
				for (ResponseLine t : getResult2())
				{
					String[] tokens = new String[3];
					int tokenCount = new ResponseTokenizer(t.getText()).readTokens(tokens.length, tokens);
					if (tsize == tokenCount)
					{
						try
						{
							switch (tokenCount)
							{
								case 2:
									// A two-token line is taken unless its first token equals the
									// decoded constant. A three-token line is taken only when its
									// first token equals it, with the number and size each shifted
									// one token right.
									if (!StringDecoder.decode(new byte[] { }).equals(tokens[0])) {
										Pop3MessageInfo info20 = new Pop3MessageInfo(ab.a(tokens[0]), null,
													b.a(tokens[1]));
										messageInfos.addItem(info20);
									}
								break;
								case 3:
									if (StringDecoder.decode(new byte[] { }).equals(tokens[0]))
									{
										Pop3MessageInfo info21 = new Pop3MessageInfo(ab.a(tokens[1]), null, b.a(tokens[2]));
										messageInfos.addItem(info21);
									}
								break;
							}
						}
						catch (RuntimeException e)
						{
							// Any conversion failure becomes the same invalid-response
							// Pop3Exception, and the original cause is dropped.
							throw new Pop3Exception("The server returned an invalid response to the LIST command.");
						}
					}
				}
				this.messageInfos = messageInfos;
			}
		}
	}
}
