/*
 * Holds an immutable snapshot of a POP3 mailbox: how many messages it has and how much space they
 * take. Both values are set once in the constructor and only read afterwards.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

public class Pop3MailboxInfo {
    private final int messageCount;
    private final long occupiedSize;
    
    public Pop3MailboxInfo(int messageCount, long occupiedSize) {
	this.messageCount = messageCount;
	this.occupiedSize = occupiedSize;
    }
    
    public final int getMessageCount() {
	return messageCount;
    }
            
    public final long getOccupiedSize() {
	return occupiedSize;
    }
    
    @Override
    public String toString() {
	// Boxes the int count and the long size so they can be passed as Object arguments to the
	// decoded format string.
	return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
		new Object[]{TypeCast.box(messageCount), TypeCast.box(occupiedSize)});
    }
}
