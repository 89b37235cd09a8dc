package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;

/**
 * Provides mailbox statistics.
 * 
 */
public class Pop3MailboxInfo {
    private final int messageCount;
    private final long occupiedSize;

    public Pop3MailboxInfo(int messageCount, long occupiedSize) {
        this.messageCount = messageCount;
        this.occupiedSize = occupiedSize;
    }

    /**
     * The messages count in mailbox.
     * 
     */
    public final int getMessageCount() {
    	return messageCount;
    }

    /**
     * The messages total size in mailbox.
     * 
     */
    public final long getOccupiedSize() {
        return occupiedSize;
    }

    /**
     * The mailbox info as formatted string.
     * 
     */
    public @Override
    String toString() {
        return StringUtils.format(zbfa.a(new byte[]{}), new Object[]{TypeCast.boxInt(messageCount), TypeCast.boxLong(occupiedSize)});
    }

}
