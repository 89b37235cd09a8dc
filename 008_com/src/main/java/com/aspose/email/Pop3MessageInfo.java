package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class Pop3MessageInfo extends MessageInfoBase {
    /// <summary>
/// Returns the sequence number of the message.
/// </summary>
    private int sequenceNumber;

    /// <summary>
    /// Returns the unique identifier of the message.
    /// </summary>
    private String uniqueId;

    Pop3MessageInfo() {
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId, long size) {
        this.sequenceNumber = sequenceNumber;
        this.setSize(size);
        this.uniqueId = uniqueId;
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId) {
        this.sequenceNumber = sequenceNumber;
        this.uniqueId = uniqueId;
    }

    public final Date getDate() {
        return DateTime.toJava(toDateTime());
    }

    DateTime toDateTime() {
        return message.getDateTime();
    }

    /// <summary>
    /// Returns a collection of email addresses that can be used as the default address when replying to the message.
    /// </summary>
    public final MailAddressCollection getReplyTo() {
        return message.getReplyToList();
    }

    /// <summary>
    /// Returns the sequence number of the message.
    /// </summary>
    public final int getSequenceNumber() {
        return sequenceNumber;
    }

    /// <summary>
    /// Returns the unique identifier of the message.
    /// </summary>
    public final String getUniqueId() {
        return uniqueId;
    }

    /// <summary>
    /// Sets the unique identifier of <see cref="Pop3MessageInfo" />.
    /// </summary>
    /// <param name="value">Sets the value of <see cref="UniqueId"/>.</param>
    final void setUniqueId(String value) {
        uniqueId = value;
    }

    /// <summary>
    /// Returns a <see cref="String"/> that represents the current object.
    /// </summary>
    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getSequenceNumber(),
                this.getUniqueId(),
                this.getSubject()});
    }

    @Override
    public final void dispose() {
        if (this.message != null) {
            this.message.dispose();
        }
    }
}
