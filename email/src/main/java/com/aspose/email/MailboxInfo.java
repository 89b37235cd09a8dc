package com.aspose.email;

/**
 * Represents basic information about a message in a mailbox.
 */
public class MailboxInfo {
    private int sequenceNumber;
    private String uniqueId;

    /**
     * Initializes a new instance of the MailboxInfo class.
     *
     * @param sequenceNumber The message sequence number.
     */
    MailboxInfo(int sequenceNumber) {
        this.setSequenceNumber(sequenceNumber);
    }

    /**
     * Initializes a new instance of the MailboxInfo class.
     *
     * @param uniqueId The message unique Id.
     */
    MailboxInfo(String uniqueId) {
        this.setUniqueId(uniqueId);
    }

    MailboxInfo(int sequenceNumber, String uniqueId) {
        this.setSequenceNumber(sequenceNumber);
        this.setUniqueId(uniqueId);
    }

    /**
     * Gets the sequence number of the message.
     *
     * @return The sequence number.
     */
    public final int getSequenceNumber() {
        return sequenceNumber;
    }

    public final void setSequenceNumber(int value) {
        sequenceNumber = value;
    }

    /**
     * Gets the unique Id of the message.
     *
     * @return The unique Id.
     */
    public final String getUniqueId() {
        return uniqueId;
    }

    public final void setUniqueId(String value) {
        uniqueId = value;
    }
}
