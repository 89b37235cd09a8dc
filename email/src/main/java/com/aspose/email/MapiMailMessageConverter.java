/*
 * Turns a MapiMessage into a MailMessage: ordinary messages go through the base converter, while
 * inline ones are parsed from the MIME message in their first attachment, with MAPI headers
 * layered on top.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class MapiMailMessageConverter extends MapiMessageConverter
{
	@Override
	MailMessage convert(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!MessageHelper.isInlineMessage(message))
		{
			return super.convert(message);
		}
		else
		{
			return fromAttachment(message);
		}
	}

	final MailMessage fromAttachment(MapiMessage message)
	{
		// Assumes at least one attachment whose binary data holds a whole message.
		MailMessage messageFromFile = MailMessage.loadUnmetered(new MemoryStream(message.getAttachments().get_Item(0).getBinaryData()));
		// Header 8 is saved before populateHeaders and written back afterwards, so the embedded
		// message's value replaces whatever populating set.
		Object mimeVersionHeader = messageFromFile.getHeaders().get(HeaderNames.getName(8));
		populateHeaders(messageFromFile, message);
		messageFromFile.getHeaders().remove(HeaderNames.getName(8));
		messageFromFile.getHeaders().replaceValue(HeaderNames.getName(8), mimeVersionHeader);
		return messageFromFile;
	}

	@Override
	MapiMessageConverter createConverter()
	{
		// Returning this subclass keeps inline handling in converters obtained through
		// createConverter.
		return new MapiMailMessageConverter();
	}
}
