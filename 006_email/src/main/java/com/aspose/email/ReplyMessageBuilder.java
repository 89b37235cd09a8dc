/*
 * Builds a reply from either a MailMessage or a MapiMessage. Each path creates an empty message,
 * sets the subject and the configured sender, then adds recipients through attachOriginal. It then
 * calls the inherited applyResponse. The MIME path finishes by setting threading headers in
 * copyHeaders, and the MAPI path finishes with copyDeliveryTime. replyAll is the only state shared
 * across calls, and it decides whether the original To and CC recipients are added on top of the
 * original sender.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * MessageBuilder used to reply on received mail message.
 * 
 */
public class ReplyMessageBuilder extends ResponseMessageBuilder {
	/**
	 * Message shall be sent to original From address & all the other recipients of
	 * the original message.
	 */
	private boolean replyAll;

	/**
	 * Gets a value indicating whether message shall be sent to original From
	 * address & all the other recipients of the original message.
	 */
	public final boolean getReplyAll() {
		return replyAll;
	}

	/**
	 * Sets a value indicating whether message shall be sent to original From
	 * address & all the other recipients of the original message.
	 */
	public final void setReplyAll(boolean value) {
		replyAll = value;
	}

	@Override
	public MailMessage buildResponse(MailMessage originalMessage) {
		ArgumentChecks.requireNonNull(originalMessage, StringDecoder.decode(new byte[] {}));

		MailMessage reply = new MailMessage(false);
		// The subject is always formatted from the original subject, with no check for an existing
		// prefix, unlike the MAPI path.
		reply.setSubject((StringUtils.format(StringDecoder.decode(new byte[] {}),
				new Object[] { originalMessage.getSubject() })));

		if (getSender() != null) {
			reply.setFrom(getSender());
		}

		// Recipients are added before applyResponse, and headers are copied last.
		attachOriginal(originalMessage, reply);
		applyResponse(originalMessage, reply);
		copyHeaders(originalMessage, reply);
		return reply;
	}

	@Override
	public MapiMessage buildResponse(MapiMessage originalMessage) {
		// The reply uses the same Unicode setting as the original's store.
		int unicodeFlag = originalMessage.isStoreUnicodeOk() ? 1 : 0;
		MapiMessage reply = new MapiMessage(StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY,
				StringUtils.EMPTY, unicodeFlag, false);
		// An empty original subject leaves the reply subject unset.
		if (!StringUtils.isEmpty(originalMessage.getSubject())) {
			String replyPrefix = StringDecoder.decode(new byte[] {});
			// The prefix is added only when the original subject does not already start with it,
			// so repeated replies do not stack prefixes.
			reply.setSubject(
					!StringUtils.startsWith(originalMessage.getSubject(), replyPrefix)
							? StringUtils.format(StringDecoder.decode(new byte[] {}),
									new Object[] { replyPrefix, originalMessage.getSubject() })
							: originalMessage.getSubject());
			// string property type depends on the Unicode support of the store
			long subjectPropertyTag = 7340062L + ((reply.isStoreUnicodeOk()) ? 1 : 0);
			// The subject property is written with the prefix removed, and removePrefix is given
			// the escaped form of the prefix.
			String subject = StringUtils.removePrefix(originalMessage.getSubject(), StringUtils.escape(replyPrefix));
			MapiProperty property = new MapiProperty(subjectPropertyTag,
					reply.getTextEncoding().encode(subject));
			reply.setProperty(property);

		}

		if (getSender() != null) {
			reply.setSenderEmailAddress(getSender().getAddress());
			reply.setSenderName(getSender().getDisplayName());
		}

		attachOriginal(originalMessage, reply);
		applyResponse(originalMessage, reply);
		copyDeliveryTime(originalMessage, reply);

		return reply;
	}

	private void attachOriginal(MailMessage originalMessage, MailMessage reply) {
		if (originalMessage.getFrom() != null) {
			// The original sender goes into To first, so the replyAll duplicate check also skips a
			// To entry equal to that sender.
			reply.getTo().addMailAddress(originalMessage.getFrom().copy());
		}
		if (replyAll) {
			for (MailAddress address : originalMessage.getTo()) {
				// Addresses equal to the configured sender are skipped. The duplicate check is
				// made per list, so To entries are checked only against To and CC entries only
				// against CC.
				if ((!(address.equals(getSender()))) && !reply.getTo().containsItem(address)) {
					reply.getTo().addMailAddress(address.copy());
				}
			}
			for (MailAddress address : originalMessage.getCC()) {
				if ((!(address.equals(getSender()))) && !reply.getCC().containsItem(address)) {
					reply.getCC().addMailAddress(address.copy());
				}
			}
		}
	}

