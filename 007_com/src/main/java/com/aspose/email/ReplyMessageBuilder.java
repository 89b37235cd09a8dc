package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents builder for MsgReplyBuilder messages.  
*/
public class ReplyMessageBuilder extends ResponseMessageBuilder
{
	/** 
	 Gets a value indicating whether to send a response to all recipients regardless of which of the addresses are specified
	 as recipients.
	 
	 @return Is reply to all.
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

/** 
 Builds the response mail message with given message.
 
 @param message The message.
 @return The built response mail message.
*/
	@Override
	public MailMessage buildResponse(MailMessage message)
	{
		Checks.checkNotNull(message, StringDecoder.decode(new byte[] {}));

		MailMessage response = new MailMessage();

		String subjectPattern = StringDecoder.decode(new byte[] {});
		response.setSubject(StringHelper.format(subjectPattern, new Object[] { message.getSubject() }));
		if (this.getSender() != null)
		{
			response.setFrom(this.getSender());
		}

		copyRecipients(message, response);
		addBody(message, response);
		copyThreadHeaders(message, response);

		return response;
	}

	/** 
	 Builds the response mail message with given MapiMessage.
	 
	 @param message The message.
	 @return The built response mail message.
	*/
	@Override
	public MapiMessage buildResponse(MapiMessage message)
	{
		MapiMessage response = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, message.isStoreUnicodeOk() ? 1 : 0, false);

		if (!StringHelper.isNullOrEmpty(message.getSubject()))
		{
			String subjectPrefix = StringDecoder.decode(new byte[] {});
			response.setSubject(!StringHelper.startsWith(message.getSubject(), subjectPrefix) ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { subjectPrefix, message.getSubject() }) : message.getSubject());
			response.setProperty(new MapiProperty(7340062L + (response.isStoreUnicodeOk() ? 1 : 0), response.getTextEncoding().getBytes(StringHelper.substring(message.getSubject(), StringHelper.length(subjectPrefix)))));
		}

		if (this.getSender() != null)
		{
			response.setSenderEmailAddress(this.getSender().getAddress());
			response.setSenderName(this.getSender().getDisplayName());
		}

		copyRecipients(message, response);
		addBody(message, response);
		copyTimestamp(message, response);

		return response;
	}

	/** 
	 For MailMessage . Copies the MapiRecipient information from given message.
	 
	 @param message The message.
	 @param response The response.
	*/
	private void copyRecipients(MailMessage message, MailMessage response)
	{
		if (message.getFrom() != null)
		{
			response.getTo().addMailAddress(message.getFrom().copy());
		}

		if (this.replyAll)
		{
			for (MailAddress recipient : message.getTo())
			{
				if (!recipient.equals(this.getSender()) && !response.getTo().containsItem(recipient))
				{
					response.getTo().addMailAddress(recipient.copy());
				}
			}

			for (MailAddress recipient : message.getCC())
			{
				if (!recipient.equals(this.getSender()) && !response.getCC().containsItem(recipient))
				{
					response.getCC().addMailAddress(recipient.copy());
				}
			}
		}
	}

	/** 
	 For MapiMessage . Copies the MapiRecipient information from given message.
	 
	 @param message The message.
	 @param response The response.
	*/
	private void copyRecipients(MapiMessage message, MapiMessage response)
	{
		try
		{
			response.getRecipients().add(message.getSenderEmailAddress(), message.getSenderAddressType(), message.getSenderName(), MapiRecipientType.MAPI_TO);
		}
		catch (ArgumentException e)
		{
		}

		if (this.replyAll)
		{
			for (int i = 0; i < message.getRecipients().size(); i++)
			{
				if ((this.getSender() != null && StringHelper.equals(message.getRecipients().get_Item(i).getEmailAddress(), this.getSender().getAddress(), EncodingResolver.getComparisonType())) || StringHelper.isNullOrEmpty(message.getRecipients().get_Item(i).getEmailAddress()))
				{
					continue;
				}

				response.getRecipients().add(message.getRecipients().get_Item(i).getEmailAddress(), message.getRecipients().get_Item(i).getAddressType(), message.getRecipients().get_Item(i).getDisplayName(), message.getRecipients().get_Item(i).getRecipientType());
			}
		}

		for (int recipientType = 1; recipientType <= 3; recipientType++)
		{
			response.setRecipientDisplayNames(recipientType);
		}
	}

	/** 
	 Copies the threading headers of the original message into the response.
	*/
	private void copyThreadHeaders(MailMessage message, MailMessage response)
	{
		String messageId = message.getHeaders().get(NameTable.getName(12));
		String thread = message.getHeaders().get(NameTable.getName(18));

		if (!StringHelper.isNullOrEmpty(message.getMessageId()))
		{
			response.getHeaders().set(NameTable.getName(12), message.getMessageId());
		}

		if (!StringHelper.isNullOrEmpty(thread) || !StringHelper.isNullOrEmpty(messageId) || !StringHelper.isNullOrEmpty(message.getMessageId()))
		{
			String threadValue;
			if (!StringHelper.isNullOrEmpty(thread))
			{
				threadValue = StringHelper.isNullOrEmpty(message.getMessageId()) ? thread : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { thread, message.getMessageId() });
			}
			else if (!StringHelper.isNullOrEmpty(messageId))
			{
				threadValue = StringHelper.isNullOrEmpty(message.getMessageId()) ? messageId : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { messageId, message.getMessageId() });
			}
			else
			{
				threadValue = message.getMessageId();
			}

			response.getHeaders().set(NameTable.getName(18), threadValue);
		}
	}

	/** 
	 Extends the conversation index of the original message for the response.
	*/
	private void copyTimestamp(MapiMessage message, MapiMessage response)
	{
		final long PR_CONVERSATION_INDEX = 0x00710102L;
		final long PR_CONVERSATION_INDEX_TRACKING = 0x3016000BL;

		ConversationIndex timestamp;
		if (message.getProperties().containsKey(PR_CONVERSATION_INDEX))
		{
			timestamp = new ConversationIndex(message.getProperties().get_Item(PR_CONVERSATION_INDEX).getData());
		}
		else if (com.aspose.email.system.DateTime.op_Inequality(message.getInternalDateTime(), com.aspose.email.system.DateTime.MinValue))
		{
			timestamp = new ConversationIndex((com.aspose.email.system.DateTime)message.getInternalDateTime().Clone());
		}
		else
		{
			timestamp = new ConversationIndex();
		}
		timestamp.addChild((com.aspose.email.system.DateTime)com.aspose.email.system.DateTime.getNow().Clone());

		response.setProperty(new MapiProperty(PR_CONVERSATION_INDEX, timestamp.toByteArray()));
		response.setProperty(MapiProperty.createMapiPropertyFromLong(PR_CONVERSATION_INDEX_TRACKING, 1L));
	}
}
