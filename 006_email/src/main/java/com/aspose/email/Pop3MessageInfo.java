/*
 * Pairs a message's mailbox position and unique ID, fixed by the constructors, with header data
 * read through the inherited message object. The date and reply-to list are looked up on each call
 * rather than stored. dispose releases that message when one is present.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Provides the header information for POP3 messages.
 * 
 */
public final class Pop3MessageInfo extends MessageInfoBase {
    private int sequenceNumber;
    private String uniqueId;

    Pop3MessageInfo() {
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId, long size) {
        this.sequenceNumber = sequenceNumber;
        this.setSize(size);
        this.uniqueId = uniqueId;
    }

    /**
     * Unlike the three-argument form, this one leaves the size untouched.
     */
    Pop3MessageInfo(int sequenceNumber, String ids) {
        this.sequenceNumber = sequenceNumber;
        this.uniqueId = ids;
    }

    /**
     * Converts the message's DateTime to java.util.Date on every call, so the result follows the
     * message's current date value.
     */
    public final Date getDate() {
        return DateTime.toJava(getDateTime());
    }

    final DateTime getDateTime() {
        return message.getDateValue();
    }

    public final MailAddressCollection getReplyTo() {
        return message.getReplyToList();
    }

    /**
     * The position in mailbox.
     * 
     */
    public final int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * The unique message ID. 
     * 
     */
    public final String getUniqueId() {
        return uniqueId;
    }

    final void setUniqueId(String value) {
        uniqueId = value;
    }

    public final @Override
    String toString() {
        return StringUtils.format(zbfa.a(new byte[]{}), new Object[]{getSequenceNumber(), getUniqueId(), getSubject()});
    }

    public final @Override
    void dispose() {
        if (message != null) {
            message.dispose();
        }
    }
}
