package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;

/** POP3 command that reads the message count and the mailbox size.
*/
class Pop3StatCommand extends Pop3ValueTaskBase
{
	private long size;
	private long count;

	/** Initializes a new instance of the Pop3StatCommand class.
	@param context Pop3 connection context.
	*/
	public Pop3StatCommand(EventedCommand context) {
		super(EncodedStrings.decode(new byte[]{}), context);
	}

	/** Gets the mailbox size.
	@return mailbox size.
	*/
	public final long getSize()
	{
		return this.size;
	}

	/** Gets the number of messages in the mailbox.
	@return count of messages in the mailbox.
	*/
	public final long getCount()
	{
		return this.count;
	}

	/** Processes the response.
	*/
	@Override public void processResponse()
	{
		this.size = this.count = 0;
		this.result2 = this.getReplies() != null && this.getReplies().length > 0 ? this.getReplies()[0] : new Pop3Reply();

		if (this.getResult3().getCode() == 1)
		{
			ImapTokenizer tokenizer = new ImapTokenizer(this.getResult3().getText());
			tokenizer.hasNext();

			String[] result = { null, null };

			if (2 == tokenizer.readTokens(result.length, result))
			{
				long[] outcount = { this.count };
				NumberParser.tryParseUnsigned(result[0], outcount);
				this.count = outcount[0];

				long[] outsize = { this.size };
				NumberParser.tryParseUnsigned(result[1], outsize);
				this.size = outsize[0];
			}
		}
		else
		{
			throw new Pop3Exception(InternalStrings.format(EncodedStrings.decode(new byte[]{}), new Object[] { getCommandName(), this.getResult3().getText() }));
		}
	}
}
