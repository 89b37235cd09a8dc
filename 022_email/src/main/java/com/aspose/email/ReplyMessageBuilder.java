/*
 * Builds a reply from either a MailMessage or a MapiMessage. Each buildResponse starts from a
 * blank message and sets the subject and the optional sender. It then calls attachOriginal to fill
 * recipients from the original, then applyToMessage, and ends with a threading step: headers for
 * MailMessage, a conversation-index property for MapiMessage. The only state is the replyAll flag,
 * which must be set before building.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents a reply e-mail message builder.
*/
public class ReplyMessageBuilder extends ResponseMessageBuilder
{
	private boolean replyAll;

	/** 
	 Gets or sets the flag that indicates, whether to answer to all recipients sender.
	*/
	public final boolean getReplyAll()
	{
		return replyAll;
	}
	public final void setReplyAll(boolean value)
	{
		replyAll = value;
	}

	/** 
	 Convert the MailMessage to to a reply message. Returns a reply message being created.
	 
	 @param msg The mailMessage message.
	 @return MailMessage object.
	*/
	@Override
	public MailMessage buildResponse(MailMessage msg)
	{
		ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[]{}));
		MailMessage reply = new MailMessage(false);
		// Each reply gets a new GUID-based message id, so two replies to one message never share
		// an id.
		reply.setMessageId(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{GuidGenerator.newGuid().toGuidString()}));
		reply.setSubject(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{msg.getSubject()}));
		// Without a configured sender, From is left as the blank message had it.
		if (getSender() != null)
		{
			reply.setFrom(getSender());
		}
		attachOriginal(msg, reply);
		applyToMessage(msg, reply);
		copyThreadHeaders(msg, reply);
		return reply;
	}

	/** 
	 Convert the MapiMessage to to a reply message. Returns a reply message being created.
	 
	 @param msg The mapiMessage message.
	 @return MapiMessage object.
	*/
	@Override
	public MapiMessage buildResponse(MapiMessage msg)
	{
		// 1 when the original stores Unicode, otherwise 0. This picks the encoding of the new
		// message.
		int encoding = msg.isStoreUnicodeOk() ? 1 : 0;
		MapiMessage reply = new MapiMessage(StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY, encoding, false);
		if (!StringUtil.isNullOrEmpty(msg.getSubject()))
		{
			String prefix = StringDecoder.decode(new byte[]{});
			// The prefix is added only when the subject does not already start with it, so
			// replying to a reply does not stack prefixes.
			reply.setSubject(!StringUtil.startsWith(msg.getSubject(), prefix) ? StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{prefix, msg.getSubject()}) : msg.getSubject());
			encoding = reply.isStoreUnicodeOk() ? 1 : 0;
			// The property tag is offset by the reply's encoding flag, so a Unicode reply uses
			// 7340063 instead of 7340062. Its value is the original subject minus its first
			// length(prefix) characters.
			reply.setProperty(new MapiProperty(7340062L + encoding, reply.getEncoding().getBytes(StringUtil.substring(msg.getSubject(), StringUtil.length(prefix)))));
		}
		if (getSender() != null)
		{
			reply.setSenderEmailAddress(getSender().getAddress());
			reply.setSenderName(getSender().getDisplayName());
		}
		attachOriginal(msg, reply);
		applyToMessage(msg, reply);
		copyTimestampProperties(msg, reply);
		return reply;
	}

	private void attachOriginal(MailMessage msg, MailMessage reply)
	{
		// The original sender always becomes the first To address, before any reply-all additions.
		if (msg.getFrom() != null)
		{
			reply.getTo().addMailAddress(msg.getFrom().copy());
		}
		if (replyAll)
		{
			for (MailAddress addr : msg.getTo())
			{
				// Skips the builder's own sender and anything already in the reply's To. The CC
				// loop checks only the reply's CC, so an address in both original lists appears in
				// both.
				if (!addr.equals(getSender()) && !reply.getTo().containsItem(addr))
				{
					reply.getTo().addMailAddress(addr.copy());
				}
			}
			for (MailAddress addr : msg.getCC())
			{
				if (!addr.equals(getSender()) && !reply.getCC().containsItem(addr))
				{
					reply.getCC().addMailAddress(addr.copy());
				}
			}
		}
	}

	private void attachOriginal(MapiMessage msg, MapiMessage reply)
	{
		try
		{
			// A sender address the recipient list rejects with ArgumentException is ignored, so
			// the reply is still built without it.
			reply.getRecipients().add(msg.getSenderEmailAddress(), msg.getSenderAddressType(), msg.getSenderName(), 1);
		}
		catch (ArgumentException e)
		{
		}

		if (replyAll)
		{
			for (int i = 0; i < msg.getRecipients().size(); i++)
			{
				// Drops recipients whose address matches the builder's sender or is empty. Unlike
				// the MailMessage path there is no duplicate check, and each keeps its original
				// recipient type.
				if ((getSender() == null || !StringUtil.equals(msg.getRecipients().get_Item(i).getEmailAddress(), getSender().getAddress(), CodePages.getDefaultEncodingIndex())) && !StringUtil.isNullOrEmpty(msg.getRecipients().get_Item(i).getEmailAddress()))
				{
					reply.getRecipients().add(msg.getRecipients().get_Item(i).getEmailAddress(), msg.getRecipients().get_Item(i).getAddressType(), msg.getRecipients().get_Item(i).getDisplayName(), msg.getRecipients().get_Item(i).getRecipientType());
				}
			}
		}

		// Placed after every addition so types 1, 2 and 3 are set from the final recipient list.
		reply.setRecipientNames(1);
		reply.setRecipientNames(2);
		reply.setRecipientNames(3);
	}

	private void copyThreadHeaders(MailMessage msg, MailMessage reply)
	{
		String referencesHeader = msg.getHeaders().get(NameTable.nameAt(18));
		String inReplyToHeader = msg.getHeaders().get(NameTable.nameAt(12));
		if (!StringUtil.isNullOrEmpty(msg.getMessageId()))
		{
			reply.getHeaders().set(NameTable.nameAt(12), msg.getMessageId());
		}
		// Header 18 is written only if some threading source exists. It prefers the original
		// header 18, then header 12, then the bare message id. An available message id is
		// formatted together with the chosen header, e.g. header 12 "a" plus id "b" yields one
		// combined value.
		if (!StringUtil.isNullOrEmpty(referencesHeader) || !StringUtil.isNullOrEmpty(inReplyToHeader) || !StringUtil.isNullOrEmpty(msg.getMessageId()))
		{
			String referenceValue;
			if (!StringUtil.isNullOrEmpty(referencesHeader))
			{
				referenceValue = StringUtil.isNullOrEmpty(msg.getMessageId()) ? referencesHeader : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{referencesHeader, msg.getMessageId()});
			}
			else if (!StringUtil.isNullOrEmpty(inReplyToHeader))
			{
				referenceValue = StringUtil.isNullOrEmpty(msg.getMessageId()) ? inReplyToHeader : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{inReplyToHeader, msg.getMessageId()});
			}
			else
			{
				referenceValue = msg.getMessageId();
			}
			reply.getHeaders().set(NameTable.nameAt(18), referenceValue);
		}
	}

	private void copyTimestampProperties(MapiMessage msg, MapiMessage reply)
	{
		ConversationIndex timeData;
		// The index starts from the original's 7405826 property if present, else from the
		// hasCompressedBody date when it is not MinValue, else empty. The current time is then
		// appended.
		if (msg.getProperties().containsKey(7405826L))
		{
			timeData = new ConversationIndex(msg.getProperties().get_Item(7405826L).getData());
		}
		else if (DateTime.op_Inequality(msg.hasCompressedBody(), DateTime.MinValue))
		{
			timeData = new ConversationIndex(msg.hasCompressedBody().Clone());
		}
		else
		{
			timeData = new ConversationIndex();
		}

		timeData.append(DateTime.getNow().Clone());
		reply.setProperty(new MapiProperty(7405826L, timeData.toByteArray()));
		reply.setProperty(MapiProperty.createMapiPropertyFromLong(806748171L, 1L));
	}
}
