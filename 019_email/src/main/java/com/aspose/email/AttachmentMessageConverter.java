/*
 * Converts a MapiMessage into a MailMessage. Messages that MessageTypeDetector classes as
 * attachment-only or single-attachment are rebuilt so that the first attachment's MIME entity
 * becomes the message body. All other messages go through the base MessageConverter conversion.
 * The content type comes from a matching named property when one exists; otherwise it is built
 * from the first attachment's MIME tag and long file name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
/// Converts mapi message to mail message.
/// </summary>
class AttachmentMessageConverter extends MessageConverter
{
	/**
	 * Converts specified MapiMessage object to MailMessage.
	 * @param message MapiMessage object.
	 */
	@Override
	MailMessage toMailMessage(MapiMessage message)
	{
		// The null check runs before the detector calls, so a null message fails here rather than
		// inside them.
		if(message == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}
		if (MessageTypeDetector.isAttachmentOnlyMessage(message) || MessageTypeDetector.isSingleAttachmentMessage(message))
		{
			return convertWithAttachment(message);
		}
		return super.toMailMessage(message);
	}

	/**
	 * Converts attachment only or single attachment message.
	 * @param message MapiMessage object.
	 */
	final MailMessage convertWithAttachment(MapiMessage message)
	{
		MailMessage mailMessage = new MailMessage(false);
		copyMessageProperties(mailMessage, message);
		copyAttachments(mailMessage, message);

		String mimeTypeName = null;

		// Every named property is checked and the loop does not stop early, so when several match,
		// the last match wins.
		for (MapiNamedProperty property : (IGenericCollection<MapiNamedProperty>) message.getNamedProperties().getValues())
		{
			if (StringHelper.equals(property.getNameId(), zblm.a(new byte[]{}), (short) 5))
			{
				mimeTypeName = property.getString(message.getCodePage());
			}
		}
		if (mimeTypeName == null)
		{
			// Reads attachment 0 of the source message, so this fallback requires at least one
			// attachment.
			mimeTypeName = StringHelper.format(zblm.a(new byte[]{}), new Object[]{message.getAttachments().get_Item(0).getMimeTag(), zblm.a(new byte[]{}), message.getAttachments().get_Item(0).getLongFileName()});
		}

		// Depends on copyAttachments having already run, because the body is copied from the first
		// attachment of the new mailMessage, not of the source.
		mailMessage.mimeContent.copyFrom(mailMessage.getAttachments().get_Item(0).getMimeEntity());
		ContentType contentType = new ContentType(mimeTypeName);
		// The same ContentType object is set on the body's content headers and added as a
		// top-level header.
		mailMessage.mimeContent.getContentHeaders().setContentType(contentType);
		mailMessage.getHeaders().addHeader(HeaderNames.nameOf(8), contentType);
		mailMessage.getHeaders().addHeader(HeaderNames.nameOf(4), new ContentDisposition(zblm.a(new byte[]{})));

		return mailMessage;
	}

	/**
	 * Creates new instance of current converter.
	 */
	@Override
	MessageConverter newInstance()
	{
		return new AttachmentMessageConverter();
	}
}
