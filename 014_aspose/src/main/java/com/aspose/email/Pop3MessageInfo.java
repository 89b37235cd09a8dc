package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;

/**
 *  Class Pop3MessageInfo Contains basic information about single message on POP3 server.
 */
@ApiMarker
public final class Pop3MessageInfo extends MessageInfoBase {
    private int sequenceNumber;
    private String uniqueId;

    Pop3MessageInfo() {
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId, long messageSize) {
        this.sequenceNumber = sequenceNumber;
        setSize(messageSize);
        this.uniqueId = uniqueId;
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId) {
        this.sequenceNumber = sequenceNumber;
        this.uniqueId = uniqueId;
    }

    /**
     * Property ID Gets sequence number of message on POP3 server.
     *
     * @return int
     */
    public final int getSequenceNumber() {
        return this.sequenceNumber;
    }

    /**
     * Property String Gets message unique identifier (UIDL).
     *
     * @return string
     */
    public final String getUniqueId() {
        return this.uniqueId;
    }

    final void setUniqueId(String value) {
        uniqueId = value;
    }

    /**
     * Format as a string.
     *
     * @return the specified string represents.
     */
    @Override
    public String toString() {
        return StringHelper.format(
                ResourceStringReader.decodeString(
                        new byte[]{}),
                this.getSequenceNumber(),
                this.getUniqueId(),
                this.getSubject());
    }
}
