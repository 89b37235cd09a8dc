/*
 * Turns a single-line status reply into a message count and a total size. loadResult reads the
 * first reply line, or an empty ResponseData when there are no replies. A reply of type 1 has two
 * numeric tokens parsed from its text. Any other reply raises a Pop3Exception that carries the
 * command name and the reply text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class Pop3StatCommand extends Pop3ResultTask
{
	public Pop3StatCommand(CompletableImapOperation operation)
	{
		super(StringDecoder.decode(new byte[]{}), operation);
	}

	
	private long messageCount;

	public final long getMessageCount()
	{
		return messageCount;
	}
	
	private long totalSize;

	public final long getTotalSize()
	{
		return totalSize;
	}

	@Override
	public void loadResult()
	{
		// Both totals are reset first, so a reply that has no two tokens leaves them at zero
		// rather than at the values from an earlier call.
		messageCount = 0L;
		totalSize = 0L;

		result = getReplies() != null && getReplies().length > 0 ? getReplies()[0] : new ResponseData();
		if (getResult().getType() == 1)
		{
			ResponseTokenizer tokenizer = new ResponseTokenizer(getResult().getText());
			tokenizer.hasNext();
			String[] tokens = new String[2];
			// Numbers are parsed only when exactly two tokens come back. Each number goes through
			// a one-element array, which is how tryParseLong hands back its result.
			if (2 == tokenizer.nextTokens(tokens.length, tokens))
			{
				long[] sizeValue = { totalSize };
				ArrayStrings.tryParseLong(tokens[0], sizeValue);
				totalSize = sizeValue[0];
				long[] countValue = { messageCount };
				ArrayStrings.tryParseLong(tokens[1], countValue);
				messageCount = countValue[0];
			}
		}
		else
		{
			throw new Pop3Exception(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { getCommandName(), getResult().getText() }));
		}
	}
}
