/*
 * Converts a MapiMessage into a MailMessage, with a separate path for a message whose single
 * attachment passes the checks in isSingleAttachmentMessage. Such a message gets that attachment's
 * content as its own body instead of keeping it as a separate part. Any other message goes to the
 * base MessageConverter conversion unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureSettings;
import com.aspose.email.system.exceptions.ArgumentNullException;

class MapiAttachmentMailConverter extends MessageConverter
{
	@Override
	MailMessage toMailMessage(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}

		// Messages that fail any check in isSingleAttachmentMessage use the base class conversion,
		// so none of the steps below run for them.
		if (!isSingleAttachmentMessage(message))
		{
			return super.toMailMessage(message);
		}

		MailMessage mailMessage = new MailMessage();
		// A null header collection is skipped, so the new message starts with no copied headers.
		if (message.getHeaders() != null)
		{
			mailMessage.bodyPart.addHeaders(message.getHeaders());
		}

		populateEnvelope(mailMessage, message);

		// Must run before the body is set below, because the body content is read from attachment
		// 0 of mailMessage, which exists only after this call.
		addAttachments(mailMessage, message);

		String mediaType = null;
		// The loop does not stop at a match, so when several named properties match, the last one
		// visited sets mediaType.
		java.util.Iterator<MapiProperty> valueIterator = message.getNamedProperties().getValues().iterator();
		while (valueIterator.hasNext())
		{
			MapiProperty property = valueIterator.next();
			// Every value in the named property collection is cast, so any value that is not a
			// MapiNamedProperty would throw ClassCastException here.
			MapiNamedProperty namedProperty = (MapiNamedProperty)property;
			if (StringHelper.equalsByComparison(namedProperty.getNameId(), ByteStrings.decode(new byte[] {}), (short)5))
			{
				mediaType = namedProperty.getString(message.getCodePage());
			}
		}

		if (mediaType == null)
		{
			// set content type depending on an attachment mime type
			mediaType = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { message.getAttachments().get_Item(0).getMimeTag(), message.getAttachments().get_Item(0).getLongFileName() });
		}

		mailMessage.bodyPart.setContent(mailMessage.getAttachments().get_Item(0).getContentPart());

		ContentType contentType = new ContentType(mediaType);
		mailMessage.bodyPart.getContentProperties().setContentType(contentType);
		// The same ContentType object goes onto the body part's properties and into the message
		// headers. A ContentDisposition built from a fixed string is written as a second header.
		mailMessage.getHeaders().setHeader(HeaderNameTable.getName(8), contentType);
		mailMessage.getHeaders().setHeader(HeaderNameTable.getName(4), new ContentDisposition(ByteStrings.decode(new byte[] {})));
		return mailMessage;
	}

	@Override
	MessageConverter createConverter()
	{
		return new MapiAttachmentMailConverter();
	}

	/**
	 * Returns true only when all four checks pass. The message class must match a fixed string
	 * under comparison mode 5, there must be exactly one attachment, its mime tag must equal one
	 * of three fixed strings, and its file name must end with a fixed suffix.
	 */
	private boolean isSingleAttachmentMessage(MapiMessage message)
	{
		// check message class
		if (!StringHelper.equalsByComparison(message.getMessageClass(), ByteStrings.decode(new byte[] {}), (short)5))
		{
			return false;
		}

		// check number of attachments
		if (message.getAttachments().size() != 1)
		{
			return false;
		}

		// get attachment name
		MapiAttachment attachment = message.getAttachments().get_Item(0);
		// The long file name is preferred; the short name is used when the long one is null or
		// empty.
		String fileName = !StringHelper.isNullOrEmpty(attachment.getLongFileName()) ? attachment.getLongFileName() : attachment.getFileName();

		// check attachment mime type and file name
		if (!(StringHelper.equalsByComparison(attachment.getMimeTag(), ByteStrings.decode(new byte[] {}), (short)5) || StringHelper.equalsByComparison(attachment.getMimeTag(), ByteStrings.decode(new byte[] {}), (short)5) || StringHelper.equalsByComparison(attachment.getMimeTag(), ByteStrings.decode(new byte[] {}), (short)5)))
		{
			return false;
		}
		if (!(StringHelper.endsWithOptions(fileName, ByteStrings.decode(new byte[] {}), true, CultureSettings.getCulture())))
		{
			return false;
		}
		return true;
	}
}
