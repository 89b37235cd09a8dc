package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;

/**
 * A POP3 message data.
 */
@ApiMarker
public final class Pop3MessageInfo extends MessageInfoBase {
    private int sequenceNumber;
    private String uniqueId;

    Pop3MessageInfo() {
    }

    Pop3MessageInfo(int sequence, String id, long size) {
        this.sequenceNumber = sequence;
        this.setSize(size);
        this.uniqueId = id;
    }

    Pop3MessageInfo(int sequence, String id) {
        this.sequenceNumber = sequence;
        this.uniqueId = id;
    }

    /**
     * Gets a serial number assigned to the message by the POP3 server.
     */
    public final int getSequenceNumber() {
        return this.sequenceNumber;
    }

    /**
     * Gets the unique ID assigned to the message by the POP3 server.
     */
    public final String getUniqueId() {
        return this.uniqueId;
    }

    final void setUniqueId(String value) {
        uniqueId = value;
    }

    /**
     * Returns a string that represents the current object.
     */
    @Override
    public String toString() {
        return StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getSequenceNumber(), this.getUniqueId(), this.getSubject()});
    }
}
