/*
 * Converts a MapiMessage to a MailMessage. Messages that PropertyWriter classifies as plain-image
 * or image-only take a separate path in which the first attachment becomes the MIME body. That
 * path copies the message properties and attachments, takes a content type from the named
 * properties or from the first attachment, then sets it on the body part and as headers.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

class AttachedMessageConverter extends MapiMessageConverter
{
	@Override
	MailMessage toMailMessage(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		// Either check sends the message to convertAttachment, and every other message goes
		// through the inherited conversion.
		if (PropertyWriter.isPlainImageMessage(message) || PropertyWriter.isImageOnlyMessage(message))
			return convertAttachment(message);
		else
			return super.toMailMessage(message);
	}

	final MailMessage convertAttachment(MapiMessage message)
	{
		MailMessage mailMessage = new MailMessage(false);
		applyMessageProperties(mailMessage, message);
		applyAttachments(mailMessage, message);

		String contentType = null;

		// the last matching named property gives the content type
		for (MapiNamedProperty property : (IGenericCollection<MapiNamedProperty>) message.getNamedProperties().getValues())
		{
			if (StringHelper.areEqual(property.getNameId(),
							   ResourceStringDecoder.decode(new byte[] {}),
							   (short) 5))
				contentType = property.getString(message.getCodePage());
		}
		// This fallback reads attachment index 0, so it needs the message to have at least one
		// attachment.
		if (contentType == null)
		{
			// otherwise it is built from the first attachment
			contentType = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
										 new Object[] { message.getAttachments().get_Item(0).getMimeTag(),
										 ResourceStringDecoder.decode(new byte[] {}),
										 message.getAttachments().get_Item(0).getLongFileName() });
		}
		// The MIME part is the data of the first converted attachment, and it must be set before
		// getMimePart is used on the next lines.
		mailMessage.context.setMimePart(mailMessage.getAttachments().get_Item(0).getData2());
		ContentType ct = new ContentType(contentType);
		mailMessage.context.getMimePart().setContentType(ct);
		mailMessage.getHeaders().addHeader(HeaderNames.getName(8), ct);
		mailMessage
			.getHeaders()
			.addHeader(HeaderNames.getName(4),
			   new ContentDisposition(ResourceStringDecoder.decode(new byte[] {})));

		return mailMessage;
	}

	@Override
	MapiMessageConverter createConverter() { return new AttachedMessageConverter(); }
}
