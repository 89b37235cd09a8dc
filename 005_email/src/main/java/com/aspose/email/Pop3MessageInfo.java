package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Information about an e-mail message in a POP3 mailbox.
 */
public final class Pop3MessageInfo extends MessageInfoBase {
    // this class does not have public constructor
    Pop3MessageInfo() {
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId, long size) {
	this.sequenceNumber = sequenceNumber;
	setSize(size);
	this.uniqueId = uniqueId;
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId) {

	this.sequenceNumber = sequenceNumber;
	this.uniqueId = uniqueId;

    }

    /**
     * Returns the date of the e-mail message.
     */
    public final Date getDate() {
	return DateTime.toJava(getDateTime());
    }

    DateTime getDateTime() {
	return message.getDateTimeValue();

    }

    public final MailAddressCollection getReplyTo() {
	return message.getReplyToList();
    }

    /**
     * The numeric identifier of e-mail message in mailbox. This integer number
     * can be used to reference the message as an argument for command.
     */
    private int sequenceNumber;

    public final int getSequenceNumber() {
	return sequenceNumber;
    }

    /**
     * Identifier string which is unique for every e-mail message downloaded
     * from the POP3 server.
     */
    private String uniqueId ;

    public final String getUniqueId() {
	return uniqueId;
    }

    final void setUniqueId(String value) {
	this.uniqueId = value;
    }

    /**
     * Returns information about e-mail message: identifier in mailbox, unique
     * identifier and subject of e-mail message.
     */
    @Override
    public String toString() {
	return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
		getSequenceNumber(), getUniqueId(), getSubject());
    }

	@Override
	public final void dispose() {
		if (message != null) {
			message.dispose();
		}
	}
}
