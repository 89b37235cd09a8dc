package com.aspose.email;

import com.aspose.email.internal.core.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * 
 * Represents functions for building reply message.
 * 
 */
public class ReplyMessageBuilder extends ResponseMessageBuilder {
    private boolean replyAll;

    /**
     * Gets whether the original message should be send to all recipients
     * 
     */
    public final boolean getReplyAll() {
	return replyAll;
    }

    public final void setReplyAll(boolean value) {
	replyAll = value;
    }

    /**
     * Creates and builds reply message based on original one
     * 
     */
    @Override
    public MailMessage buildResponse(MailMessage msg) {
	ObjectHelper.requireNonNull(msg, StringDecoder.decode(new byte[] {}));

	MailMessage replyMessage = new MailMessage(false);

	// set message ID
	replyMessage
		.setMessageId(StringHelper.format(StringDecoder.decode(new byte[] {}), Bytes.newGuid().toStringValue()));

	// title of message
	replyMessage.setSubject(StringHelper.format(StringDecoder.decode(new byte[] {}), msg.getSubject()));

	if (getSender() != null)
	    replyMessage.setFrom(getSender());

	addRecipients(msg, replyMessage);
	applyAdditionMode(msg, replyMessage);
	copyHeaders(msg, replyMessage);

	return replyMessage;
    }

    /**
     * Creates and builds reply message based on original one
     * 
     */
    @Override
    public MapiMessage buildResponse(MapiMessage msg) {
	MapiMessage replyMessage = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, msg.isStoreUnicodeOk() ? 1 : 0, false);

	// set message title
	if (!StringHelper.isNullOrEmpty(msg.getSubject())) {
	    String prefix = StringDecoder.decode(new byte[] {});
	    replyMessage.setSubject(!StringHelper.startsWith(msg.getSubject(), prefix) ? StringHelper.format(StringDecoder.decode(new byte[] {}), prefix, msg.getSubject()) : msg.getSubject());

	    // set PR_CONVERSATION_TOPIC to the subject without the prefix
	    replyMessage.setProperty(new MapiProperty(7340062L + (replyMessage.isStoreUnicodeOk() ? 1 : 0),
		    replyMessage.getEncoding().encode(StringHelper.removeStart(msg.getSubject(), StringHelper.quote(prefix)))));
	}

	// if sender is set, use it
	if (getSender() != null) {
	    replyMessage.setSenderEmailAddress(getSender().getAddress());
	    replyMessage.setSenderName(getSender().getDisplayName());
	}

	addRecipients(msg, replyMessage);
	applyAdditionMode(msg, replyMessage);
	stampProperties(msg, replyMessage);

