/*
 * Turns one item of type cl into a MapiMessage in two layers. First, MapiConverter2.toMapiMessage
 * builds the base message; then a type-specific pass sets extra properties on it. The constructor
 * fixes mode once from the item's type, and getMapiMessage dispatches on it: mode 1 runs the post
 * conversion and mode 0 the received-message conversion. Each property write is guarded by a null
 * check on its source field, so absent fields add nothing. Two helpers append recipient rows and
 * build the reply-recipient properties from address lists.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bp;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cC;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cl;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dN;
import com.belvovio.parser.internal.c.a.e.system.d;
import com.belvovio.parser.internal.c.a.e.system.k;

class MapiMessageWrapper
{
	/**
	 * Never null after construction. In modes 0 and 1, every getMapiMessage call runs the whole
	 * conversion on it again.
	 */
	private final cl item;
	private MapiMessage cachedMessage = null;
	/**
	 * Value 0 selects the received conversion and 1 the post conversion; the constructor assigns
	 * no other value.
	 */
	private int mode;
	private int fallbackMode = 1;

	public MapiMessageWrapper(cl item)
	{
		// Rejecting null here lets the conversion methods pass item on without further checks.
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// The dN check runs first, and cC is tried only when it fails. When both fail, mode keeps
		// its int default 0, so such an item goes through toReceivedMapiMessage.
		if (b.b(item, dN.class))
		{
			mode = 1;
		}
		else if (b.b(item, cC.class))
		{
			mode = 0;
		}
		this.item = item;
	}

	public final MapiMessage getMapiMessage()
	{
		switch (mode)
		{
			// received message
			case 0:
				return toReceivedMapiMessage();

			// post item
			case 1:
				return toSentMapiMessage();

			// already converted message
			case 2:
				return cachedMessage;

			default:
				// Reached for any mode other than 0, 1 or 2.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", k.toString(ResponseCodeEnum.class, mode));
		}
	}

	/** 
	 Converts the post item to a MapiMessage.

	 @return MapiMessage
	*/
	private MapiMessage toSentMapiMessage()
	{
		// Base conversion first; the blocks below then set properties on its result.
		MapiMessage m = MapiConverter2.toMapiMessage(item);
		// When b.a yields null for the dN view, the base message is returned without additions.
		dN post = b.a(item, dN.class);
		if (post != null)
		{
			if (post.bvx() != null)
			{
				// The bvx value, mask 1 and the current flags go to MapiConverter2.setFlag, and
				// its result becomes the message flags.
				m.setMessageFlags(MapiConverter2.setFlag(post.bvx().booleanValue(), 1L, m.getFlags()));
			}
			if (post.bvv() != null)
			{
				m.setProperty(KnownPropertyList.CONVERSATION_INDEX, post.bvv());
			}
			if (post.getConversationTopic() != null)
			{
				m.setProperty(KnownPropertyList.CONVERSATION_TOPIC, post.getConversationTopic());
			}
			if (post.getInternetMessageId() != null)
			{
				m.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, post.getInternetMessageId());
			}
			if (post.bvw() != null)
			{
				bp address = post.bvw().bzf();
				// One email address feeds both the EMAIL and SMTP properties, and the entry id is
				// that address serialized by MapiConverter2.serializeRecipient.
				m.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, address.getRoutingType());
				m.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, address.getEmailAddress());
				m.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, address.getEmailAddress());
				m.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, address.getName());
				m.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiConverter2.serializeRecipient(address));
			}
			if (post.bvo() != null)
			{
				bp address = post.bvo().bzf();
				m.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, address.getRoutingType());
				m.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, address.getEmailAddress());
				m.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, address.getEmailAddress());
				m.setProperty(KnownPropertyList.SENDER_NAME, address.getName());
				m.setProperty(KnownPropertyList.SENDER_ENTRY_ID, MapiConverter2.serializeRecipient(address));
			}
		}
		return m;
	}

	/** 
	 Converts the received message item to a MapiMessage.

	 @return MapiMessage
	*/
	private MapiMessage toReceivedMapiMessage()
	{
		MapiMessage m = MapiConverter2.toMapiMessage(item);
		// Same pattern as the post conversion with more fields. Each block runs only when its
		// source field is non-null.
		cC msg = b.a(item, cC.class);
		if (msg != null)
		{
			if (msg.bvx() != null)
			{
				m.setMessageFlags(MapiConverter2.setFlag(msg.bvx().booleanValue(), 1L, m.getFlags()));
			}
			if (msg.bvv() != null)
			{
				m.setProperty(KnownPropertyList.CONVERSATION_INDEX, msg.bvv());
			}
			if (msg.getConversationTopic() != null)
			{
				m.setProperty(KnownPropertyList.CONVERSATION_TOPIC, msg.getConversationTopic());
			}
			if (msg.getInternetMessageId() != null)
			{
				m.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, msg.getInternetMessageId());
			}
			if (msg.bvA() != null)
			{
				bp address = msg.bvA().bzf();
				// Here bzf may yield null; then no RECEIVED_BY property is set.
				if (address != null)
				{
					m.setProperty(KnownPropertyList.RECEIVED_BY_ADDRESS_TYPE, address.getRoutingType());
					m.setProperty(KnownPropertyList.RECEIVED_BY_EMAIL_ADDRESS, address.getEmailAddress());
					m.setProperty(KnownPropertyList.RECEIVED_BY_SMTP_ADDRESS, address.getEmailAddress());
					m.setProperty(KnownPropertyList.RECEIVED_BY_NAME, address.getName());
					m.setProperty(KnownPropertyList.RECEIVED_BY_ENTRY_ID, MapiConverter2.serializeRecipient(address));
				}
			}
			if (msg.bvB() != null)
			{
				bp address = msg.bvB().bzf();
				if (address != null)
				{
					m.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ADDRESS_TYPE, address.getRoutingType());
					m.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_EMAIL_ADDRESS, address.getEmailAddress());
					m.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_SMTP_ADDRESS, address.getEmailAddress());
					m.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_NAME, address.getName());
					m.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ENTRY_ID, MapiConverter2.serializeRecipient(address));
				}
			}
			if (msg.bvz() != null)
			{
				// Reply-to addresses become the two reply-recipient properties, not recipient
				// rows.
				setReplyRecipients(msg.bvz().brd(), m);
			}
			if (msg.bvw() != null)
			{
				bp address = msg.bvw().bzf();
				m.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, address.getRoutingType());
				m.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, address.getEmailAddress());
				m.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, address.getEmailAddress());
				m.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, address.getName());
				m.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiConverter2.serializeRecipient(address));
			}
			if (msg.bvo() != null)
			{
				bp address = msg.bvo().bzf();
				m.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, address.getRoutingType());
				m.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, address.getEmailAddress());
				m.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, address.getEmailAddress());
				m.setProperty(KnownPropertyList.SENDER_NAME, address.getName());
				m.setProperty(KnownPropertyList.SENDER_ENTRY_ID, MapiConverter2.serializeRecipient(address));
			}
			if (msg.bvy() != null)
			{
				m.setProperty(KnownPropertyList.RESPONSE_REQUESTED, msg.bvy());
			}
			if (msg.bvp() != null)
			{
				// Lists are appended in the order bvp (type 1), bvt (type 3), bvr (type 2).
				// Because addRecipients numbers rows by the current count, this order decides each
				// row's index.
				addRecipients(msg.bvp().brd(), 1, m);
			}
			if (msg.bvt() != null)
			{
				addRecipients(msg.bvt().brd(), 3, m);
			}
			if (msg.bvr() != null)
			{
				addRecipients(msg.bvr().brd(), 2, m);
			}
		}
		return m;
	}

	/** 
	 Add recipients to mapi message

	 @param recipients The recipient addresses.
	 @param recipientType The type of recipients.
	 @param m Mapi message.
	*/
	private void addRecipients(Iterable<bp> recipients, int recipientType, MapiMessage m)
	{
		for (bp recipient : recipients)
		{
			// Each recipient takes the current recipient count as its row index, so indices
			// continue after any rows already present. Example: with an empty list, two type-1
			// addresses get 0 and 1, and a following type-3 address gets 2.
			MapiRecipient mapiRecipient = new MapiRecipient(recipient.getEmailAddress(), recipient.getRoutingType(), recipient.getName(), recipientType, m.getRecipients().size(), 1, m.getCodePage());
			m.getRecipients().addMapiRecipient(mapiRecipient);
		}
	}

	/** 
	 Set reply recipients.

	 @param recipients The recipient addresses.
	 @param m Mapi message.
	*/
	private void setReplyRecipients(Iterable<bp> recipients, MapiMessage m)
	{
		// entryId stays null until a recipient is read, and the final guard uses that to write
		// nothing for an empty list.
		byte[] entryId = null;
		String names = r.a;
		int count = 0;
		for (bp recipient : recipients)
		{
			// Counts every recipient; the total becomes the leading field of the stored entry
			// bytes.
			count++;
			byte[] serializedRecipient = MapiConverter2.serializeRecipient(recipient);
			byte[] tempSource = ByteArrayUtils.concatAll(new byte[][] { d.sT(serializedRecipient.length), serializedRecipient });
			byte[] placeHolder = ByteArrayUtils.concatAll(new byte[][] { tempSource, d.sS(b.c(Integer.valueOf(0), 9)) });
			// entryId is the serialized bytes followed by placeHolder. placeHolder is d.sT of
			// their length, the serialized bytes again, and d.sS of b.c(0, 9). The assignment
			// replaces entryId on each pass.
			entryId = ByteArrayUtils.concatAll(new byte[][] { serializedRecipient, placeHolder });
			// Each name is followed by a semicolon, so names A and B append "A;" and then "B;"
			// before r.e is applied at the end.
			names += recipient.getName() + ";";
		}
		if (entryId != null && names.length() > 0)
		{
			// Stored layout: d.sT(count), then d.sT(entryId.length), then entryId itself.
			byte[] entrySource = ByteArrayUtils.concatAll(new byte[][] { d.sT(count), d.sT(entryId.length), entryId });
			m.setProperty(KnownPropertyList.REPLY_RECIPIENT_ENTRIES, entrySource);
			m.setProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, r.e(names, new char[] { }));
		}
	}
}
