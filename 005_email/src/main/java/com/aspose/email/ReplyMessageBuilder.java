package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Accepts a incoming 
 and generates response messages based on original message.
 Each reply message has a properly set subject and recipients. It may optionally
 contain original message as attachment, and original message's body can be
 either added to reply message as is, or converted into quote format.
*/

public class ReplyMessageBuilder extends ResponseMessageBuilder
{
	/**
	 Determines whether a reply
	 includes all recipients of the original message or not.
	
	*/
	private boolean replyAll;

	// properties

	/**
	 Gets or sets value indicating whether response should preserve
	 original message's recipients. Otherwise, only author of original message
	 will be added to response.
	 Default value is false.
	*/
	public final boolean getReplyAll()
	{
		return replyAll;
	}

	public final void setReplyAll(boolean value)
	{
		replyAll = value;
	}

	// implementation

	/**
	 Generates response message based on original message.
	 Generated reply message have a properly set subject and recipients. It may
	 optionally contain original message as attachment, and original message's body
	 can be either added to reply message as is, or converted into quote format,
	 depending on switches that specified in properties, prior to invoking this method.

	 @param original Original message to generate response for.
	 @return Response message.
	*/
	@Override
	public MailMessage buildResponse(MailMessage original)
	{
		MessageValidator.requireNonNull(original, StringDecoder.decode(new byte[]{}));

		final MailMessage response = new MailMessage(false);

		response.setSubject(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getSubject()}));

		if (this.getSender() != null)
		{
			response.setFrom(this.getSender());
		}

		attachMessage(original, response);

		appendBody(original, response);

		copyHeaders(original, response);

		return response;
	}

	@Override
	public MapiMessage buildResponse(MapiMessage original)
	{
		final int i = original.isStoreUnicodeOk()? 1 : 0;
		final MapiMessage response = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, i, false /* rich text */);

		if (StringHelper.isNullOrEmpty(original.getSubject()) == false)
		{
			final String replySubjPrefix = StringDecoder.decode(new byte[]{});

			final String subject = !StringHelper.startsWith(original.getSubject(), replySubjPrefix) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{replySubjPrefix, original.getSubject()}) : original.getSubject();

			response.setSubject(subject);

			final int c = response.isStoreUnicodeOk()? 1 : 0;

			response.setProperty(new MapiProperty(7340062L + c, response.getTextEncoding().getBytes(StringHelper.substring(original.getSubject(), StringHelper.length(replySubjPrefix)))));
		}

		if (this.getSender() != null)
		{
			response.setSenderEmailAddress(this.getSender().getAddress());

			response.setSenderName(this.getSender().getDisplayName());
		}

		attachMessage(original, response);

		appendBody(original, response);

		copyReplyTime(original, response);

		return response;
	}

	/**
	 Processes recipient lists based on current property values.

	 @param original
	 @param response
	*/
	private void attachMessage(MailMessage original, MailMessage response)
	{
		if (original.getFrom() != null)
		{
			response.getTo().addMailAddress(original.getFrom().duplicate());
		}

		// add all recipients except response.Sender if neccessary
		if (this.replyAll)
		{
			for (MailAddress address : original.getTo())
			{
				if ((address.equals(this.getSender()) == false) && (response.getTo().containsItem(address) == false))
				{
					response.getTo().addMailAddress(address.duplicate());
				}
			}

			for (MailAddress address : original.getCC())
			{
				if ((address.equals(this.getSender()) == false) && (response.getCC().containsItem(address) == false))
				{
					response.getCC().addMailAddress(address.duplicate());
				}
			}
		}
	}

	/**
	 Processes recipient lists based on current property values.

	 @param original
	 @param response
	*/
	private void attachMessage(MapiMessage original, MapiMessage response)
	{
		// add original message sender

		try
		{
			response.getRecipients().add(original.getSenderEmailAddress(), original.getSenderAddressType(), original.getSenderName(), 1);
		}
		catch (ArgumentException exp)
		{
		}

		// add all recipients except response.Sender if neccessary
		if (this.replyAll)
		{
			for (int i = 0; i < original.getRecipients().size(); i++)
			{
				if ((this.getSender() == null) || (StringHelper.equals(original.getRecipients().get_Item(i).getEmailAddress(), this.getSender().getAddress(), EncodingUtils.getEncodingVersion()) == false))
				{
					// don't add response.Sender
					if (StringHelper.isNullOrEmpty(original.getRecipients().get_Item(i).getEmailAddress()) == false)
					{
						// don't add recipients with empty addresses
						response.getRecipients().add(original.getRecipients().get_Item(i).getEmailAddress(), original.getRecipients().get_Item(i).getAddressType(), original.getRecipients().get_Item(i).getDisplayName(), original.getRecipients().get_Item(i).getRecipientType());
					}
				}
			}
		}

		response.updateRecipientList(1);
		response.updateRecipientList(2);
		response.updateRecipientList(3);
	}

	/**
	 Updates response.Headers In-Reply-To and References headers.

	 @param original
	 @param response
	*/
	private void copyHeaders(MailMessage original, MailMessage response)
	{
		final String originalRefs = original.getHeaders().get(KnownTagTable.getName(12));

		final String originalInReplyTo = original.getHeaders().get(KnownTagTable.getName(18));

		if (StringHelper.isNullOrEmpty(original.getMessageId()) == false)
		{
			response.getHeaders().set(KnownTagTable.getName(12), original.getMessageId());
		}

		if ((StringHelper.isNullOrEmpty(originalInReplyTo) == false) || (StringHelper.isNullOrEmpty(originalRefs) == false) || (StringHelper.isNullOrEmpty(original.getMessageId()) == false))
		{
			String desiredInReplyToValue;

			if (StringHelper.isNullOrEmpty(originalInReplyTo) == false)
			{
				desiredInReplyToValue = StringHelper.isNullOrEmpty(original.getMessageId()) ? originalInReplyTo : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{originalInReplyTo, original.getMessageId()});
			}
			else
			{
				if (StringHelper.isNullOrEmpty(originalRefs) == false)
				{
					desiredInReplyToValue = StringHelper.isNullOrEmpty(original.getMessageId()) ? originalRefs : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{originalRefs, original.getMessageId()});
				}
				else
				{
					desiredInReplyToValue = original.getMessageId();
				}
			}

			response.getHeaders().set(KnownTagTable.getName(18), desiredInReplyToValue);
		}
	}

	/**
	 Updates ReplyTime property.

	 @param original
	 @param response
	*/
	private void copyReplyTime(MapiMessage original, MapiMessage response)
	{
		ReplyTimeProperty r;

		if (original.getProperties().containsKey(7405826L))
		{
			r = new ReplyTimeProperty(original.getProperties().get_Item(7405826L).getData());
		}
		else
		{
			if (DateTime.op_Inequality(original.getClientSubmitDateTime(), DateTime.MinValue))
			{
				r = new ReplyTimeProperty(original.getClientSubmitDateTime().Clone());
			}
			else
			{
				r = new ReplyTimeProperty();
			}
		}

		r.setTime(DateTime.getNow().Clone());

		response.setProperty(new MapiProperty(7405826L, r.toBytes()));
		response.setProperty(MapiProperty.createMapiPropertyFromLong(806748171L, 1L));
	}
}
