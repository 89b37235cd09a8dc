package com.aspose.email;

import com.aspose.email.internal.boxing.BoxingHelper;
import com.aspose.ms.System.StringHelper;

/** 
 Builds response messages for forward function.
*/
public class ForwardMessageBuilder extends ResponseMessageBuilder
{
	/** 
	 Initializes a new instance of the ForwardMessageBuilder class.
	*/
	public ForwardMessageBuilder()
	{
	}

	/** 
	 Creates(builds) the forward message for the given source message.
	 
	 @param msg Source message.
	 @return Forwarded message.
	*/
	@Override
	public MailMessage buildResponse(MailMessage msg)
	{
		Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));

		MailMessage message = new MailMessage(false);
		message.setSubject(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{msg.getSubject()}));
		if (getSender() != null)
		{
			message.setFrom(getSender());
		}
		appendBody(msg, message);
		if (getAdditionMode() == 2)
		{
			for (Attachment attachment : msg.getAttachments())
			{
				if (message.getAttachments().contains(attachment.getContentId()) == false)
				{
					message.getAttachments().addItem(attachment.deepCopy());
				}
			}
		}

		return message;
	}

	/** 
	 Creates(builds) the forward message for the given source message.
	 
	 @param msg Source message.
	 @return Forwarded message.
	*/
	@Override
	public MapiMessage buildResponse(MapiMessage msg)
	{
		Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));

		int unicodeFlag = msg.isStoreUnicodeOk() ? 1 : 0;

		MapiMessage message = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, unicodeFlag, false);
		message.setSubject(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{msg.getSubject()}));

		unicodeFlag = message.isStoreUnicodeOk() ? 1 : 0;

		// Store the source subject directly as a MAPI string property
		String subject = msg.getSubject();
		if (subject == null)
		{
			subject = "";
		}
		message.setProperty(new MapiProperty(7340062L + unicodeFlag, message.getEncoding().encodeString(subject)));

		if (getSender() != null)
		{
			message.setSenderEmailAddress(getSender().getAddress());
			message.setSenderName(getSender().getDisplayName());
		}
		appendBody(msg, message);
		if (getAdditionMode() == 2)
		{
			for (MapiAttachment attachment : msg.getAttachments())
			{
				String fileName = attachment.getLongFileName();
				if (fileName == null)
				{
					fileName = attachment.getFileName();
				}
				if (fileName == null)
				{
					fileName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{BoxingHelper.toBox(msg.getAttachments().indexOfItem(attachment) + 1)});
				}

				if (message.getAttachments().contains(fileName) == false)
				{
					message.getAttachments().addItem(attachment.copy());
				}
			}
		}

		return message;
	}
}