	return replyMessage;
    }

    /**
     * Adds the sender of the original MailMessage and, when reply all is set,
     * its other recipients to the reply message.
     * 
     * @param original
     *            Original MailMessage from that the reply is to be created
     * @param replyMessage
     *            Reply of the supplied MailMessage
     */
    private void addRecipients(MailMessage original, MailMessage replyMessage) {
	// Add original message sender address
	if (original.getFrom() != null) {
	    replyMessage.getTo().addMailAddress(original.getFrom().copy());
	}
	// When reply all option is set than copy all recipients of original
	// message to reply message and exclude this address
	// from reply message recipient list if original message have same
	// recipient
	if (replyAll) {
	    for (MailAddress item : original.getTo()) {
		if (!item.equals(getSender())) {
		    if (replyMessage.getTo().containsItem(item)) {
			continue;
		    }
		    replyMessage.getTo().addMailAddress(item.copy());
		}
	    }
	    for (MailAddress item : original.getCC()) {
		if (!item.equals(getSender())) {
		    if (replyMessage.getCC().containsItem(item)) {
			continue;
		    }
		    replyMessage.getCC().addMailAddress(item.copy());
		}
	    }
	}
    }

    /**
     * Adds the sender of the original MapiMessage and, when reply all is set,
     * its other recipients to the reply message.
     * 
     * @param original
     *            Original MapiMessage from that the reply is to be created
     * @param replyMessage
     *            Reply of the supplied MapiMessage
     */
    private void addRecipients(MapiMessage original, MapiMessage replyMessage) {
	// add original message sender address
	try {
	    replyMessage.getRecipients().add(original.getSenderEmailAddress(), original.getSenderAddressType(), original.getSenderName(), 1);
	} catch (ArgumentException e) {
	    // an invalid or missing sender address is skipped
	}
	// when reply all option is set than copy all recipients of original
	// message to reply message and exclude this address
	// from reply message recipient list if original message have same
	// recipient

	if (replyAll) {
	    for (int i = 0; i < original.getRecipients().size(); i++) {
		if ((getSender() == null || !StringHelper.equalsWithOptions(original.getRecipients().get_Item(i).getEmailAddress(), getSender().getAddress(),
			EncodingHelper.getDefaultFlags())) && (!StringHelper.isNullOrEmpty(original.getRecipients().get_Item(i).getEmailAddress()))) {
		    replyMessage.getRecipients().add(original.getRecipients().get_Item(i).getEmailAddress(), original.getRecipients().get_Item(i).getAddressType(),
			    original.getRecipients().get_Item(i).getDisplayName(), original.getRecipients().get_Item(i).getRecipientType());
		}
	    }
	}

	replyMessage.setRecipientNamesByType(1);
	replyMessage.setRecipientNamesByType(2);
	replyMessage.setRecipientNamesByType(3);
    }

    /**
     * Copy needed headers from original MailMessage object to reply message.
     * 
     * @param original
     *            Original MailMessage from that the reply is to be created
     * @param replyMessage
     *            Reply of the supplied MailMessage
     */
    private void copyHeaders(MailMessage original, MailMessage replyMessage) {
	String referenceHeader = original.getHeaders().get(HeaderNames.nameOf(18));
	String inReplyTo = original.getHeaders().get(HeaderNames.nameOf(12));

	// Set InReplyTo header value to the value of MessageID of original
	// message
	if (!StringHelper.isNullOrEmpty(original.getMessageId())) {
	    replyMessage.getHeaders().set(HeaderNames.nameOf(12), original.getMessageId());
	}

	String generatedString;

	if (!StringHelper.isNullOrEmpty(referenceHeader) || (!StringHelper.isNullOrEmpty(inReplyTo) || !StringHelper.isNullOrEmpty(original.getMessageId()))) {
	    if (!StringHelper.isNullOrEmpty(referenceHeader)) {
		if (StringHelper.isNullOrEmpty(original.getMessageId())) {
		    generatedString = referenceHeader;
		} else {
		    generatedString = StringHelper.format(StringDecoder.decode(new byte[] {}), referenceHeader,
			    original.getMessageId());
		}
	    } else {
		if (!StringHelper.isNullOrEmpty(inReplyTo)) {
		    if (StringHelper.isNullOrEmpty(original.getMessageId())) {
			generatedString = inReplyTo;
		    } else {
			generatedString = StringHelper.format(StringDecoder.decode(new byte[] {}), inReplyTo, original.getMessageId());
		    }
		} else {
		    // If InReplyTo and ReferenceHeader both is null than just
		    // add MessageID to references.
		    generatedString = original.getMessageId();
		}
	    }
	    // Recreate the list of references from ReferenceHeader,
	    // InReplyTo and using messageID of original message
	    replyMessage.getHeaders().set(HeaderNames.nameOf(18), generatedString);
	}
    }

    /**
     * Copies the conversation index of the original MapiMessage with an
     * updated time to the response.
     * 
     * @param original
     *            MapiMessage from that the response is created
     * @param message
     *            Response of the supplied MapiMessage
     */
    private void stampProperties(MapiMessage original, MapiMessage message) {
	TimestampProperty timeStampProperty;

	// if the conversation index is set in the original, it is reused
	if (original.getProperties().containsKey(7405826L)) {
	    timeStampProperty = new TimestampProperty(original.getProperties().get_Item(7405826L).getData());
	} else {
	    if (DateTime.op_Inequality(original.getClientSubmitTime(), DateTime.MinValue)) {
		timeStampProperty = new TimestampProperty(original.getClientSubmitTime().Clone());
	    } else {
		timeStampProperty = new TimestampProperty();
	    }
	}
	timeStampProperty.setTime(DateTime.getNow().Clone());

	message.setProperty(new MapiProperty(7405826L, timeStampProperty.toBytes()));
	// conversation index tracking flag
	message.setProperty(MapiProperty.createMapiPropertyFromLong(806748171L, 1L));
    }
}
