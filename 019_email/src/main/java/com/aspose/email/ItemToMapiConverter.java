/*
 * Turns an Exchange Web Services item into a MapiMessage. The constructor picks a conversion path
 * from the item's runtime type, and convert dispatches on that choice. Post items and messages
 * both start from MapiMessageFactory.createMessage, then get read state, conversation data, the
 * Internet message ID and sender addresses copied onto them. Messages also get received-by data,
 * reply-to data and To/Bcc/Cc recipients. Each optional field is copied only when the item carries
 * it, so an absent field leaves whatever createMessage set.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;

class ItemToMapiConverter
{
	private final ItemType item;
	private MapiMessage cachedMessage = null;
	/**
	 * Selects the branch taken by convert: 0 for the message path, 1 for the post-item path. An
	 * item of neither type leaves it at the int default of 0, so it takes the message path.
	 */
	private int mode;
	private int defaultMode = 1;

	public ItemToMapiConverter(ItemType item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		// PostItemType is tested first, so an item that passes both checks is converted as a post
		// item.
		if (TypeHelper.isInstance(item, PostItemType.class))
		{
			this.mode = 1;
		}
		else if (TypeHelper.isInstance(item, MessageType.class))
		{
			this.mode = 0;
		}
		this.item = item;
	}

	public final MapiMessage convert()
	{
		switch (mode)
		{
			case 0:
				return convertMessage();
			case 1:
				return convertPostItem();
			case 2:
				return this.cachedMessage;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						EnumExtensions.toString(MessageKind2.class, mode));
		}
	}

	private MapiMessage convertPostItem()
	{
		MapiMessage message = MapiMessageFactory.createMessage(this.item);
		PostItemType postItem = TypeHelper.asType(this.item, PostItemType.class);
		if (postItem == null)
		{
			return message;
		}

		if (postItem.isIsRead() != null)
		{
			// IsRead is tri-state. When it is null, the flags from createMessage are kept.
			// Otherwise the read state, the mask 1 and the current flags go through
			// MapiMessageFactory.applyFlag, and the result replaces the message flags.
			message.setMessageFlags(MapiMessageFactory.applyFlag(postItem.isIsRead().booleanValue(), (long) 1, message.getFlags()));
		}

		if (postItem.getConversationIndex() != null)
		{
			message.setProperty(KnownPropertyList.CONVERSATION_INDEX, postItem.getConversationIndex());
		}

		if (postItem.getConversationTopic() != null)
		{
			message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, postItem.getConversationTopic());
		}
		if (postItem.getInternetMessageId() != null)
		{
			message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, postItem.getInternetMessageId());
		}

		if (postItem.getFrom() != null)
		{
			// The same address fills both the EMAIL_ADDRESS and SMTP_ADDRESS properties, and
			// MapiMessageFactory.createEntryId builds the entry ID from it.
			EmailAddressType addr = postItem.getFrom().getItem();
			message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, addr.getRoutingType());
			message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, addr.getEmailAddress());
			message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, addr.getEmailAddress());
			message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, addr.getName());
			message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiMessageFactory.createEntryId(addr));
		}

		if (postItem.getSender() != null)
		{
			EmailAddressType addr = postItem.getSender().getItem();
			message.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, addr.getRoutingType());
			message.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, addr.getEmailAddress());
			message.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, addr.getEmailAddress());
			message.setProperty(KnownPropertyList.SENDER_NAME, addr.getName());
			message.setProperty(KnownPropertyList.SENDER_ENTRY_ID, MapiMessageFactory.createEntryId(addr));
		}

		return message;
	}

	private MapiMessage convertMessage()
	{
		MapiMessage message = MapiMessageFactory.createMessage(this.item);
		// When the item is not a MessageType, the cast gives null and the message from
		// createMessage is returned without further properties.
		MessageType msg = TypeHelper.asType(this.item, MessageType.class);
		if (msg != null)
		{
			if (msg.isIsRead() != null)
			{
				message.setMessageFlags(MapiMessageFactory.applyFlag(msg.isIsRead().booleanValue(), (long) 1, message.getFlags()));
			}
			if (msg.getConversationIndex() != null)
			{
				message.setProperty(KnownPropertyList.CONVERSATION_INDEX, msg.getConversationIndex());
			}
			if (msg.getConversationTopic() != null)
			{
				message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, msg.getConversationTopic());
			}
			if (msg.getInternetMessageId() != null)
			{
				message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, msg.getInternetMessageId());
			}
			if (msg.getReceivedBy() != null)
			{
				EmailAddressType addr = msg.getReceivedBy().getItem();
				// A wrapper without an inner address sets none of the five received-by properties.
				if (addr != null)
				{
					message.setProperty(KnownPropertyList.RECEIVED_BY_ADDRESS_TYPE, addr.getRoutingType());
					message.setProperty(KnownPropertyList.RECEIVED_BY_EMAIL_ADDRESS, addr.getEmailAddress());
					message.setProperty(KnownPropertyList.RECEIVED_BY_SMTP_ADDRESS, addr.getEmailAddress());
					message.setProperty(KnownPropertyList.RECEIVED_BY_NAME, addr.getName());
					message.setProperty(KnownPropertyList.RECEIVED_BY_ENTRY_ID, MapiMessageFactory.createEntryId(addr));
				}
			}
			if (msg.getReceivedRepresenting() != null)
			{
				EmailAddressType addr = msg.getReceivedRepresenting().getItem();
				if (addr != null)
				{
					message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ADDRESS_TYPE, addr.getRoutingType());
					message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_EMAIL_ADDRESS,
							addr.getEmailAddress());
					message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_SMTP_ADDRESS, addr.getEmailAddress());
					message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_NAME, addr.getName());
					message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ENTRY_ID, MapiMessageFactory.createEntryId(addr));
				}
			}
			if (msg.getReplyTo() != null)
			{
				// Reply-to addresses are not added as recipients. Instead, setReplyRecipients
				// packs them into one binary entry property plus a name string.
				setReplyRecipients(msg.getReplyTo().getMailbox(), message);
			}
			if (msg.getFrom() != null)
			{
				EmailAddressType addr = msg.getFrom().getItem();
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, addr.getRoutingType());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, addr.getEmailAddress());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, addr.getEmailAddress());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, addr.getName());
				message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiMessageFactory.createEntryId(addr));
			}
			if (msg.getSender() != null)
			{
				EmailAddressType addr = msg.getSender().getItem();
				message.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, addr.getRoutingType());
				message.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, addr.getEmailAddress());
				message.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, addr.getEmailAddress());
				message.setProperty(KnownPropertyList.SENDER_NAME, addr.getName());
				message.setProperty(KnownPropertyList.SENDER_ENTRY_ID, MapiMessageFactory.createEntryId(addr));
			}
			if (msg.isIsResponseRequested() != null)
			{
				message.setProperty(KnownPropertyList.RESPONSE_REQUESTED, msg.isIsResponseRequested());
			}
			// Recipients are appended in To, Bcc, Cc order. Because addRecipients numbers each one
			// by the current list size, two To addresses and one Cc address get rows 0, 1 and 2
			// with types 1, 1 and 2.
			if (msg.getToRecipients() != null)
			{
				addRecipients(msg.getToRecipients().getMailbox(), 1, message);
			}
			if (msg.getBccRecipients() != null)
			{
				addRecipients(msg.getBccRecipients().getMailbox(), 3, message);
			}
			if (msg.getCcRecipients() != null)
			{
				addRecipients(msg.getCcRecipients().getMailbox(), 2, message);
			}
		}
		return message;
	}

	/**
	 * Appends one MapiRecipient per address with the given recipient type. The row index is the
	 * recipient count at the moment of creation, so rows stay consecutive across calls. The
	 * message's code page is passed to every recipient.
	 */
	private void addRecipients(Iterable<EmailAddressType> items, int recipientType, MapiMessage message)
	{
		for (EmailAddressType addr : items)
		{
			MapiRecipient recipient =
					new MapiRecipient(addr.getEmailAddress(), addr.getRoutingType(), addr.getName(), recipientType,
							message.getRecipients().size(), 1, message.getCodePage());
			message.getRecipients().addMapiRecipient(recipient);
		}
	}

	/**
	 * Builds reply-recipient entry bytes and a semicolon-joined name list from the addresses and
	 * stores them as REPLY_RECIPIENT_ENTRIES and REPLY_RECIPIENT_NAMES. An empty sequence leaves
	 * entries null, so neither property is written.
	 */
	private void setReplyRecipients(Iterable<EmailAddressType> items, MapiMessage message)
	{
		byte[] entries = null;
		String names = StringHelper.EMPTY;
		int count = 0;
		for (EmailAddressType addr : items)
		{
			count++;
			byte[] entryId = MapiMessageFactory.createEntryId(addr);
			// Each entry is laid out as the 4-byte length of the entry ID, then the entry ID
			// itself, then a 2-byte zero value.
			byte[] lengthAndId =
					ByteArrays.concat(new byte[][]{BitConverter.getBytesInt32(entryId.length), entryId});
			byte[] entry =
					ByteArrays.concat(new byte[][]{lengthAndId,
							BitConverter.getBytesUInt16(TypeHelper.castValue(Integer.valueOf(0), 9))});
			entries = ByteArrays.concat(new byte[][]{entryId, entry});
			// Names are joined with a trailing separator, so two addresses named A and B give
			// A;B;.
			names += (addr.getName() + ";");
		}
		if (entries != null && names.length() > 0)
		{
			// The stored block is prefixed by the address count and the byte length of the
			// accumulated entries, each as a 4-byte integer.
			entries =
					ByteArrays.concat(new byte[][]{BitConverter.getBytesInt32(count), BitConverter.getBytesInt32(entries.length),
							entries});
			message.setProperty(KnownPropertyList.REPLY_RECIPIENT_ENTRIES, entries);
			message.setProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, StringHelper.trimEnd(names, new char[]{}));
		}
	}
}
