/*
 * Parses a POP3 reply into a message count and a mailbox size. loadResult must run before the
 * getters return parsed values. Both values are reset to 0 on each call and stay 0 when fewer than
 * two tokens follow.
 */
package com.aspose.email;

class Pop3StatResponse extends ResultTask
{
	/**
	 Mailbox size
	*/
	private long mailboxSize;
	
	public final long getMailboxSize()
	{
		return mailboxSize;
	}
	
	
	private long messageCount;
	
	public final long getMessageCount()
	{
		return messageCount;
	}



	public Pop3StatResponse(CompletableCommand command)
	{
		super(StringUtils.decode(new byte[]{}), command);
	}
	
	
	/** 
	 Extracts the message count and the mailbox size from the response.
	 @throws Pop3Exception
	*/
	@Override
	public void loadResult()
	{
		this.mailboxSize = 0L;
		this.messageCount = 0L;
		// Takes the first collected result, or an empty EncodedValue when none arrived.
		this.result = getResults() != null && getResults().length > 0 ? getResults()[0] : new EncodedValue();
		// Only status 1 is parsed; any other status throws Pop3Exception carrying the command name
		// and the reply text.
		if (getResult().getStatus() == 1)
		{
			TokenEnumerator tokenizer = new TokenEnumerator(getResult().getText());
			tokenizer.hasNext();
			String[] token = new String[2];
			// token[0] feeds messageCount and token[1] mailboxSize, each through a one-element
			// array that the parser writes its value into.
			if (2 == tokenizer.nextTokens(2, token))
			{
				long[] count = {this.messageCount};
				NumberUtils.matchesNamedLongList(token[0], count);
				this.messageCount = count[0];
				long[] size = {this.mailboxSize};
				NumberUtils.matchesNamedLongList(token[1], size);
				this.mailboxSize = size[0];
			}
		}
		else
		{
			throw new Pop3Exception(com.aspose.email.internal.util.StringUtils.format(StringUtils.decode(new byte[]{}), new Object[]{getCommandName(), getResult().getText()}));
		}
	}
	
	
}
