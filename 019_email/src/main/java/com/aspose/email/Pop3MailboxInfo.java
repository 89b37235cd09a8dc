package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/**
*Contains the message count and the occupied size of a POP3 mailbox.
*/
public class Pop3MailboxInfo 
{  
	private final int messageCount;
	private final long occupiedSize;

	public Pop3MailboxInfo(int count, long size)
	{
		messageCount = count;
		occupiedSize = size;
	}

	/** Returns the number of messages in the mailbox. */
	public final int getMessageCount() 
	{
		return messageCount;
	}

   /** Returns the number of octets in mailbox. */
	public final long getOccupiedSize() 
	{
		return occupiedSize;
	}
	
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), TypeHelper.box(this.getMessageCount()), TypeHelper.box(this.getOccupiedSize()));
	}
}
