package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;

/**
 * Provides info about mailbox
 */
public class Pop3MailboxInfo {
    private final int messageCount;
    private final long occupiedSize;

    /**
     * Initializes a new instance of the {@link Pop3MailboxInfo} class.
     */
    public Pop3MailboxInfo(int messageCount, long occupiedSize) {
        this.messageCount = messageCount;
        this.occupiedSize = occupiedSize;
    }

    /**
     * Gets the count of the messages in mailbox.
     */
    public final int getMessageCount() {
        return this.messageCount;
    }

    /**
     * Gets the occupied size in bytes.
     */
    public final long getOccupiedSize() {
        return this.occupiedSize;
    }

    @Override
    public String toString() {
        return StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxInt(this.messageCount), TypeConverter.boxLong(this.occupiedSize)});
    }
}
