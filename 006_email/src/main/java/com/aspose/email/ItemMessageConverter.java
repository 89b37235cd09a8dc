/*
 * Builds a MapiMessage from an exchange services ItemType, choosing a message path or a post path
 * at construction by the item's runtime type. toMapiMessage dispatches on that choice. Both paths
 * start from ContactPropertyMapper.createMessage and copy each optional field only when it is
 * present, so absent fields keep what createMessage set. The message path also adds received-by,
 * received-representing, reply-to, response-requested and To, Cc and Bcc recipients, which the
 * post path leaves out.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

import java.util.Iterator;

class ItemMessageConverter
{
	private MapiMessage cachedMessage = (MapiMessage)null;
	/**
	 * 0 for MessageType and 1 for PostItemType; an item of neither type keeps 0. The PostItemType
	 * test runs first, so it wins for an item that is both.
	 */
	private int kind;
	private int state = 1;
	private final ItemType item;

	public ItemMessageConverter(ItemType item)
	{
		if (TypeCast.isInstance(item, PostItemType.class))
		{
			kind = 1;
		}
		else if (TypeCast.isInstance(item, MessageType.class))
		{
			kind = 0;
		}

		// A null item is rejected after the kind tests, before anything is stored.
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		this.item = item;
	}

	public final MapiMessage toMapiMessage()
	{
		MapiMessage result;
		// Kinds 0 and 1 build a new message on each call, kind 2 returns cachedMessage as it
		// stands, and any other kind throws.
		switch (kind)
		{
			case 0:
				result = buildMessageItemMessage();
				break;
			case 1:
				result = buildPostItemMessage();
				break;
			case 2:
				result = cachedMessage;
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(kind));
		}
		return result;
	}

	private MapiMessage buildPostItemMessage()
	{
		MapiMessage message = ContactPropertyMapper.createMessage(item);
		PostItemType pi;
		if ((pi = (PostItemType)TypeCast.asType(item, PostItemType.class)) != null)
		{
			// IsRead is a nullable Boolean. Only when it is present is it passed with 1 and the
			// current flags to setFlag, and the result replaces the flags from createMessage.
			if (pi.isIsRead() != null)
			{
				message.setMessageFlags(ContactPropertyMapper.setFlag(pi.isIsRead().booleanValue(), 1L, message.getFlags()));
			}
			if (pi.getConversationIndex() != null)
			{
				message.setProperty(KnownPropertyList.CONVERSATION_INDEX, pi.getConversationIndex());
			}
			if (pi.getConversationTopic() != null)
			{
				message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, pi.getConversationTopic());
			}
			if (pi.getInternetMessageId() != null)
			{
				message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, pi.getInternetMessageId());
			}
			// From fills the sent-representing group. The same address string goes into both the
			// email-address and SMTP-address properties whatever the routing type, and
			// createEntryId builds the entry id from the whole address.
			if (pi.getFrom() != null)
			{
				EmailAddressType ea = pi.getFrom().getItem();

				message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, ea.getRoutingType());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, ea.getEmailAddress());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, ea.getEmailAddress());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, ea.getName());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, ContactPropertyMapper.createEntryId(ea));
			}
			// Sender fills the parallel sender group in the same way.
			if (pi.getSender() != null)
			{
				EmailAddressType ea = pi.getSender().getItem();

				message.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, ea.getRoutingType());
				message.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, ea.getEmailAddress());
				message.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, ea.getEmailAddress());
				message.setProperty(KnownPropertyList.SENDER_NAME, ea.getName());
				message.setProperty(KnownPropertyList.SENDER_ENTRY_ID, ContactPropertyMapper.createEntryId(ea));
			}

			// The properties copied here are read from item, which is the same object as pi.
			if (pi.getExtendedProperty() != null)
			{
				ContactPropertyMapper.setExtendedProperties(item.getExtendedProperty(), message);
			}
		}

		return message;
	}

	private MapiMessage buildMessageItemMessage()
	{
		MapiMessage message = ContactPropertyMapper.createMessage(item);
		MessageType mi;
		if ((mi = (MessageType)TypeCast.asType(item, MessageType.class)) != null)
		{
			if (mi.isIsRead() != null)
			{
				message.setMessageFlags(ContactPropertyMapper.setFlag(mi.isIsRead().booleanValue(), 1L, message.getFlags()));
			}
			if (mi.getConversationIndex() != null)
			{
				message.setProperty(KnownPropertyList.CONVERSATION_INDEX, mi.getConversationIndex());
			}
			if (mi.getConversationTopic() != null)
			{
				message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, mi.getConversationTopic());
			}
			if (mi.getInternetMessageId() != null)
			{
				message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, mi.getInternetMessageId());
			}
			EmailAddressType received;
			// Unlike From and Sender, received-by and received-representing also require the
			// wrapped address to be non-null before anything is set.
			if (mi.getReceivedBy() != null && (received = mi.getReceivedBy().getItem()) != null)
			{
				message.setProperty(KnownPropertyList.RECEIVED_BY_ADDRESS_TYPE, received.getRoutingType());
				message.setProperty(KnownPropertyList.RECEIVED_BY_EMAIL_ADDRESS, received.getEmailAddress());
				message.setProperty(KnownPropertyList.RECEIVED_BY_SMTP_ADDRESS, received.getEmailAddress());
				message.setProperty(KnownPropertyList.RECEIVED_BY_NAME, received.getName());
				message.setProperty(KnownPropertyList.RECEIVED_BY_ENTRY_ID, ContactPropertyMapper.createEntryId(received));
			}
			if (mi.getReceivedRepresenting() != null && (received = mi.getReceivedRepresenting().getItem()) != null)
			{
				message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ADDRESS_TYPE, received.getRoutingType());
				message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_EMAIL_ADDRESS, received.getEmailAddress());
				message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_SMTP_ADDRESS, received.getEmailAddress());
				message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_NAME, received.getName());
				message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ENTRY_ID, ContactPropertyMapper.createEntryId(received));
			}
			// Reply-to addresses are packed by setReplyRecipients into one binary entry list plus
			// one name string.
			if (mi.getReplyTo() != null)
			{
				setReplyRecipients(mi.getReplyTo().getMailbox(), message);
			}

			if (mi.getFrom() != null)
			{
				EmailAddressType ea = mi.getFrom().getItem();

				message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, ea.getRoutingType());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, ea.getEmailAddress());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, ea.getEmailAddress());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, ea.getName());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, ContactPropertyMapper.createEntryId(ea));
			}
			if (mi.getSender() != null)
			{
				EmailAddressType ea = mi.getSender().getItem();

				message.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, ea.getRoutingType());
				message.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, ea.getEmailAddress());
				message.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, ea.getEmailAddress());
				message.setProperty(KnownPropertyList.SENDER_NAME, ea.getName());
				message.setProperty(KnownPropertyList.SENDER_ENTRY_ID, ContactPropertyMapper.createEntryId(ea));
			}

			if (mi.isIsResponseRequested() != null)
			{
				message.setProperty(KnownPropertyList.RESPONSE_REQUESTED, mi.isIsResponseRequested());
			}

			// Recipients are appended in To, Bcc, Cc order with type codes 1, 3 and 2. Each row
			// index is the current recipient count, so two To, one Bcc and one Cc address get rows
			// 0, 1, 2 and 3 in that order.
			if (mi.getToRecipients() != null)
			{
				addRecipients(mi.getToRecipients().getMailbox(), 1, message);
			}
			if (mi.getBccRecipients() != null)
			{
				addRecipients(mi.getBccRecipients().getMailbox(), 3, message);
			}
			if (mi.getCcRecipients() != null)
			{
				addRecipients(mi.getCcRecipients().getMailbox(), 2, message);
			}

			if (mi.getExtendedProperty() != null)
			{
				ContactPropertyMapper.setExtendedProperties(item.getExtendedProperty(), message);
			}
		}

		return message;
	}

	/**
	 * Turns each address in array into a MapiRecipient of the given type and appends it. The row
	 * index is the recipient count before the add, so indices run on from any recipients already
	 * present.
	 */
	private void addRecipients(Iterable array, int type, MapiMessage message)
	{
		Iterator iterator = array.iterator();

		while (iterator.hasNext())
		{
			EmailAddressType email = (EmailAddressType)iterator.next();
			MapiRecipient recipient = new MapiRecipient(email.getEmailAddress(), email.getRoutingType(), email.getName(), type, message.getRecipients().size(), 1, message.getCodePage());
			message.getRecipients().addMapiRecipient(recipient);
		}

	}

	/**
	 * Builds the reply-recipient entry blob and the name list. Nothing is set when array is empty,
	 * because ids then stays null.
	 */
	private void setReplyRecipients(Iterable array, MapiMessage message)
	{
		int items = 0;
		String names = StringUtils.EMPTY;
		Iterator iterator = array.iterator();
		byte[] ids = null;

		while (iterator.hasNext())
		{
			EmailAddressType item = (EmailAddressType)iterator.next();
			++items;
			byte[] bs = ContactPropertyMapper.createEntryId(item);
			// Each entry becomes a 4-byte length, the entry id, then two zero bytes; a 20-byte id
			// yields 4 + 20 + 2 = 26 bytes.
			bs = ByteArrayUtils2.concat(new byte[][] {BitConverter.getBytesInt32(bs.length), bs});
			bs = ByteArrayUtils2.concat(new byte[][] {bs, BitConverter.getBytesUInt16(TypeCast.convert(Integer.valueOf(0), 9))});
			ids = ByteArrayUtils2.concat(new byte[][] {ids, bs});
			// Every name is followed by a semicolon, including the last.
			names = names + item.getName() + ";";
		}

		if (ids != null && names.length() > 0)
		{
			// The blob is the entry count, then the total entry length, then the entries; two
			// 26-byte entries give 4 + 4 + 52 = 60 bytes.
			byte[] data = ByteArrayUtils2.concat(new byte[][] {BitConverter.getBytesInt32(items), BitConverter.getBytesInt32(ids.length), ids});
			message.setProperty(KnownPropertyList.REPLY_RECIPIENT_ENTRIES, data);
			message.setProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, StringUtils.trimEnd(names, new char[0]));
		}
	}
}
