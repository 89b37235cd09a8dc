/*
 * Parses the reply to a POP3 status request into a message count and a total size.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class Pop3StatCommand extends ResultHolder2
{

	private long size;
	private long count;

	public Pop3StatCommand(CompletableRequest request)
	{
		super(zbpb.a(new byte[]{}), request);
	}

	public final long getSize()
	{
		return size;
	}

	public final long getCount()
	{
		return count;
	}

	/**
	 *  Initializes result. 
	 */
	@Override
	public void parseResponse()
	{
		// Both values are reset to 0, so a reply that yields no numbers reports zeros rather than
		// stale values.
		size = 0;
		count = 0;

		// Uses the first response element, or an empty ContentData when there is none.
		result = (getResponseArray() != null && getResponseArray().length > 0 ? getResponseArray()[0] : new ContentData());

		// Any encoding type other than 1 raises a Pop3Exception carrying the command name and the
		// reply text.
		if (getResult().getEncodingType() == 1)
		{
			SearchTokenizer tokenizer = new SearchTokenizer(getResult().getText());
			// Steps past the first token before the two values are read.
			tokenizer.hasNext();
			String[] resultTokens = new String[2];

			// The values are set only when exactly two tokens are read, count first. Example:
			// tokens "2 320" give count 2 and size 320.
			if (2 == tokenizer.readTokens(resultTokens.length, resultTokens))
			{
				long[] param1 = {count};
				TokenMatcher.matchLongAlt(resultTokens[0], param1);
				count = param1[0];
				long[] param2 = {size};
				TokenMatcher.matchLongAlt(resultTokens[1], param2);
				size = param2[0];
			}
		}
		else
		{
			throw new Pop3Exception(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{getCommandName(), getResult().getText()}));
		}
	}
}
