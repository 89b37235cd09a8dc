/*
 * Immutable snapshot of a POP3 mailbox's message count and total size, both set once by the
 * constructor; Pop3Client.getMailboxInfo builds it from a successful message-list response.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.b.StringExtensions;

public class Pop3MailboxInfo
{
	private int messageCount;
	/**
	 * Total size of all messages, which Pop3Client.getMailboxSize reports in octets.
	 */
	private long occupiedSize;

	public Pop3MailboxInfo(int mailCount, long mailboxSize)
	{
		messageCount = mailCount;
		occupiedSize = mailboxSize;
	}

	/** 
	 Gets MessageCount.
	*/
	public int getMessageCount()
	{
		return messageCount;
	}

	/** 
	 Gets OccupiedSize.
	*/
	public long getOccupiedSize()
	{
		return occupiedSize;
	}

	@Override
	public String toString()
	{
		super.toString();
		// For example, 3 messages and 2048 octets give "Pop3MailboxInfo: MessageCount = 3,
		// OccupiedSize = 2048".
		return StringExtensions.format("Pop3MailboxInfo: MessageCount = {0}, OccupiedSize = {1}", new Object[]{ObjectConverter.to_Object(Integer.valueOf(messageCount)), ObjectConverter.to_Object(Long.valueOf(occupiedSize))});
	}

}