	private void attachOriginal(MapiMessage originalMessage, MapiMessage reply) {
		// An ArgumentException from adding the original sender is ignored, so the reply is still
		// built without that recipient.
		try {
			reply.getRecipients().add(originalMessage.getSenderEmailAddress(), originalMessage.getSenderAddressType(),
					originalMessage.getSenderName(), 1);
		} catch (ArgumentException argEx) {
		}
		if (replyAll) {
			for (int i = 0; i < originalMessage.getRecipients().size(); i++) {
				// With no configured sender every recipient passes. Otherwise addresses are
				// compared with the sender's address, ignoring case.
				if (((getSender() == null) || (!StringUtils.equalsIgnoreCase(
						(originalMessage.getRecipients().get_Item(i)).getEmailAddress(),
						getSender().getAddress(), ComparisonOptions.getDefault()))))
											{
					// Skip empty email addresses
					if (StringUtils.isEmpty((originalMessage.getRecipients().get_Item(i)).getEmailAddress())) {
						continue;
					}
					// Each copied recipient keeps its original recipient type.
					reply.getRecipients().add((originalMessage.getRecipients().get_Item(i)).getEmailAddress(),
							(originalMessage.getRecipients().get_Item(i)).getAddressType(),
							(originalMessage.getRecipients().get_Item(i)).getDisplayName(),
							(originalMessage.getRecipients().get_Item(i)).getRecipientType());
				}
			}
		}
		// These calls run after every recipient has been added, once for each of the values 1, 2
		// and 3.
		reply.setRecipientDisplayNames(1);
		reply.setRecipientDisplayNames(2);
		reply.setRecipientDisplayNames(3);
	}

	private void copyHeaders(MailMessage originalMessage, MailMessage reply) {
		String inReplyToHeader = originalMessage.getHeaders().get(HeaderNameTable.nameAt(12));
		String referencesHeader = originalMessage.getHeaders().get(HeaderNameTable.nameAt(18));
		// The message id is copied into the header at table index 12 only when it is not empty.
		if (!StringUtils.isEmpty(originalMessage.getMessageId())) {
			reply.getHeaders().set(HeaderNameTable.nameAt(12), originalMessage.getMessageId());
		}
		if ((!StringUtils.isEmpty(referencesHeader)) || (!StringUtils.isEmpty(inReplyToHeader))
				|| (!StringUtils.isEmpty(originalMessage.getMessageId()))) {
			String headerValue;
			// The source value is chosen in this order: the index-18 header, then the index-12
			// header, then the message id alone. When a message id exists, it is combined with the
			// chosen header through the format pattern. For example, an original with only an
			// index-12 header of "<a>" and a message id of "<b>" gets an index-18 value formatted
			// from "<a>" and "<b>".
			if (!StringUtils.isEmpty(referencesHeader)) {
				headerValue = StringUtils.isEmpty(originalMessage.getMessageId()) ? referencesHeader
						: StringUtils.format(StringDecoder.decode(new byte[] {}),
								new Object[] { referencesHeader, originalMessage.getMessageId() });
			} else if (!StringUtils.isEmpty(inReplyToHeader)) {
				headerValue = StringUtils.isEmpty(originalMessage.getMessageId()) ? inReplyToHeader
						: StringUtils.format(StringDecoder.decode(new byte[] {}),
								new Object[] { inReplyToHeader, originalMessage.getMessageId() });
			} else {
				headerValue = originalMessage.getMessageId();
			}
			reply.getHeaders().set(HeaderNameTable.nameAt(18), headerValue);
		}
	}

	private void copyDeliveryTime(MapiMessage originalMessage, MapiMessage reply) {
		PropertyTextReader reader;
		// The reader starts from the original's property data if it has one. Otherwise it starts
		// from the DateTime returned by createDefaultNamedPropertyMappingStorage when that is not
		// MinValue, and otherwise it starts empty.
		if (originalMessage.getProperties().containsKey(7405826L)) {
			reader = new PropertyTextReader(
					(originalMessage.getProperties().get_Item(7405826L)).getData());
		} else if ((DateTime.op_Inequality(originalMessage.createDefaultNamedPropertyMappingStorage(),
				DateTime.MinValue))) {
			reader = new PropertyTextReader(
					(originalMessage.createDefaultNamedPropertyMappingStorage().Clone()));
		} else {
			reader = new PropertyTextReader();
		}
		// Update timestamp in the header.
		reader.setTimestamp((DateTime.getNow().Clone()));
		// The rewritten bytes are stored on the reply under the same property tag they were read
		// from.
		reply.setProperty(new MapiProperty(7405826L,
				reader.toBytes()));

		// PidTagMessageFlags
		reply.setProperty(MapiProperty.createMapiPropertyFromLong(806748171L,
				((long) 0x1)));
	}
}
