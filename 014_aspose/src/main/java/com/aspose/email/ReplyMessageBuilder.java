/*
 * Builds a reply to an existing message in either of two forms, a MIME MailMessage or a MAPI
 * MapiMessage, using the sender, response text and addition mode kept by the
 * ResponseMessageBuilder base. Each buildResponse creates a fresh message, sets its subject and
 * sender, and then fills in the recipients and calls the base body builder. The MIME path then
 * copies threading headers and the MAPI path stamps a delivery time. The replyAll flag, set before
 * building, decides whether the original To and CC entries are carried over in addition to the
 * original sender.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

public class ReplyMessageBuilder extends ResponseMessageBuilder
{
	/**
	 * When true, the original recipients other than the configured sender are added as well. It
	 * defaults to false, so only the original sender is addressed.
	 */
	private boolean replyAll;
	
	public final boolean getReplyAll()
	{
		return this.replyAll;
	}
	
	public final void setReplyAll(boolean value)
	{
		this.replyAll = value;
	}
	
	@Override
	public MailMessage buildResponse(MailMessage msg) {
		// Validates the source message before any part of the reply is created.
		ArgumentValidator.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
		
		MailMessage message = new MailMessage(false);
		
		// The ID is built from a fresh unique id, so each reply gets its own ID instead of reusing
		// the original's.
		message.setMessageId(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EnvironmentInfo.getCurrent().newUniqueId()}));
		message.setSubject(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{msg.getSubject()}));
		// Without a configured sender, no From address is set on the reply.
		if (this.getSender() != null)
		{
			message.setFrom(this.getSender());
		}
		
		this.addRecipients(msg, message);
		this.buildBody(msg, message);
		this.copyThreadHeaders(msg, message);
		
		return message;
	}
	
	@Override
	public MapiMessage buildResponse(MapiMessage msg)
	{
		// Only the source's Unicode-storage choice (1 or 0) is carried over; the other constructor
		// arguments start empty and are filled below.
		MapiMessage message = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, msg.isStoreUnicodeOk() ? 1 : 0, false);
		// A null or empty source subject leaves the reply without a subject or the extra subject
		// property.
		if (!StringHelper.isNullOrEmpty(msg.getSubject()))
		{
			String defaultPrefix = StringDecoder.decode(new byte[]{});
			
			// The prefix is added only when the subject does not already start with it, so
			// replying to a reply does not stack prefixes.
			message.setSubject(!StringHelper.startsWith(msg.getSubject(), defaultPrefix) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{defaultPrefix, msg.getSubject()}) : msg.getSubject());
			// the tag is offset by one for the Unicode variant of the string property
			message.setProperty(new MapiProperty(7340062L + (message.isStoreUnicodeOk() ? 1 : 0), message.getEncoding().getBytes(StringHelper.concat(msg.getSubject(), StringHelper.toCharArray(defaultPrefix)))));
		}
		
		if (this.getSender() != null)
		{
			message.setSenderEmailAddress(this.getSender().getAddress());
			message.setSenderName(this.getSender().getDisplayName());
		}
		
		// Unlike the MIME path, this path stamps a delivery time instead of copying threading
		// headers.
		this.addMapiRecipients(msg, message);
		this.buildMapiBody(msg, message);
		this.setDeliveryTime(msg, message);
		
		return message;
	}
	
	/**
	 * The original From address goes into To first. With replyAll, each original To and CC address
	 * is copied unless it equals the configured sender or is already in the same list. Example:
	 * From a, To a and b, sender b gives a reply To of only a, because a is already present and b
	 * is the sender. CC entries are checked only against CC, not against To.
	 */
	private void addRecipients(MailMessage message, MailMessage message1) {
		if (message.getFrom() != null)
		{
			message1.getTo().addMailAddress(message.getFrom().copy());
		}
		
		if (this.replyAll)
		{
			for (MailAddress mailAddress : message.getTo())
			{
				if (!mailAddress.equals(this.getSender()) && !message1.getTo().containsItem(mailAddress))
				{
					message1.getTo().addMailAddress(mailAddress.copy());
				}
			}
			
			for (MailAddress mailAddress1 : message.getCC())
			{
				if (!mailAddress1.equals(this.getSender()) && !message1.getCC().containsItem(mailAddress1))
				{
					message1.getCC().addMailAddress(mailAddress1.copy());
				}
			}
		}
	}
	
	/**
	 * The original sender is added as a type 1 recipient, the type that buildMapiQuotedText lists
	 * as To. With replyAll, each original recipient keeps its own type, but entries with no
	 * address or an address matching the configured sender are skipped. Duplicates are not
	 * filtered on this path.
	 */
	private void addMapiRecipients(MapiMessage message, MapiMessage message1)
	{
		try
		{
			message1.getRecipients().add(message.getSenderEmailAddress(), message.getSenderAddressType(), message.getSenderName(), 1);
		}
		catch (ArgumentException e)
		{
			// a missing or invalid sender is not added as a recipient
		}
		
		if (this.replyAll)
		{
			for (int i = 0; i < message.getRecipients().size(); i++)
			{
				if ((this.getSender() == null || !StringHelper.areEqual(message.getRecipients().get_Item(i).getEmailAddress(), this.getSender().getAddress(), TextEncoding.getDefaultVersion())) && !StringHelper.isNullOrEmpty(message.getRecipients().get_Item(i).getEmailAddress()))
				{
					message1.getRecipients().add(message.getRecipients().get_Item(i).getEmailAddress(), message.getRecipients().get_Item(i).getAddressType(), message.getRecipients().get_Item(i).getDisplayName(), message.getRecipients().get_Item(i).getRecipientType());
				}
			}
		}
		
		// Display names for recipient types 1, 2 and 3 are refreshed after all recipients are
		// added, so they reflect the final list.
		message1.setRecipientDisplayNames(1);
		message1.setRecipientDisplayNames(2);
		message1.setRecipientDisplayNames(3);
	}
	
	/**
	 * Sets header id 12 to the original message ID. Header id 18 is built from the original header
	 * 18 if present, otherwise from its header 12, and is combined with the original message ID
	 * when one exists. When only the message ID exists, it is used alone. If all three are empty,
	 * neither header is written.
	 */
	private void copyThreadHeaders(MailMessage message, MailMessage message1) {
		String x = message.getHeaders().get(MimeHeaderNames.getNameById(12));
		
		String text = message.getHeaders().get(MimeHeaderNames.getNameById(18));
		
		if (!StringHelper.isNullOrEmpty(message.getMessageId()))
		{
			message1.getHeaders().set(MimeHeaderNames.getNameById(12), message.getMessageId());
		}
		
		if (!StringHelper.isNullOrEmpty(text) || !StringHelper.isNullOrEmpty(x) || !StringHelper.isNullOrEmpty(message.getMessageId()))
		{
			String text2;
			
			if (!StringHelper.isNullOrEmpty(text))
			{
				if (StringHelper.isNullOrEmpty(message.getMessageId()))
				{
					text2 = text;
				}
				else
				{
					text2 = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{text, message.getMessageId()});
				}
			}
			else if (!StringHelper.isNullOrEmpty(x))
			{
				if (StringHelper.isNullOrEmpty(message.getMessageId()))
				{
					text2 = x;
				}
				else
				{
					text2 = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{x, message.getMessageId()});
				}
			}
			else
			{
				text2 = message.getMessageId();
			}
			
			message1.getHeaders().set(MimeHeaderNames.getNameById(18), text2);
		}
	}
	
	/**
	 * The blob is seeded from the source's property 7405826 when present, otherwise from its
	 * submit time if that differs from MinValue, otherwise it starts empty. In every case, its
	 * date-time is then set to now before it is written to the reply under the same tag.
	 */
	private void setDeliveryTime(MapiMessage message, MapiMessage message1) {
		DeliveryTimeBlob blob;
		
		if (message.getProperties().containsKey(7405826L))
		{
			blob = new DeliveryTimeBlob(message.getProperties().get_Item(7405826L).getData());
		}
		else if (DateTime.op_Inequality(message.getSubmitTimeValue(), DateTime.MinValue))
		{
			blob = new DeliveryTimeBlob(message.getSubmitTimeValue().Clone());
		}
		else
		{
			blob = new DeliveryTimeBlob();
		}
		
		blob.setDateTime(DateTime.getNow().Clone());
		
		message1.setProperty(new MapiProperty(7405826L, blob.toBytes()));
		message1.setProperty(MapiProperty.createMapiPropertyFromLong(806748171L, 1L));
	}
}
