package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeHelper;

/**
 *  Class Pop3MailboxInfo Class holds information about POP3 mailbox - number of messages and total message size.
 */
public class Pop3MailboxInfo {
    private final int messageCount;
    private final long occupiedSize;

    /**
     * Class Pop3MailboxInfo Class holds information about POP3 mailbox - number of messages and total message size.
     *
     * @param messageCount The message Count.
     * @param occupiedSize The occupied Size.
     */
    public Pop3MailboxInfo(int messageCount, long occupiedSize) {
        this.messageCount = messageCount;
        this.occupiedSize = occupiedSize;
    }

    /**
     * Property ID Gets number of messages.
     *
     * @return int
     */
    public final int getMessageCount() {
        return this.messageCount;
    }

    /**
     * Property Int64 Gets total size of messages in bytes.
     *
     * @return long
     */
    public final long getOccupiedSize() {
        return this.occupiedSize;
    }

    /**
     * format string.
     *
     * @return string
     */
    @Override
    public String toString() {
        return StringHelper.format(
                ResourceStringReader.decodeString(
                        new byte[]{}),
                TypeHelper.intToString(this.messageCount),
                TypeHelper.asString(this.occupiedSize));
    }
}
